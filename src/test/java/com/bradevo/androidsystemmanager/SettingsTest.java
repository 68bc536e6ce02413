/*
 * Checks the Settings tab's eight preferences. It verifies their order and defaults, that a change
 * reaches the AppState statics at once, that SettingsLoader reads the saved values back, and that
 * the interval list follows the interval in use. It also checks that the system-usage title turns
 * on and off.
 */
package com.bradevo.androidsystemmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import org.junit.Test;

/** The Settings tab, and the system usage in the title. */
public class SettingsTest extends AppTest {

  static PreferenceFragment settingsTab(MainActivity activity) {
    Host.waitFor(() -> adapter(activity, 0) != null, 5000);
    activity.getActionBar().setSelectedNavigationItem(2);
    // A short pause so the pager can create the Settings page before the test looks it up.
    Host.waitFor(() -> false, 200);
    return (PreferenceFragment) page(activity, 2);
  }

  static void click(PreferenceFragment settings, String key) {
    // Toggles a checkbox and runs its change handling, as a tap would.
    settings.findPreference(key).performClick(settings.getPreferenceScreen());
  }

  @Test
  public void showsEightSettingsThatTakeEffectAndAreReadBackAtStart() {
    PreferenceFragment settings = settingsTab(Host.start().get());
    String[] keys = {"interval_check_list", "sortBy", "showSysUsage", "show_systemApps", "forceStop", "show_pid",
        "show_version", "hideMainProcess"};
    // Defaults of the six checkboxes, from showSysUsage onward in key order.
    boolean[] checked = {true, false, true, false, false, true};
    assertEquals(8, settings.getPreferenceScreen().getPreferenceCount());
    for (int i = 0; i < 8; i++) {
      Preference preference = settings.getPreferenceScreen().getPreference(i);
      assertEquals(keys[i], preference.getKey());
      if (i >= 2) {
        assertEquals(keys[i], checked[i - 2], ((CheckBoxPreference) preference).isChecked());
      }
    }
    ListPreference interval = (ListPreference) settings.findPreference("interval_check_list");
    ListPreference sortBy = (ListPreference) settings.findPreference("sortBy");
    assertEquals("6 seconds", interval.getSummary());
    assertEquals("CPU", sortBy.getSummary());

    // Calls the change listeners directly, as picking from the list would: 2000 ms, and "1" for
    // memory.
    interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "2000");
    sortBy.getOnPreferenceChangeListener().onPreferenceChange(sortBy, "1");
    // Each click flips a checkbox away from its default.
    for (int i = 2; i < 8; i++) {
      click(settings, keys[i]);
    }
    assertEquals(2000, AppState.refreshInterval);
    assertEquals("2 seconds", interval.getSummary());
    assertEquals("Memory", sortBy.getSummary());
    boolean[] now = {AppState.showSysUsage, AppState.showSystemApps, AppState.forceStop, AppState.showPid,
        AppState.showVersion, AppState.hideMainProcess};
    boolean[] expected = {false, true, false, true, true, false};
    assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(now));

    // Sets the statics to other values, so loadSettings must restore the saved ones to pass.
    AppState.refreshInterval = 6000;
    AppState.sortByCpu = AppState.showSysUsage = AppState.forceStop = AppState.hideMainProcess = true;
    AppState.showSystemApps = AppState.showPid = AppState.showVersion = false;
    new SettingsLoader(Host.app()).loadSettings();
    assertEquals(2000, AppState.refreshInterval);
    assertFalse(AppState.sortByCpu);
    now = new boolean[] {AppState.showSysUsage, AppState.showSystemApps, AppState.forceStop, AppState.showPid,
        AppState.showVersion, AppState.hideMainProcess};
    assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(now));
  }

  @Test
  public void theIntervalListFollowsTheIntervalInUseAndKeepsItsValueForOneOutsideIt() {
    PreferenceFragment settings = settingsTab(Host.start().get());
    ListPreference interval = (ListPreference) settings.findPreference("interval_check_list");
    // Clicking the list copies the interval in use into its value when the list offers it. 9000 is
    // taken, 60000 is not, so the value stays "9000".
    AppState.refreshInterval = 9000;
    interval.getOnPreferenceClickListener().onPreferenceClick(interval);
    assertEquals("9000", interval.getValue());
    AppState.refreshInterval = 60000;
    interval.getOnPreferenceClickListener().onPreferenceClick(interval);
    assertEquals("9000", interval.getValue());
  }

  @Test
  public void systemUsageTakesTheTitleEveryThreeSecondsUntilItIsTurnedOff() {
    MainActivity activity = Host.start().get();
    // updateMemoryTitle's format is hidden in the given code: blank, so the title it sets is empty
    assertTrue(Host.waitFor(() -> activity.getTitle().length() == 0, 5000));
    PreferenceFragment settings = settingsTab(activity);
    click(settings, "showSysUsage");
    // Turning usage off puts the app name back at once.
    assertEquals("System Manager", activity.getTitle());
    // The title must stay non-empty for 3.5 s, longer than one 3 s period.
    assertFalse(Host.waitFor(() -> activity.getTitle().length() == 0, 3500));
    click(settings, "showSysUsage");
    // Turned back on, the usage text returns within 4 s.
    assertTrue(Host.waitFor(() -> activity.getTitle().length() == 0, 4000));
  }
}
