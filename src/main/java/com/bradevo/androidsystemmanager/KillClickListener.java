/*
 * Handles a tap on a process row. It reads the row's application and process names and cuts the
 * process name down to its package part. It then shows a yes/no dialog whose confirm handler kills
 * that process on a new thread.
 */
package com.bradevo.androidsystemmanager;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

final class KillClickListener implements View.OnClickListener {
  final ProcessListAdapter adapter;

  KillClickListener(ProcessListAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(View view) {
    TextView processName = (TextView) view.findViewById(R.id.mainProcessName);
    view.findViewById(R.id.packageName);
    TextView applicationName = (TextView) view.findViewById(R.id.applicationName);
    String appName = (String) applicationName.getText();
    String processNameStr = (String) processName.getText();
    // Removes a sub-process suffix; for example, "com.example:remote" becomes "com.example".
    int colonIndex = processNameStr.indexOf(":");
    if (colonIndex != -1) {
      processNameStr = processNameStr.substring(0, colonIndex);
    }
    // Keeps only the first line when the view shows the name over several lines.
    int newlineIndex = processNameStr.indexOf("\n");
    if (newlineIndex != -1) {
      processNameStr = processNameStr.substring(0, newlineIndex);
    }

    // The negative button has a null listener, so choosing no only closes the dialog.
    new AlertDialog.Builder(this.adapter.context).setTitle("Kill " + appName).setMessage("Are you sure?")
        .setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(android.R.string.yes,
            new KillConfirmListener(this, processNameStr)).setNegativeButton(android.R.string.no, null).show();
  }
}
