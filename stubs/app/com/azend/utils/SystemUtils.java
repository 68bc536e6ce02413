// Stand-in for com.azend.utils.SystemUtils, outside code that no registry serves: the members the
// app calls, doing their work on this machine. The device's telephony answers "not known".
package com.azend.utils;

import android.app.Activity;
import android.content.res.Configuration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SystemUtils {

  // The app's hidden texts stay as they are given
  public static String convertBack(String text) {
    return text;
  }

  public static String convertString(String text) {
    return text;
  }

  public static void setLocale(Activity activity, String language) {
    Locale locale = new Locale(language);
    Locale.setDefault(locale);
    Configuration config = activity.getResources().getConfiguration();
    config.setLocale(locale);
    activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
  }

  // Reads the "MM-dd-yyyy" dates SettingsLoader writes; null for anything else
  public static Date parseDate(String date) {
    try {
      return new SimpleDateFormat("MM-dd-yyyy").parse(date);
    } catch (Exception e) {
      return null;
    }
  }

  // Runs the command and returns its exit code, -1 when it cannot be run
  public static int runCommand(String command) {
    try {
      return Runtime.getRuntime().exec(command).waitFor();
    } catch (Exception e) {
      return -1;
    }
  }

  public static String getOperatorNumeric() {
    return null;
  }

  public static int getNetworkType() {
    return -1;
  }

  public static int getPhoneType() {
    return -1;
  }
}
