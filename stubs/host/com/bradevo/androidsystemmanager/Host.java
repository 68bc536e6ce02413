// Host stand-in (Robolectric, tests and the launcher only): what Android does for the app here, a
// device state of installed packages, running processes and services on real pids of this machine,
// the AzenDService binding, and running the main thread's work.
package com.bradevo.androidsystemmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

public final class Host {
  public static final int SELF = (int) ProcessHandle.current().pid();
  public static final int PARENT = (int) ProcessHandle.current().parent().get().pid();

  public static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  public static void install(String packageName, String label, boolean system) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionName = "1.0";
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
    shadowOf(app().getPackageManager()).installPackage(info);
  }

  public static ActivityManager.RunningAppProcessInfo process(String processName, int pid) {
    // pkgList names only the process name before any colon, while Android lists every package
    // loaded into the process.
    return new ActivityManager.RunningAppProcessInfo(processName, pid, new String[] {processName.split(":")[0]});
  }

  public static ActivityManager.RunningServiceInfo service(String className, String processName, int pid) {
    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
    // The service's package is taken from its process name, which on Android need not match it.
    info.service = new ComponentName(processName.split(":")[0], className);
    info.process = processName;
    info.pid = pid;
    return info;
  }

  public static void run(ActivityManager.RunningAppProcessInfo... processes) {
    shadowOf(activityManager()).setProcesses(Arrays.asList(processes));
  }

  public static void run(ActivityManager.RunningServiceInfo... services) {
    shadowOf(activityManager()).setServices(Arrays.asList(services));
  }

  public static ActivityManager activityManager() {
    return (ActivityManager) app().getSystemService(Application.ACTIVITY_SERVICE);
  }

  // Creates MainActivity as the launcher does, binding AzenDService as Android would
  public static ActivityController<MainActivity> start() {
    AzenDService service = Robolectric.buildService(AzenDService.class).create().get();
    shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), AzenDService.class),
        service.onBind(null));
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  // Runs what the app's threads hand the main thread, until the condition holds or time is up
  public static boolean waitFor(BooleanSupplier condition, long millis) {
    long end = System.currentTimeMillis() + millis;
    do {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return true;
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        return false;
      }
    } while (System.currentTimeMillis() < end);
    return false;
  }
}
