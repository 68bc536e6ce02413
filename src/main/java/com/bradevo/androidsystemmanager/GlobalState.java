package com.bradevo.androidsystemmanager;

import java.util.ArrayList;

public final class GlobalState {
    private static Integer defaultIndex = -1;
    public static boolean initialized = false;
    public static boolean refreshing = false;
    public String label = "";
    String[] cachedValues = new String[14];
    ArrayList recentEntries = null;
}
