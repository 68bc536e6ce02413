package com.bradevo.androidsystemmanager;

import android.support.v4.view.cg;

final class PageChangeListener implements cg {
  final MainActivity activity;

  PageChangeListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  public final void a(int index) {
    try {
      // Mirrors the page index into the action bar; any exception, such as a missing action bar,
      // is dropped.
      this.activity.actionBar.setSelectedNavigationItem(index);
    } catch (Exception e) {
    }
  }

  public final void a(int position, float positionOffset) {
  }

  public final void b(int state) {
  }
}
