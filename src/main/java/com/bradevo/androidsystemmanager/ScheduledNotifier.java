/*
 * AdManager subclass that passes the context, intent name, date, title and class straight to its
 * constructor. It also keeps a reference to the AzenDReceiver that created it.
 */
package com.bradevo.androidsystemmanager;

import android.content.Context;

import com.azend.utils.AdManager;

import java.util.Date;

final class ScheduledNotifier extends AdManager {
  final AzenDReceiver receiver;

  ScheduledNotifier(AzenDReceiver receiver, Context context, String intentName, Date date, String title, Class cls) {
    super(context, intentName, date, title, cls);
    this.receiver = receiver;
  }
}
