/*
 * Checks the Services tab's rows and the three kill paths. A tap asks first, then either kills the
 * background processes or force-stops the package, as the forceStop setting says. A long press
 * force-stops at once. A shell script named am writes each call's arguments to am.log, so the log
 * shows every force stop, and no log means am never ran.
 */
package com.bradevo.androidsystemmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

/** The Services tab, and killing and force-stopping a row. */
public class KillTest extends AppTest {
  // The device's "am": records what it is asked to do
  static final Path AM_LOG = Paths.get("target/bin/am.log").toAbsolutePath();

  @Before
  public void device() throws Exception {
    // The log is deleted before each test, so am() returns null unless this test ran the script.
    Files.createDirectories(AM_LOG.getParent());
    Files.deleteIfExists(AM_LOG);
    File am = AM_LOG.resolveSibling("am").toFile();
    Files.write(am.toPath(), ("#!/bin/sh\necho \"$@\" >> " + AM_LOG + "\n").getBytes());
    am.setExecutable(true);
    Host.install("com.example.notes", "Notes", false);
    Host.install("com.example.music", "Music", false);
    Host.run(Host.process("com.example.notes", Host.SELF), Host.process("com.example.music", Host.PARENT));
    // Music's two services belong to one package, though one runs in the :sync process. This app's
    // own service is started too, yet the tab is expected to list only Music and Notes.
    Host.run(Host.service("com.example.music.PlaybackService", "com.example.music", Host.PARENT),
        Host.service("com.example.music.SyncService", "com.example.music:sync", Host.PARENT),
        Host.service("com.bradevo.androidsystemmanager.AzenDService", "com.bradevo.androidsystemmanager", Host.SELF),
        Host.service("com.example.notes.SyncService", "com.example.notes", Host.SELF));
  }

  static MainActivity startOnTab(int tab) {
    MainActivity activity = Host.start().get();
    Host.waitFor(() -> adapter(activity, 0) != null, 5000);
    activity.getActionBar().setSelectedNavigationItem(tab);
    return activity;
  }

  static String am() throws Exception {
    return Files.exists(AM_LOG) ? new String(Files.readAllBytes(AM_LOG)).trim() : null;
  }

  @Test
  public void listsServicesOneRowAPackageWithTheMemoryOfItsProcess() {
    MainActivity activity = startOnTab(1);
    assertEquals(Arrays.asList("com.example.music", "com.example.notes"), rows(activity, 1, "mainProcess"));
    assertEquals(Arrays.asList("Music", "Notes"), rows(activity, 1, "applicationName"));
    // For a services row, "packageName" holds the service class names joined by newlines.
    assertEquals("com.example.music.PlaybackService\ncom.example.music.SyncService", rows(activity, 1, "packageName").get(0));
    // Unlike the Applications tab, the memory text has no "RAM:" prefix here.
    assertTrue(rows(activity, 1, "mem").get(0).toString().matches("\\d+[.,]\\d\\d(kB|MB)"));
  }

  @Test
  public void tappingAServiceRowAsksThenKillsItsBackgroundProcesses() throws Exception {
    // forceStop starts on, so it is turned off here to reach the background-kill path.
    settings().edit().putBoolean("forceStop", false).commit();
    MainActivity activity = startOnTab(1);
    rows(activity, 1, "mem");
    row(activity, 1, 0).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Kill Music", shadowOf(dialog).getTitle());
    assertEquals("Are you sure?", shadowOf(dialog).getMessage());
    // The negative button cancels, so both rows stay and no background kill is recorded.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // A condition that is never true just pauses for the full 300 ms.
    Host.waitFor(() -> false, 300);
    assertEquals(2, adapter(activity, 1).getCount());
    assertNull(shadowOf(Host.activityManager()).getBackgroundPackage());

    row(activity, 1, 0).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertTrue(Host.waitFor(() -> adapter(activity, 1).getCount() == 1, 5000));
    // The shadow ActivityManager records the package of the last background kill.
    assertEquals("com.example.music", shadowOf(Host.activityManager()).getBackgroundPackage());
    assertEquals(Arrays.asList("Notes"), rows(activity, 1, "applicationName"));
    assertNull(am());
  }

  @Test
  public void withForceStopTheKillOfAnApplicationRowIsAForceStop() throws Exception {
    // forceStop is on by default, so confirming runs am instead of a background kill.
    MainActivity activity = startOnTab(0);
    String name = (String) rows(activity, 0, "applicationName").get(0);
    String packageName = (String) rows(activity, 0, "packageName").get(0);
    row(activity, 0, 0).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // The two rows, Notes and Music, drop to one once the delete broadcast is handled.
    assertTrue(Host.waitFor(() -> adapter(activity, 0).getCount() == 1, 5000));
    assertFalse(rows(activity, 0, "applicationName").contains(name));
    assertEquals("force-stop " + packageName, am());
    assertNull(shadowOf(Host.activityManager()).getBackgroundPackage());
  }

  @Test
  public void longPressForceStopsThePackage() throws Exception {
    MainActivity activity = startOnTab(0);
    String packageName = (String) rows(activity, 0, "packageName").get(0);
    // A long press shows no dialog and runs the force stop directly.
    row(activity, 0, 0).performLongClick();
    assertEquals("force-stop " + packageName, am());
  }
}
