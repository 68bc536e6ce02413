/*
 * Routes broadcast actions to the services fragment. Load starts ServiceLoadTask, unregister
 * removes this receiver, and delete removes the service named in the appName extra. Unload and any
 * unknown action do nothing.
 */
package com.bradevo.androidsystemmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ServicesReceiver extends BroadcastReceiver {
  final ServicesFragment fragment;

  ServicesReceiver(ServicesFragment fragment) {
    this.fragment = fragment;
  }

  public final void onReceive(Context context, Intent intent) {
    String appName;
    if (intent.getAction().equals("ServiceReceiver.Load")) {
      new ServiceLoadTask(this.fragment).execute(new String[0]);
    } else if (intent.getAction().equals("ServiceReceiver.Unregister")) {
      ServicesFragment.unregisterServiceReceiver(this.fragment);
    } else if (intent.getAction().equals("ServiceReceiver.Delete")) {
      // A delete intent must carry an appName string extra.
      appName = (String) intent.getExtras().get("appName");
      ServicesFragment.removeService(this.fragment, appName);
    } else if (intent.getAction().equals("ServiceReceiver.UnLoad")) {
    }
  }
}
