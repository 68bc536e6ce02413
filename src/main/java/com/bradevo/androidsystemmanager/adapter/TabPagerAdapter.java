/*
 * Pages the three tabs over the native FragmentManager. One transaction collects every attach, add
 * and detach of a pager update, and finishUpdate commits and runs it. Fragments are found again by
 * a tag built from the container id and position. Detached pages keep their fragment, so each
 * fragment's onCreate runs only once while the manager holds it.
 */
package com.bradevo.androidsystemmanager.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bradevo.androidsystemmanager.ApplicationsFragment;
import com.bradevo.androidsystemmanager.ServicesFragment;
import com.bradevo.androidsystemmanager.SettingsFragment;

/**
 * The three tabs' pages over the native FragmentManager: each page's fragment is added once under
 * its tag, and detached while the pager does not keep it.
 */
public class TabPagerAdapter extends PagerAdapter {
  private final FragmentManager fragmentManager;
  /**
   * Null between pager updates. The first instantiateItem or destroyItem call of an update opens
   * it.
   */
  private FragmentTransaction transaction = null;

  public TabPagerAdapter(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  /**
   * Always returns a new fragment. instantiateItem calls it only when no fragment has the page's
   * tag. Any index other than 0 or 1 gives Settings.
   */
  public Fragment getItem(int index) {
    switch (index) {
      case 0:
        return new ApplicationsFragment();
      case 1:
        return new ServicesFragment();
      default:
        return new SettingsFragment();
    }
  }

  @Override
  public int getCount() {
    return 3;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    if (transaction == null) {
      transaction = fragmentManager.beginTransaction();
    }
    // The same tag scheme the tests look pages up by. It also lets a re-created activity find the
    // pages the FragmentManager restored.
    String tag = "android:switcher:" + container.getId() + ":" + position;
    Fragment fragment = fragmentManager.findFragmentByTag(tag);
    if (fragment != null) {
      transaction.attach(fragment);
    } else {
      fragment = getItem(position);
      transaction.add(container.getId(), fragment, tag);
    }
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (transaction == null) {
      transaction = fragmentManager.beginTransaction();
    }
    // Detach removes only the view. The fragment stays in the manager with its state and its
    // registered receiver.
    transaction.detach((Fragment) object);
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    if (transaction != null) {
      // The commit is allowed after the activity has saved its state. executePendingTransactions
      // then creates the views before the pager calls isViewFromObject.
      transaction.commitAllowingStateLoss();
      transaction = null;
      fragmentManager.executePendingTransactions();
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // A page's object is its fragment, so the view matches when it is the fragment's current view.
    return ((Fragment) object).getView() == view;
  }
}
