/*
 * Keeps the action bar's selected navigation tab in step with the pager page the user lands on.
 * Scroll events are ignored.
 */
package com.bradevo.androidsystemmanager;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
  final MainActivity activity;

  PageChangeListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  public final void onPageSelected(int index) {
    try {
      // Any exception thrown while selecting the tab is swallowed, and the pager stays on the new
      // page.
      this.activity.actionBar.setSelectedNavigationItem(index);
    } catch (Exception e) {
    }
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  public final void onPageScrollStateChanged(int state) {
  }
}
