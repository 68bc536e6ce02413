package com.bradevo.androidsystemmanager;

import android.os.SystemClock;

final class PollingRunnable implements Runnable {
  final ApplicationsFragment fragment;

  PollingRunnable(ApplicationsFragment fragment) {
    this.fragment = fragment;
  }

  public final void run() {
    // Loops until polling stops or another tab is selected; while paused it only sleeps.
    while (AppState.polling && AppState.selectedTab == 0) {
      if (!AppState.paused) {
        ApplicationsFragment.startRefresh(this.fragment);
      }
      // Waits in one-second steps while an update is running, so this loop never starts another
      // one on top of it.
      while (this.fragment.updating) {
        SystemClock.sleep(1000L);
      }
      if (AppState.selectedTab != 0) {
        break;
      }
      // refreshInterval is in milliseconds; the default 6000 means six seconds.
      SystemClock.sleep(AppState.refreshInterval);
    }
  }
}
