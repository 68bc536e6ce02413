/*
 * Checks the main activity's startup: the title, the three tabs kept in step with the pager, and
 * the selected tab surviving re-creation. It also checks that loads finishing after the activity
 * is gone do no harm, and that a saved language sets the locale.
 */
package com.bradevo.androidsystemmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivityTest extends AppTest {

  @Test
  public void startsWithThreeTabsThatFollowThePagerAndSurviveRecreation() {
    // With system usage off, the title stays the app name instead of the usage text.
    settings().edit().putBoolean("showSysUsage", false).commit();
    ActivityController<MainActivity> controller = Host.start();
    MainActivity activity = controller.get();
    assertEquals("System Manager", activity.getTitle());
    ActionBar bar = activity.getActionBar();
    assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
    assertEquals(3, bar.getTabCount());
    assertEquals("Applications", bar.getTabAt(0).getText());
    assertEquals("Services", bar.getTabAt(1).getText());
    assertEquals("Settings", bar.getTabAt(2).getText());
    assertNotNull(MainActivity.azenService);
    // The first start stores the launch date as MM-dd-yyyy in the package-named preferences.
    assertTrue(appPrefs().getString("date", "").matches("\\d\\d-\\d\\d-\\d{4}"));

    ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
    Host.waitFor(() -> adapter(controller.get(), 0) != null, 5000);
    // Selecting a tab moves the pager, and moving the pager selects the tab.
    bar.selectTab(bar.getTabAt(1));
    assertEquals(1, pager.getCurrentItem());
    Host.waitFor(() -> adapter(controller.get(), 1) != null, 5000);
    pager.setCurrentItem(2);
    assertEquals(2, bar.getSelectedNavigationIndex());

    // Re-created as Android does: the old activity's receivers are gone before the new one starts
    Bundle saved = new Bundle();
    controller.saveInstanceState(saved).pause().stop().destroy();
    // Lets work that the old activity left pending run out before the new activity starts.
    Host.waitFor(() -> false, 300);
    activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
    assertEquals(2, activity.getActionBar().getSelectedNavigationIndex());
    assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
  }

  @Test
  public void loadsThatEndAfterTheActivityIsGoneAreDropped() {
    List<Runnable> loads = new ArrayList<>();
    // AsyncTasks are queued in loads instead of run, so the test decides when each load ends.
    ShadowPausedAsyncTask.overrideExecutor(loads::add);
    ActivityController<MainActivity> controller = Host.start();
    Host.waitFor(() -> loads.size() == 1, 5000);
    controller.get().getActionBar().setSelectedNavigationItem(1);
    // Opening the Services tab starts the second load.
    assertTrue(Host.waitFor(() -> loads.size() == 2, 5000));
    // Rotated while both tabs load: the loads end once their fragments have left the activity
    controller.pause().stop().destroy();
    // Runs both queued loads after destroy. The test passes if nothing throws while they end.
    loads.forEach(Runnable::run);
    Host.waitFor(() -> false, 300);
  }

  @Test
  public void aSavedLanguageSetsTheLocale() {
    Locale before = Locale.getDefault();
    appPrefs().edit().putString("lang", "fr").commit();
    MainActivity activity = Host.start().get();
    // The default locale is put back so other tests are not affected. The activity's configuration
    // keeps French.
    Locale.setDefault(before);
    assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
  }
}
