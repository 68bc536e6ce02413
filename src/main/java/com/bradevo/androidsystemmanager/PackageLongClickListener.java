/*
 * On a long press of a row, force-stops the package whose name is shown in the row's package name
 * view.
 */
package com.bradevo.androidsystemmanager;

import android.view.View;
import android.widget.TextView;

final class PackageLongClickListener implements View.OnLongClickListener {
  final ProcessListAdapter adapter;

  PackageLongClickListener(ProcessListAdapter adapter) {
    this.adapter = adapter;
  }

  public final boolean onLongClick(View view) {
    ProcessListAdapter.forceStop((String) ((TextView) view.findViewById(R.id.packageName)).getText());
    // Returning false leaves the long click unconsumed, so other long-click handling can still
    // run.
    return false;
  }
}
