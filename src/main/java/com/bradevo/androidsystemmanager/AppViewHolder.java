package com.bradevo.androidsystemmanager;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one list row's views plus that row's sourceDir and pid.
 */
final class AppViewHolder {
  protected ImageView icon;
  protected TextView applicationName;
  protected TextView packageName;
  protected TextView version;
  protected TextView processName;
  protected TextView cpuUsage;
  protected TextView memoryUsage;
  protected String sourceDir;
  protected int pid;
}
