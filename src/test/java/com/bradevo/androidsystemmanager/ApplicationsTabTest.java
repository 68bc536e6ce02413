/*
 * Checks the Applications tab against processes run on the test device: the row texts for memory
 * and CPU, the sort order, and the system-app, own-app, pid and version settings. The lists
 * refresh on their own threads, so the assertions wait with timeouts.
 */
package com.bradevo.androidsystemmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ApplicationsTabTest extends AppTest {

  @Before
  public void device() {
    Host.install("com.example.notes", "Notes", false);
    Host.install("com.example.music", "Music", false);
    // The third argument marks Phone as a system package, which the default filter hides.
    Host.install("com.android.phone", "Phone", true);
  }

  @Test
  public void listsRunningAppsWithMemoryAndCpuSortedByCpu() {
    // Four processes, but Phone is a system app and the last is this app, both hidden by default,
    // so two rows are expected.
    Host.run(Host.process("com.example.music", Host.PARENT), Host.process("com.example.notes", Host.SELF),
        Host.process("com.android.phone", 1), Host.process("com.bradevo.androidsystemmanager", Host.SELF));
    MainActivity activity = Host.start().get();
    List<Object> cpu = rows(activity, 0, "cpu");
    assertEquals(2, cpu.size());
    for (int i = 0; i < 2; i++) {
      HashMap row = (HashMap) adapter(activity, 0).getItem(i);
      // The decimal separator follows the default locale, so the pattern allows both a dot and a
      // comma.
      assertTrue(row.get("mem").toString().matches("RAM:\\d+[.,]\\d\\d(kB|MB)"));
      assertTrue(cpu.get(i).toString().matches("CPU:\\d+[.,]\\d\\d%"));
      View view = adapter(activity, 0).getView(i, null, null);
      assertEquals(row.get("applicationName"), text(view, R.id.applicationName));
      // With show_version off, the version text is empty.
      assertEquals("", text(view, R.id.version));
    }
    assertTrue(rows(activity, 0, "packageName").containsAll(Arrays.asList("com.example.notes", "com.example.music")));
    // Rows are sorted again on every refresh, so the test waits until the first row compares no
    // later than the second under cpuComparator.
    assertTrue(Host.waitFor(() -> rows(activity, 0, "cpu").size() == 2
        && AppState.cpuComparator.compare(adapter(activity, 0).getItem(0), adapter(activity, 0).getItem(1)) <= 0, 10000));
  }

  @Test
  public void showsSystemAppsAndThisAppOnlyWhenSetAndPidAndVersionWhenSet() {
    Host.run(Host.process("com.example.notes", Host.SELF), Host.process("com.android.phone", 1),
        Host.process("com.bradevo.androidsystemmanager", Host.SELF));
    // Saved before the start so the settings loaded at launch include both.
    settings().edit().putBoolean("show_pid", true).putBoolean("show_version", true).commit();
    MainActivity activity = Host.start().get();
    assertEquals(Arrays.asList("Notes"), rows(activity, 0, "applicationName"));
    View view = adapter(activity, 0).getView(0, null, null);
    // With show_pid on, the name carries the pid in brackets.
    assertEquals("Notes(" + Host.SELF + ")", text(view, R.id.applicationName));
    assertEquals("1.0", text(view, R.id.version));

    PreferenceFragment settings = SettingsTest.settingsTab(activity);
    // Clicking toggles each checkbox: system apps go from off to on, and hideMainProcess goes from
    // on to off.
    SettingsTest.click(settings, "show_systemApps");
    SettingsTest.click(settings, "hideMainProcess");
    activity.getActionBar().setSelectedNavigationItem(0);
    // Back on tab 0, the test waits for a reload that lists all three packages.
    Host.waitFor(() -> adapter(activity, 0).getCount() == 3, 15000);
    assertTrue(rows(activity, 0, "packageName").containsAll(
        Arrays.asList("com.example.notes", "com.android.phone", "com.bradevo.androidsystemmanager")));
  }

  @Test
  public void sortsByMemoryWhenSet() {
    // "1" selects memory, whose summary the Settings tab shows as "Memory".
    settings().edit().putString("sortBy", "1").commit();
    Host.run(Host.process("com.example.music", Host.PARENT), Host.process("com.example.notes", Host.SELF));
    MainActivity activity = Host.start().get();
    // Notes runs on this test process's pid and is expected above Music.
    Host.waitFor(() -> rows(activity, 0, "applicationName").equals(Arrays.asList("Notes", "Music")), 10000);
    assertEquals(Arrays.asList("Notes", "Music"), rows(activity, 0, "applicationName"));
  }

  @Test
  public void measuresABusyProcessAndOneThatHasExited() throws Exception {
    // Keeps this process busy so the row on Host.SELF shows a large CPU share.
    Thread busy = new Thread(() -> {
      while (!Thread.currentThread().isInterrupted()) {
        Math.sqrt(Math.random());
      }
    });
    busy.start();
    try {
      // Pid 999999999 matches no running process, so its row is expected to read zero CPU and zero
      // memory.
      Host.run(Host.process("com.example.music", 999999999), Host.process("com.example.notes", Host.SELF));
      MainActivity activity = Host.start().get();
      Host.waitFor(() -> rows(activity, 0, "applicationName").equals(Arrays.asList("Notes", "Music")), 10000);
      assertEquals(Arrays.asList("Notes", "Music"), rows(activity, 0, "applicationName"));
      List<Object> cpu = rows(activity, 0, "cpu");
      // substring(4, 8) takes the four characters after "CPU:". For example, "CPU:37.25%" gives
      // "37.2", which parses above 20.
      assertTrue(cpu.get(0).toString(), Float.parseFloat(cpu.get(0).toString().substring(4, 8).replace(',', '.')) > 20);
      // Formatted in the default locale, as the app's String.format is.
      assertEquals("CPU:" + String.format("%.2f", 0f) + "%", cpu.get(1));
      assertEquals("RAM:" + String.format("%.2f", 0f) + "kB", rows(activity, 0, "mem").get(1));
    } finally {
      busy.interrupt();
    }
  }

  static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}
