/*
 * Runs when the kill dialog's positive button is pressed and starts a background thread with
 * KillProcessRunnable. That runnable gets this listener, and with it the chosen process name.
 */
package com.bradevo.androidsystemmanager;

import android.content.DialogInterface;

final class KillConfirmListener implements DialogInterface.OnClickListener {
  final KillClickListener parentListener;
  final String processName;

  KillConfirmListener(KillClickListener parentListener, String processName) {
    this.parentListener = parentListener;
    this.processName = processName;
  }

  public final void onClick(DialogInterface dialog, int whichButton) {
    // whichButton is ignored, because this listener is only set on the positive button.
    new Thread(new KillProcessRunnable(this)).start();
  }
}
