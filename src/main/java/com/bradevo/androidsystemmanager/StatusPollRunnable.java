package com.bradevo.androidsystemmanager;

import android.os.Message;
import android.os.SystemClock;

final class StatusPollRunnable implements Runnable {
  StatusPollRunnable() {
  }

  public final void run() {
    // Posts a refresh every three seconds until monitoring or showSysUsage turns false.
    while (AppState.monitoring && AppState.showSysUsage) {
      AppState.sendingUpdate = true;
      Message msg = Message.obtain(MainActivity.refreshHandler);
      MainActivity.refreshHandler.sendMessage(msg);
      SystemClock.sleep(3000);
    }
    // Cleared only after the loop has exited.
    AppState.sendingUpdate = false;
  }
}
