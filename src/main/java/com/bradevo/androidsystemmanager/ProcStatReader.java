/*
 * Reads raw lines from /proc/stat and /proc/<pid>/stat and turns lines split on spaces into CPU
 * tick totals. readProcessInfo bundles one process line with the system line so both come from
 * nearly the same moment. sumCpuTimes and processCpuTime then take those lines already split.
 */
package com.bradevo.androidsystemmanager;

import java.io.RandomAccessFile;

public final class ProcStatReader {
  // Sums all fields from index 2 on, leaving out the idle time at index 5
  public static long sumCpuTimes(String[] parts) {
    long totalTime = 0;
    try {
      int i = 2;
      // Example: "cpu  10 2 5 80 1" splits into cpu, empty, 10, 2, 5, 80, 1. The idle 80 is
      // skipped, so the total is 10+2+5+1 = 18.
      while (i < parts.length) {
        if (i != 5) {
          totalTime += Long.parseLong(parts[i]);
        }
        i++;
      }
      return totalTime;
    } catch (NumberFormatException e) {
      e.printStackTrace();
      // -1 marks a field that is not a number.
      return -1;
    }
  }

  public static String readSystemStat() {
    String line = null;
    RandomAccessFile cpuInfoFile = null;
    try {
      cpuInfoFile = new RandomAccessFile("/proc/stat", "r");
      // Only the first line, the total for all CPUs, is read; any failure leaves line as null.
      line = cpuInfoFile.readLine();
    } catch (Exception e) {
    } finally {
      try {
        // close is attempted even when opening failed, and any exception it throws is swallowed.
        cpuInfoFile.close();
      } catch (Exception e) {
      }
    }
    return line;
  }

  public static String readProcStat(int pid) {
    String line = null;
    RandomAccessFile cpuInfoFile = null;
    try {
      // Returns null when the process has exited or its stat file cannot be read.
      cpuInfoFile = new RandomAccessFile("/proc/" + pid + "/stat", "r");
      line = cpuInfoFile.readLine();
    } catch (Exception e) {
    } finally {
      try {
        cpuInfoFile.close();
      } catch (Exception e) {
      }
    }
    return line;
  }

  public static long processCpuTime(String[] parts) {
    // utime and stime, 0-based split indexes 13 and 14; a process name containing spaces shifts these indexes.
    return Long.parseLong(parts[13]) + Long.parseLong(parts[14]);
  }

  public final ProcessInfo readProcessInfo(int pid) {
    ProcessInfo result = new ProcessInfo(this);
    // The process line is read right before the system line, so the two samples are close in time.
    result.processStat = readProcStat(pid);
    result.systemStat = readSystemStat();
    return result;
  }
}
