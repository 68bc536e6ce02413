// Stand-in for an ad SDK's scheduler (com.azend.utils.AdManager): plain, it schedules nothing.
package com.azend.utils;

import android.content.Context;

import java.util.Date;

public class AdManager {

  public AdManager(Context context, String intentName, Date date, String title, Class cls) {
  }
}
