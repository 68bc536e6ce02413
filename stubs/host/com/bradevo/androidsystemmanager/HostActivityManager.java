// Host stand-in (Robolectric, tests and the launcher only): the device's per-process memory, which
// Robolectric's ActivityManager leaves null, read as the pid's own Pss from /proc on this machine.
package com.bradevo.androidsystemmanager;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(ActivityManager.class)
public class HostActivityManager extends ShadowActivityManager {

  @Implementation
  protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
    Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
    for (int i = 0; i < pids.length; i++) {
      infos[i] = new Debug.MemoryInfo();
      try {
        for (String line : Files.readAllLines(Paths.get("/proc/" + pids[i] + "/smaps_rollup"))) {
          if (line.startsWith("Pss:")) {
            // Only otherPss is set here, while Android also fills the Dalvik and native fields,
            // which stay zero.
            infos[i].otherPss = Integer.parseInt(line.replaceAll("\\D", ""));
          }
        }
      } catch (Exception e) {
        // An exited process has no memory left
      }
    }
    return infos;
  }
}
