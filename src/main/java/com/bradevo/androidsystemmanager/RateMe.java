/*
 * Stores the user's answer in the preferences file named after the package, then closes the
 * screen.
 */
package com.bradevo.androidsystemmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The rate-me prompt: rating opens the store page and ends the prompts; "later" puts them off from
 * today, as SettingsLoader reads "rated" and "rateDate".
 */
public class RateMe extends Activity implements View.OnClickListener {

  public void onClick(View view) {
    // The file is named by the package name, which is the file SettingsLoader reads "rated" and
    // "rateDate" from.
    SharedPreferences.Editor editor = getSharedPreferences(getApplicationInfo().packageName, MODE_MULTI_PROCESS).edit();
    switch (view.getId()) {
      case R.id.rateNow:
        editor.putString("rated", "ok");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.playStoreUrl)));
        break;
      case R.id.rateLater:
        // Stored as month-day-year text, the same pattern as the first-launch "date".
        editor.putString("rateDate", new SimpleDateFormat("MM-dd-yyyy").format(new Date()));
        break;
    }
    // commit writes synchronously before finish. A view other than the two buttons commits nothing
    // new and still closes.
    editor.commit();
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rateme);
    findViewById(R.id.rateNow).setOnClickListener(this);
    findViewById(R.id.rateLater).setOnClickListener(this);
  }
}
