/*
 * Base class for the Robolectric tests. It resets the app's statics before each test and turns off
 * its background loops after each one. It also gives helpers that find a tab's fragment, adapter,
 * row view and row values.
 */
package com.bradevo.androidsystemmanager;

import android.app.ListFragment;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Starts each test from a new process's state: the app keeps its state in statics. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  @Before
  public void newProcess() {
    AppState.installedPackages = null;
    AppState.activityManager = null;
    AppState.selectedTab = 0;
    AppState.filterChanged = false;
    AppState.sendingUpdate = false;
    ApplicationsFragment.appList = null;
    MainActivity.applicationsReady = false;
    MainActivity.fragmentReceiverActive = false;
  }

  @After
  public void stopThreads() {
    // Setting both flags false after each test is meant to stop the polling and monitoring
    // threads, so they don't carry into the next test.
    AppState.polling = false;
    AppState.monitoring = false;
  }

  static SharedPreferences settings() {
    // The package's default preferences file, which holds the Settings tab's keys. appPrefs is the
    // file named by the package, which RateMe writes.
    return Host.app().getSharedPreferences("com.bradevo.androidsystemmanager_preferences", 0);
  }

  static SharedPreferences appPrefs() {
    return Host.app().getSharedPreferences("com.bradevo.androidsystemmanager", 0);
  }

  static Object page(MainActivity activity, int tab) {
    // Uses the same tag that TabPagerAdapter adds pages under, so it finds a page only after the
    // pager has created it, and gives null before that.
    return activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
  }

  static ProcessListAdapter adapter(MainActivity activity, int tab) {
    return (ProcessListAdapter) ((ListFragment) page(activity, tab)).getListAdapter();
  }

  // The view of a row as the tab's list shows it
  static View row(MainActivity activity, int tab, int position) {
    ListView list = ((ListFragment) page(activity, tab)).getListView();
    // Waits up to 5 s for the list to lay out enough children. If it never does, getChildAt
    // returns null.
    Host.waitFor(() -> list.getChildCount() > position, 5000);
    return list.getChildAt(position);
  }

  // The rows of a list tab once it has them, each with the key's value
  static List<Object> rows(MainActivity activity, int tab, String key) {
    List<Object> values = new ArrayList<>();
    Host.waitFor(() -> {
      values.clear();
      // The adapter is looked up on every pass, since the page and its adapter may appear while
      // the test is waiting.
      for (int i = 0; adapter(activity, tab) != null && i < adapter(activity, tab).getCount(); i++) {
        values.add(((Map) adapter(activity, tab).getItem(i)).get(key));
      }
      // Done only when every row has the key, so for "cpu" this waits until the first refresh has
      // written the texts.
      return !values.isEmpty() && !values.contains(null);
    }, 15000);
    return values;
  }
}
