/*
 * Orders row maps by the number inside their "cpu" text, highest first, so the busiest processes
 * sort to the top.
 */
package com.bradevo.androidsystemmanager;

import java.util.Comparator;
import java.util.Map;

final class CpuComparator implements Comparator {
  private static int compareCpu(Map lhs, Map rhs) {
    Float f1;
    Float f2;
    try {
      // Takes only the four characters at positions 4 to 7 as the number, after a four-character
      // prefix.
      f1 = Float.valueOf(lhs.get("cpu").toString().substring(4, 8));
      f2 = Float.valueOf(rhs.get("cpu").toString().substring(4, 8));
    } catch (Exception e) {
      // Retries with the comma replaced by a dot, for locales that format decimals with a comma;
      // for example, "1,25" parses as 1.25.
      f1 = Float.valueOf(lhs.get("cpu").toString().substring(4, 8).replace(",", "."));
      f2 = Float.valueOf(rhs.get("cpu").toString().substring(4, 8).replace(",", "."));
    }
    // Comparing f2 to f1 reverses the natural order, so larger usage comes first.
    return f2.compareTo(f1);
  }

  public final int compare(Object object1, Object object2) {
    return compareCpu((Map) object1, (Map) object2);
  }
}
