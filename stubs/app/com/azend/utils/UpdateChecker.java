// Stand-in for an app store's update check (com.azend.utils.UpdateChecker): with no store to ask,
// it reports no newer version.
package com.azend.utils;

import android.content.Context;

public class UpdateChecker {

  public UpdateChecker(Context context, String packageName, String developer) {
  }

  public void start2() {
  }
}
