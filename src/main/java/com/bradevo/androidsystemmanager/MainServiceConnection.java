/*
 * Takes the AzenDService from the bound ServiceBinder, stores it in MainActivity.azenService, and
 * starts it with the activity's service intent. The field is cleared when the connection drops.
 */
package com.bradevo.androidsystemmanager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class MainServiceConnection implements ServiceConnection {
  final MainActivity activity;

  MainServiceConnection(MainActivity activity) {
    this.activity = activity;
  }

  public final void onServiceConnected(ComponentName name, IBinder binder) {
    // The cast requires the binder to be this app's ServiceBinder.
    MainActivity.azenService = ((ServiceBinder) binder).service;
    if (MainActivity.azenService != null) {
      MainActivity.azenService.startService(this.activity.serviceIntent);
    }
  }

  public final void onServiceDisconnected(ComponentName name) {
    MainActivity.azenService = null;
  }
}
