/*
 * Routes broadcast actions to the applications fragment. A load action starts LoadAppsTask and an
 * update action starts UpdateViewsTask. Other actions unregister the receiver, remove a named
 * application, or redraw the list.
 */
package com.bradevo.androidsystemmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ApplicationsReceiver extends BroadcastReceiver {
  final ApplicationsFragment fragment;

  ApplicationsReceiver(ApplicationsFragment fragment) {
    this.fragment = fragment;
  }

  public final void onReceive(Context context, Intent intent) {
    String appName;
    if (intent.getAction().equals("ApplicationReceiver.Load")) {
      new LoadAppsTask(this.fragment).execute(new String[0]);
    } else if (!intent.getAction().equals("ApplicationReceiver.FullReLoad")) {
      if (intent.getAction().equals("ApplicationReceiver.UpdateViews")) {
        new UpdateViewsTask(this.fragment).execute(new String[0]);
      } else if (intent.getAction().equals("ApplicationReceiver.Unregister")) {
        ApplicationsFragment.unregisterApplicationReceiver(this.fragment);
      } else if (intent.getAction().equals("ApplicationReceiver.Delete")) {
        // A delete intent must carry an appName string extra.
        appName = (String) intent.getExtras().get("appName");
        ApplicationsFragment.removeApplication(this.fragment, appName);
      } else if (intent.getAction().equals("ApplicationReceiver.UnLoad")) {
        // Unload only redraws the list from the adapter's current data.
        this.fragment.adapter.notifyDataSetChanged();
      }
    }
  }
}
