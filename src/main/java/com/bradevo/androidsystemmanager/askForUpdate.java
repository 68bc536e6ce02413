/*
 * Screen that shows a version title and a button. The button opens MainActivity.playStoreUrl with
 * a view intent, in whatever app handles it.
 */
package com.bradevo.androidsystemmanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class askForUpdate extends Activity implements View.OnClickListener {
  private final String className = "com.bradevo.androidsystemmanager.askForUpdate";
  private boolean checked = false;

  public void onClick(View view) {
    // Only the store button is handled; clicks on any other view are ignored.
    switch (view.getId()) {
      case R.id.goToPlaystore:
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.playStoreUrl)));
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.askforupdateapp);
    findViewById(R.id.goToPlaystore).setOnClickListener(this);
    TextView txtrateTitle = (TextView) findViewById(R.id.txtrateTitle);
    // Joins the version string and the too-old-version string as "version (too-old title)".
    String currentBuild =
        getResources().getString(R.string.version) + " (" + getResources().getString(R.string.tooOldVersionTitle) + ")";
    txtrateTitle.setText(currentBuild);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
