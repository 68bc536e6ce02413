/*
 * Tells the fragment's adapter its data changed so the list redraws; UpdateViewsTask posts this
 * after a refresh.
 */
package com.bradevo.androidsystemmanager;

final class NotifyDataRunnable implements Runnable {
  final UpdateViewsTask task;

  NotifyDataRunnable(UpdateViewsTask task) {
    this.task = task;
  }

  public final void run() {
    this.task.fragment.adapter.notifyDataSetChanged();
  }
}
