/*
 * Computes total CPU usage as a percentage from the combined line of /proc/stat, comparing each
 * reading with the one before. Each call to getCpuUsage reads the file again and measures the
 * interval since the previous read.
 */
package com.bradevo.androidsystemmanager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class CpuUsageMonitor {
  long lastWorkTime = 0;
  long lastIdleTime = 0;
  float cpuUsage = 0;

  public CpuUsageMonitor() {
    // Sets the baseline totals, so the first getCpuUsage call measures only the time since
    // construction.
    readCpuStats();
  }

  private void readCpuStats() {
    // Read first line of /proc/stat which holds CPU total
    try {
      final BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
      final String line = reader.readLine();
      reader.close();

      // The combined line starts with "cpu" followed by two spaces. Splitting on a single space
      // leaves an empty string at index 1, so user time is at index 2.
      final String[] parts = line.split(" ");
      // Sum up work time for all CPU's
      final long user = Long.parseLong(parts[2]);
      final long nice = Long.parseLong(parts[3]);
      final long system = Long.parseLong(parts[4]);
      final long idle = Long.parseLong(parts[5]);
      final long work = user + nice + system;

      // Calculate percentage over last period
      cpuUsage = (work - lastWorkTime) * 100.0f / (work - lastWorkTime + idle - lastIdleTime);

      // Saving these totals makes the next call measure only the ticks since this one.
      lastWorkTime = work;
      lastIdleTime = idle;

    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public float getCpuUsage() {
    readCpuStats();
    return cpuUsage;
  }
}
