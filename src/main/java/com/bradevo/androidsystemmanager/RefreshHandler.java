/*
 * Handles every message, whatever it contains, by calling MainActivity.refreshStatus on the
 * handler's thread.
 */
package com.bradevo.androidsystemmanager;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
  public final void handleMessage(Message message) {
    MainActivity.refreshStatus();
  }
}
