/*
 * Builds a ProcessListAdapter over the shared application list and binds the icon, name, package
 * and version keys to the row views with the same index. It sets the adapter on the fragment's
 * list and then starts polling.
 */
package com.bradevo.androidsystemmanager;

final class SetAdapterRunnable implements Runnable {
  final LoadAppsTask task;

  SetAdapterRunnable(LoadAppsTask task) {
    this.task = task;
  }

  public final void run() {
    this.task.fragment.adapter = new ProcessListAdapter(this.task.fragment.getActivity(), ApplicationsFragment.appList,
        new String[] { "icon", "applicationName", "packageName", "version"},
        new int[] { R.id.packageIcon, R.id.applicationName, R.id.packageName, R.id.version});
    this.task.fragment.setListAdapter(this.task.fragment.adapter);
    ApplicationsFragment.startPolling(this.task.fragment);
  }
}
