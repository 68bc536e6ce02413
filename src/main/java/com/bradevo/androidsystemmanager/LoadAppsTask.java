/*
 * Loads the applications list off the UI thread while an uncancelable loading dialog is shown.
 * onPreExecute creates and shows the dialog on the fragment. doInBackground fills
 * ApplicationsFragment.appList. onPostExecute dismisses the dialog and hands off to
 * SetAdapterRunnable.
 */
package com.bradevo.androidsystemmanager;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class LoadAppsTask extends AsyncTask {
  final ApplicationsFragment fragment;

  LoadAppsTask(ApplicationsFragment fragment) {
    this.fragment = fragment;
  }

  private String loadAppsInBackground() {
    try {
      // An existing list is reused, so a repeated load does not rebuild it.
      if (ApplicationsFragment.appList == null) {
        this.fragment.loadApplications();
      }
    } catch (Exception e) {
      // Errors are only logged; onPostExecute still runs and installs the adapter over whatever
      // list exists.
      e.printStackTrace();
    }
    return null;
  }

  protected final Object doInBackground(Object[] params) {
    return loadAppsInBackground();
  }

  protected final void onPostExecute(Object result) {
    // The fragment has left its activity (re-created or closed): its dialog went with it
    if (this.fragment.getActivity() == null) {
      return;
    }
    this.fragment.progressDialog.dismiss();
    // SetAdapterRunnable builds the adapter and then starts polling.
    this.fragment.getActivity().runOnUiThread(new SetAdapterRunnable(this));
  }

  protected final void onPreExecute() {
    super.onPreExecute();
    // The dialog is stored on the fragment so that onPostExecute can dismiss it later.
    this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
    this.fragment.progressDialog.setMessage(this.fragment.context.getResources().getString(R.string.loading));
    this.fragment.progressDialog.setIndeterminate(false);
    this.fragment.progressDialog.setCancelable(false);
    this.fragment.progressDialog.show();
  }
}
