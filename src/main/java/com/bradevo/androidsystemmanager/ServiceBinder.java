/*
 * Binder returned to bound clients; it carries the AzenDService instance that
 * MainServiceConnection reads out.
 */
package com.bradevo.androidsystemmanager;

import android.os.Binder;

public final class ServiceBinder extends Binder {
  final AzenDService service;

  public ServiceBinder(AzenDService service) {
    this.service = service;
  }
}
