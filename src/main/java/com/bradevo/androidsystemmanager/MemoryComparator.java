/*
 * Orders row maps by the number inside their "mem" text, largest first. Values labelled MB are
 * multiplied by 1024 so they compare against the other values.
 */
package com.bradevo.androidsystemmanager;

import java.util.Comparator;
import java.util.Map;

final class MemoryComparator implements Comparator {
  private static int compareMemory(Map lhs, Map rhs) {
    String mem1 = lhs.get("mem").toString();
    String mem2 = rhs.get("mem").toString();
    boolean isMB1 = mem1.indexOf("MB") != -1;
    boolean isMB2 = mem2.indexOf("MB") != -1;
    Float f1;
    Float f2;
    try {
      // Takes the text between a four-character prefix and a two-character unit suffix; for
      // example, a text ending in "12.5MB" yields 12.5.
      f1 = Float.valueOf(mem1.substring(4, mem1.length() - 2));
      f2 = Float.valueOf(mem2.substring(4, mem2.length() - 2));
    } catch (Exception e) {
      // Retries with the comma replaced by a dot, for locales that format decimals with a comma.
      f1 = Float.valueOf(mem1.substring(4, mem1.length() - 2).replace(",", "."));
      f2 = Float.valueOf(mem2.substring(4, mem2.length() - 2).replace(",", "."));
    }
    if (isMB1) {
      // Example: 1.5 MB becomes 1536, which ranks above a value of 900 that has no MB label.
      f1 = Float.valueOf(f1.floatValue() * 1024.0f);
    }
    if (isMB2) {
      f2 = Float.valueOf(f2.floatValue() * 1024.0f);
    }
    // Comparing f2 to f1 gives descending order.
    return f2.compareTo(f1);
  }

  public final int compare(Object object1, Object object2) {
    return compareMemory((Map) object1, (Map) object2);
  }
}
