/*
 * Waits briefly for the activity's applications flag and fragment-receiver flag, then acts on the
 * selected tab. Tab 0 loads applications, tab 1 loads services, and tab 2 turns polling and
 * refreshing off. Each wait gives up after ten 100 ms sleeps and the code carries on anyway.
 */
package com.bradevo.androidsystemmanager;

import android.os.SystemClock;

final class StartupRunnable implements Runnable {
  final MainActivity activity;

  StartupRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    // Wait up to about a second for each flag before loading
    int i = 0;
    while (!MainActivity.applicationsReady) {
      SystemClock.sleep(100);
      i++;
      if (i >= 10) {
        break;
      }
    }
    i = 0;
    while (!MainActivity.fragmentReceiverActive) {
      SystemClock.sleep(100);
      i++;
      if (i >= 10) {
        break;
      }
    }
    switch (AppState.selectedTab) {
      case 0:
        MainActivity.loadApplications();
        break;
      case 1:
        MainActivity.loadServices();
        break;
      case 2:
        AppState.polling = false;
        AppState.refreshing = false;
        break;
    }
  }
}
