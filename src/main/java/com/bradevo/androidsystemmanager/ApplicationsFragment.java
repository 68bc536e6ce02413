/*
 * Builds and refreshes the rows of the Applications tab. Each row is a HashMap for one running
 * process whose package is installed, kept in the static appList that the adapter shows. The
 * receiver registered in onCreate reacts to the actions listed there. startRefresh raises updating
 * and broadcasts the update action. refreshApplications reloads the list if a filter changed,
 * samples each pid's CPU twice a second apart, writes the "mem" and "cpu" texts into the shared
 * maps, sorts appList and always clears updating.
 */
package com.bradevo.androidsystemmanager;

import android.app.ActivityManager;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class ApplicationsFragment extends ListFragment {

  ProcessListAdapter adapter;
  /**
   * Static, so it outlives any one fragment instance and the static methods can reach it. It holds
   * raw HashMaps keyed by the strings that loadApplications puts.
   */
  static ArrayList appList;
  /**
   * Written on the refresh path and read by the polling thread, hence volatile. It is true from
   * startRefresh until the finally block of refreshApplications.
   */
  volatile boolean updating = false;

  Context context;
  ProgressDialog progressDialog;
  ProcStatReader statReader = new ProcStatReader();
  BroadcastReceiver receiver = new ApplicationsReceiver(this);

  public ApplicationsFragment() {}

  // Lists one row per running process of an installed application
  void loadApplications()
  {
    // Installed packages are fetched once per process and cached in AppState, and every later load
    // reuses that list.
    if ( AppState.installedPackages == null ) {
      AppState.installedPackages = context.getPackageManager().getInstalledPackages(0);
    }
    ArrayList items=new ArrayList();
    for ( ActivityManager.RunningAppProcessInfo process : AppState.activityManager.getRunningAppProcesses() ) {
      // A process name such as "com.example.music:sync" names its package before the colon, so
      // only that part is looked up. A name without a colon is used whole.
      String packageName=process.processName.split(":")[0];
      PackageInfo pkgInfo=ServiceLoadTask.findPackageInfo(packageName);
      // A process with no installed package behind it gets no row.
      if ( pkgInfo == null ) continue;
      if ( !AppState.showSystemApps && (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ) continue;
      // This app's own processes are left out while the hideMainProcess setting is on.
      if ( AppState.hideMainProcess && packageName.equals(context.getApplicationInfo().packageName) ) continue;
      HashMap map=new HashMap();
      map.put("icon", pkgInfo.applicationInfo.loadIcon(context.getPackageManager()));
      map.put("applicationName", pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
      map.put("packageName", packageName);
      map.put("mainProcess", process.processName);
      map.put("version", pkgInfo.versionName);
      map.put("pid", Integer.valueOf(process.pid));
      map.put("TABIndex", Integer.valueOf(0));
      items.add(map);
    }
    // The list is replaced by a new one rather than changed in place.
    appList=items;
  }

  // Has the receiver run one refresh; PollingRunnable waits while it runs
  static void startRefresh(ApplicationsFragment fragment)
  {
    fragment.updating=true;
    fragment.context.sendBroadcast(new Intent("ApplicationReceiver.UpdateViews"));
  }

  // Measures each row's memory and CPU anew, then sorts the rows, largest first
  static void refreshApplications(final ApplicationsFragment fragment)
  {
    try {
      // A changed filter setting lists the new set; the list shown changes on the UI thread
      if ( AppState.filterChanged ) {
        AppState.filterChanged=false;
        fragment.loadApplications();
        fragment.getActivity().runOnUiThread(new Runnable() {
          public void run() {
            fragment.adapter.items=appList;
            fragment.adapter.notifyDataSetChanged();
          }
        });
      }
      // A copy to iterate, but the maps in it are the same objects appList holds, so the texts
      // written below show in the list.
      ArrayList<HashMap> items=new ArrayList<HashMap>(appList);
      ProcessInfo[] before=new ProcessInfo[items.size()];
      for ( int i=0; i<before.length; i++ ) {
        // First sample of each pid, kept by index so the second loop can pair it with the later
        // sample.
        before[i]=fragment.statReader.readProcessInfo((Integer)items.get(i).get("pid"));
      }
      // The CPU share is taken over this one second. The calling thread blocks for it, so this
      // must not run on the UI thread.
      SystemClock.sleep(1000);
      for ( int i=0; i<before.length; i++ ) {
        HashMap map=items.get(i);
        ProcessInfo after=fragment.statReader.readProcessInfo((Integer)map.get("pid"));
        map.put("mem", "RAM:" + ServicesFragment.formatMemory(map));
        map.put("cpu", String.format("CPU:%.2f%%", cpuUsage(before[i], after)));
      }
      // Sorts appList itself, not the copy. The comparator follows the sort setting.
      Collections.sort(appList, AppState.sortByCpu ? AppState.cpuComparator : AppState.memoryComparator);
    } finally {
      // Cleared in finally so a refresh that throws still lets the poller go on.
      fragment.updating=false;
    }
  }

  // The process's share of the system's CPU time between two samples; 0 once it has exited
  static float cpuUsage(ProcessInfo before, ProcessInfo after)
  {
    if ( before.processStat == null || after.processStat == null ) return 0;
    // Example: process time rising from 150 to 170 ticks while the summed system times rise by 400
    // gives 20 * 100 / 400 = 5%.
    long processTime=ProcStatReader.processCpuTime(after.processStat.split(" "))
        - ProcStatReader.processCpuTime(before.processStat.split(" "));
    long systemTime=ProcStatReader.sumCpuTimes(after.systemStat.split(" "))
        - ProcStatReader.sumCpuTimes(before.systemStat.split(" "));
    // A zero or negative system delta returns 0 rather than dividing.
    return systemTime > 0 ? processTime * 100f / systemTime : 0;
  }

  // Removes the rows of the given package from the list and refreshes it
  static void removeApplication(ApplicationsFragment fragment, String packageName)
  {
    // Every row of the package goes, since one package can run several processes.
    for ( Iterator it=appList.iterator(); it.hasNext(); ) {
      if ( ((HashMap)it.next()).get("packageName").equals(packageName) ) it.remove();
    }
    fragment.adapter.notifyDataSetChanged();
  }

  static void startPolling(ApplicationsFragment fragment)
  {
    // Each call starts a further thread.
    new Thread(new PollingRunnable(fragment)).start();
  }

  static void unregisterApplicationReceiver(ApplicationsFragment fragment)
  {
    fragment.context.unregisterReceiver(fragment.receiver);
    // applicationsReady tracks the receiver's registration: it is set true in onCreate and false
    // here.
    MainActivity.applicationsReady=false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered once for the fragment, not at each view: the pager detaches this page
    context = getActivity();
    if ( AppState.activityManager == null ) {
      AppState.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("ApplicationReceiver.Load");
    filter.addAction("ApplicationReceiver.UpdateViews");
    filter.addAction("ApplicationReceiver.Delete");
    filter.addAction("ApplicationReceiver.UnLoad");
    filter.addAction("ApplicationReceiver.Unregister");
    context.registerReceiver(receiver, filter);
    // Tells the activity this fragment's receiver can now take broadcasts.
    MainActivity.applicationsReady=true;
  }
}
