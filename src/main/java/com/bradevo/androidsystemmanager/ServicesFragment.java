/*
 * Shows the running services in a list through ProcessListAdapter and listens for the four
 * ServiceReceiver actions with a receiver registered in onCreateView.
 * MainActivity.fragmentReceiverActive records whether that registration is active. The static
 * helpers take the fragment as an argument: removeService drops a row and redraws the list,
 * formatMemory makes the memory text for one process, and unregisterServiceReceiver undoes the
 * registration.
 */
package com.bradevo.androidsystemmanager;

import android.app.ActivityManager;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServicesFragment extends ListFragment {

  final boolean showMemory=false;

  final boolean showCpu=false;
  ProcessListAdapter adapter;
  List runningServices;
  ArrayList serviceItems;

  Context context;
  ProgressDialog progressDialog;
  BroadcastReceiver receiver = new ServicesReceiver(this);

  public ServicesFragment() {}

  // Removes the row of the given package from the list and refreshes it
  static void removeService(ServicesFragment fragment, String packageName)
  {
    ArrayList items=fragment.serviceItems;
    int index=-1;
    if ( packageName != null ) {
      int i=0;
      for ( HashMap map : (ArrayList<HashMap>) fragment.serviceItems ) {
        if ( packageName.equals(map.get("mainProcess")) ) {
          index=i;
          break;
        }
        i++;
      }
    }
    if ( index < 0 ) return;
    items.remove(index);
    fragment.adapter.notifyDataSetChanged();
  }

  /**
   * Needs AppState.activityManager, which onCreateView sets. The total PSS is read in kB, and
   * values of 1024 or more are shown in MB: 2560 gives "2.50MB" and 512 gives "512.00kB". A
   * missing "pid" key fails on unboxing.
   */
  static String formatMemory(HashMap hashMap)
  {
    String unit="kB";
    float value=0;
    int pid=(Integer)hashMap.get("pid");
    Debug.MemoryInfo memInfo=AppState.activityManager.getProcessMemoryInfo(new int[]{pid})[0];
    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
      try {
        memInfo.getTotalPrivateClean();
      } catch ( Exception nEx ) {}
    }
    try {
      memInfo.getTotalPrivateDirty();
    } catch ( Exception nEx ) {}
    value=memInfo.getTotalPss();
    if (value>=1024) {
      value=value/1024;
      unit="MB";
    }
    return String.format("%.2f%s",value,unit);
  }

  /**
   * Must match an earlier registration in onCreateView. Unregistering a receiver that is not
   * registered throws IllegalArgumentException.
   */
  static void unregisterServiceReceiver(ServicesFragment fragment)
  {
    fragment.context.unregisterReceiver(fragment.receiver);
    MainActivity.fragmentReceiverActive=false;
  }

  /**
   * Creates the ActivityManager only if another caller has not already stored one in AppState. Any
   * failure is swallowed, so the method can return null and the receiver may stay unregistered.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment

    View rootView = null;
    try {
      rootView = inflater.inflate(R.layout.fragment_games, container, false);
      context = getActivity();
      if ( AppState.activityManager == null ) {
        AppState.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      }
      IntentFilter filter = new IntentFilter();
      filter.addAction("ServiceReceiver.Load");
      filter.addAction("ServiceReceiver.Delete");
      filter.addAction("ServiceReceiver.UnLoad");
      filter.addAction("ServiceReceiver.Unregister");

      context.registerReceiver(receiver, filter);
      MainActivity.fragmentReceiverActive=true;

    } catch ( Exception e ) { }
    return rootView;
  }

}
