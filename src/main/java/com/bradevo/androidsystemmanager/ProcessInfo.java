/*
 * Pairs one process's raw stat line with the system stat line read alongside it, together with the
 * reader that made them.
 */
package com.bradevo.androidsystemmanager;

final class ProcessInfo {
  String processStat;
  String systemStat;
  final ProcStatReader reader;

  ProcessInfo(ProcStatReader reader) {
    this.reader = reader;
  }
}
