// Stand-in for an ad SDK's service: plain, it serves ads to no one. Binding it hands back a
// ServiceBinder of itself, as MainServiceConnection expects.
package com.bradevo.androidsystemmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AzenDService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return new ServiceBinder(this);
  }
}
