/*
 * Refreshes the applications data off the UI thread, then dismisses the fragment's progress dialog
 * and posts NotifyDataRunnable so the list redraws. onPreExecute creates and configures the dialog
 * but never calls show.
 */
package com.bradevo.androidsystemmanager;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class UpdateViewsTask extends AsyncTask {
  final ApplicationsFragment fragment;

  UpdateViewsTask(ApplicationsFragment fragment) {
    this.fragment = fragment;
  }

  private String updateInBackground() {
    try {
      ApplicationsFragment.refreshApplications(this.fragment);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  protected final Object doInBackground(Object[] params) {
    return updateInBackground();
  }

  protected final void onPostExecute(Object result) {
    this.fragment.progressDialog.dismiss();
    try {
      // getActivity() returns null once the fragment is detached; the exception that follows is
      // caught and logged.
      this.fragment.getActivity().runOnUiThread(new NotifyDataRunnable(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected final void onPreExecute() {
    super.onPreExecute();
    try {
      this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
      this.fragment.progressDialog.setMessage(this.fragment.context.getResources().getString(R.string.loading));
      this.fragment.progressDialog.setIndeterminate(false);
      this.fragment.progressDialog.setCancelable(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
