/*
 * Runs once a kill is confirmed. The listener gives the process name, and through its parent the
 * adapter, whose context sends the delete broadcast with the name under "appName".
 */
package com.bradevo.androidsystemmanager;

import android.content.Intent;

/**
 * Kills the confirmed package, by force stop with the "force stop" setting, else its background
 * processes, then takes its row off the list of the tab shown.
 */
final class KillProcessRunnable implements Runnable {
  final KillConfirmListener listener;

  KillProcessRunnable(KillConfirmListener listener) {
    this.listener = listener;
  }

  public final void run() {
    ProcessListAdapter adapter = this.listener.parentListener.adapter;
    if (AppState.forceStop) {
      ProcessListAdapter.forceStop(this.listener.processName);
    } else {
      ProcessListAdapter.killBackground(adapter, this.listener.processName);
    }
    // Tab 0 is Applications, and any other selected tab sends the Services delete action.
    Intent intent = new Intent(AppState.selectedTab == 0 ? "ApplicationReceiver.Delete" : "ServiceReceiver.Delete");
    intent.putExtra("appName", this.listener.processName);
    adapter.context.sendBroadcast(intent);
  }
}
