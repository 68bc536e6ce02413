/*
 * Holds settings and shared state for the whole process as static fields: display toggles, the
 * sort choice, polling and monitoring flags, the refresh interval and the selected tab. It also
 * holds the two shared comparators that sort row maps by CPU or memory.
 */
package com.bradevo.androidsystemmanager;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.Comparator;
import java.util.List;

public final class AppState {
  protected static List installedPackages;
  protected static ActivityManager activityManager;
  protected static ActivityManager.MemoryInfo memoryInfo;
  protected static List appList;
  protected static Activity currentActivity;
  public static boolean polling = false;
  public static boolean refreshing = false;
  /**
   * StatusPollRunnable posts status refreshes only while this flag and showSysUsage are both true.
   */
  protected static boolean monitoring = false;
  protected static boolean sendingUpdate = false;
  protected static boolean showSysUsage = true;
  protected static boolean paused = false;
  protected static boolean sortByCpu = true;
  protected static boolean showIcons = false;
  protected static boolean showNames = true;
  protected static boolean showPid = false;
  protected static boolean showVersion = false;
  protected static boolean forceStop = true;
  protected static boolean keepAlive = true;
  protected static boolean hideMainProcess = true;
  protected static boolean showSystemApps = false;
  protected static boolean filterChanged = false;
  /**
   * PollingRunnable passes this to SystemClock.sleep after each refresh, so 6000 means a pause of
   * six seconds between refreshes.
   */
  protected static int refreshInterval = 6000;
  /**
   * PollingRunnable only runs while this is 0. StartupRunnable loads applications for 0 and
   * services for 1, and for 2 it turns polling and refreshing off.
   */
  protected static int selectedTab = 0;
  protected static boolean firstRun = true;
  public static Comparator cpuComparator = new CpuComparator();
  public static Comparator memoryComparator = new MemoryComparator();
}
