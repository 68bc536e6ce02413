// Host stand-in (Robolectric, tests and the launcher only): SystemClock.sleep blocks the calling
// thread as on a device, where Robolectric would only move its clock on.
package com.bradevo.androidsystemmanager;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

@Implements(SystemClock.class)
public class HostSystemClock extends ShadowPausedSystemClock {

  @Implementation
  protected static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // Unlike Android's sleep, this one ends early on an interrupt.
      Thread.currentThread().interrupt();
    }
  }
}
