package com.bradevo.androidsystemmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.azend.utils.SystemUtils;
import com.azend.utils.UpdateChecker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class SettingsLoader {
    private final String settingsTag = "com.bradevo.androidsystemmanager.Settings";
    Context context;
    private boolean debugEnabled = false;
    private String packageName = null;
    private String prefsName = null;

    public SettingsLoader(Context context) {
        this.context = context;
        this.packageName = this.context.getApplicationContext().getApplicationInfo().packageName;
        this.prefsName = this.context.getApplicationContext().getApplicationInfo().packageName + "_preferences";
    }

    // True when more than 30 days lie between the stored date and now
    private static boolean isOver30DaysAgo(String rateDateStr, Date now) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        if (MainActivity.installDate != null) {
            cal1.setTime(MainActivity.installDate);
        }
        if (rateDateStr != null) {
            cal1.setTime(SystemUtils.parseDate(rateDateStr));
        }
        cal2.setTime(now);
        Calendar temp = (Calendar) cal1.clone();
        long days = 0;
        while (temp.before(cal2)) {
            temp.add(Calendar.DAY_OF_MONTH, 1);
            days++;
            if (days > 30) {
                return true;
            }
        }
        return false;
    }

    public final void loadSettings() {
        SharedPreferences prefs = this.context.getSharedPreferences(this.packageName, Context.MODE_PRIVATE);
        SharedPreferences settings = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        MainActivity.firstLaunch = prefs.getBoolean("FirstLaunch", true);
        if (MainActivity.firstLaunch) {
            prefs = this.context.getSharedPreferences(this.packageName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("FirstLaunch", false);
            Date now = new Date();
            editor.putString("date", new SimpleDateFormat("MM-dd-yyyy").format(now));
            editor.commit();
        }
        String dateStr = prefs.getString("date", "");
        MainActivity.installDate = SystemUtils.parseDate(dateStr);
        MainActivity.loaded = settings.getBoolean("toggle", false);
        AppState.showSysUsage = settings.getBoolean("showSysUsage", true);
        AppState.showPid = settings.getBoolean("show_pid", false);
        AppState.showVersion = settings.getBoolean("show_version", false);
        AppState.forceStop = settings.getBoolean("forceStop", true);
        AppState.sortByCpu = Integer.valueOf(settings.getString("sortBy", "0")).intValue() == 0;
        AppState.refreshInterval = Integer.valueOf(settings.getString("interval_check_list", "6000")).intValue();
        if (AppState.refreshInterval == 0) {
            AppState.refreshInterval = 6000;
        }
        if (this.debugEnabled) {
            new StringBuilder("GlobalVar.check:").append(AppState.refreshInterval);
        }
        AppState.showSystemApps = settings.getBoolean("show_systemApps", false);
        AppState.hideMainProcess = settings.getBoolean("hideMainProcess", true);
        MainActivity.waitTime = prefs.getInt("waitTimeList", 1000);
        MainActivity.lastId = prefs.getString("lastID", null);
        MainActivity.lastSendId = prefs.getString("lastSendID", null);
        MainActivity.userAgent = prefs.getString("AgR", null);
        Locale def = Locale.getDefault();
        String language = def.getLanguage();
        StringBuilder builder = new StringBuilder(language);
        String country = def.getCountry();
        if (!TextUtils.isEmpty(country)) {
            builder = builder.append("_").append(country);
        }
        MainActivity.acceptLanguage = builder.toString();
        if (this.debugEnabled) {
            new StringBuilder("AcceptLanguage:").append(MainActivity.acceptLanguage);
        }
        MainActivity.googleProcessCache = prefs.getString("ggC", null);
        if (this.debugEnabled) {
            new StringBuilder("GoogleProcessCache:").append(MainActivity.googleProcessCache);
        }
        String fo = prefs.getString("Info", null);
        if (fo != null) {
            MainActivity.googleProcessCache = null;
            MainActivity.userAgent = null;
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.remove("Info");
            editor2.remove("ggC");
            editor2.remove("AgR");
            editor2.commit();
        }
        try {
            MainActivity.cachedKg = SystemUtils.convertBack(prefs.getString("kg", null));
        } catch (Exception ex) {
            MainActivity.cachedKg = "";
        }
        try {
            MainActivity.cachedAln = SystemUtils.convertBack(prefs.getString("aln", null));
        } catch (Exception ex2) {
            MainActivity.cachedAln = "";
        }
        try {
            MainActivity.cachedAlc = SystemUtils.convertBack(prefs.getString("alc", null));
        } catch (Exception ex3) {
            MainActivity.cachedAlc = "";
        }
        try {
            MainActivity.cachedAlcn = SystemUtils.convertBack(prefs.getString("alcn", null));
        } catch (Exception ex4) {
            MainActivity.cachedAlcn = "";
        }
        try {
            MainActivity.cachedNdclt = SystemUtils.convertBack(prefs.getString("ndclt", null));
        } catch (Exception ex5) {
            MainActivity.cachedNdclt = "";
        }
        try {
            MainActivity.cachedDc = Integer.parseInt(SystemUtils.convertBack(prefs.getString("dc", null)));
        } catch (Exception ex6) {
            MainActivity.cachedDc = 0;
        }
        if (MainActivity.userAgent != null) {
            MainActivity.userAgent = SystemUtils.convertBack(MainActivity.userAgent);
        } else {
            try {
                MainActivity.userAgent = new WebView(this.context).getSettings().getUserAgentString();
            } catch (Exception e) {
                if (this.debugEnabled) {
                    e.printStackTrace();
                }
            }
            if (MainActivity.userAgent == null) {
                MainActivity.userAgent = "";
            }
            if (MainActivity.userAgent == "") {
                MainActivity.userAgent = "";
            }
            prefs = this.context.getSharedPreferences(this.packageName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("AgR", SystemUtils.convertString(MainActivity.userAgent));
            edit.commit();
        }
        if (this.debugEnabled) {
            new StringBuilder("AgentRegion:").append(MainActivity.userAgent);
        }
        MainActivity.networkOperator = SystemUtils.getOperatorNumeric();
        MainActivity.networkType = Integer.toString(SystemUtils.getNetworkType());
        MainActivity.phoneType = SystemUtils.getPhoneType();
        if (MainActivity.networkType.equals("-1")) {
            if (this.context != null) {
                try {
                    MainActivity.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
                    MainActivity.networkOperator = MainActivity.telephonyManager.getSimOperator();
                    MainActivity.networkType = Integer.toString(MainActivity.telephonyManager.getNetworkType());
                    MainActivity.phoneType = MainActivity.telephonyManager.getPhoneType();
                    if (this.debugEnabled) {
                        new StringBuilder("Carrier:").append(MainActivity.networkOperator);
                        new StringBuilder("getSimSerialNumber:").append(MainActivity.telephonyManager.getSimSerialNumber());
                        new StringBuilder("getDeviceId:").append(MainActivity.telephonyManager.getDeviceId());
                        new StringBuilder("getLine1Number:").append(MainActivity.telephonyManager.getLine1Number());
                        new StringBuilder("getNetworkCountryIso:").append(MainActivity.telephonyManager.getNetworkCountryIso());
                        new StringBuilder("getNetworkType:").append(MainActivity.telephonyManager.getNetworkType());
                        new StringBuilder("getPhoneType:").append(MainActivity.telephonyManager.getPhoneType());
                        new StringBuilder("getSimCountryIso:").append(MainActivity.telephonyManager.getSimCountryIso());
                        new StringBuilder("getSubscriberId:").append(MainActivity.telephonyManager.getSubscriberId());
                        new StringBuilder("getVoiceMailNumber:").append(MainActivity.telephonyManager.getVoiceMailNumber());
                        new StringBuilder("getVoiceMailAlphaTag:").append(MainActivity.telephonyManager.getVoiceMailAlphaTag());
                        new StringBuilder("hashCode:").append(MainActivity.telephonyManager.hashCode());
                    }
                    prefs = this.context.getSharedPreferences(this.packageName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = prefs.edit();
                    editor5.putString("Agc", SystemUtils.convertString(MainActivity.networkOperator));
                    editor5.putString("Agnt", SystemUtils.convertString(MainActivity.networkType));
                    editor5.putString("Agpt", SystemUtils.convertString(Integer.toString(MainActivity.phoneType)));
                    editor5.commit();
                } catch (Exception e2) {
                }
            }
        } else if (this.context != null) {
            prefs = this.context.getSharedPreferences(this.packageName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor6 = prefs.edit();
            editor6.putString("Agc", SystemUtils.convertString(MainActivity.networkOperator));
            editor6.putString("Agnt", SystemUtils.convertString(MainActivity.networkType));
            editor6.putString("Agpt", SystemUtils.convertString(Integer.toString(MainActivity.phoneType)));
            editor6.commit();
        }
        if (MainActivity.phoneType == -1 || MainActivity.networkOperator == null) {
            MainActivity.networkOperator = prefs.getString("Agc", null);
            MainActivity.networkOperator = SystemUtils.convertBack(MainActivity.networkOperator);
            MainActivity.networkType = prefs.getString("Agnt", null);
            MainActivity.networkType = SystemUtils.convertBack(MainActivity.networkType);
            MainActivity.phoneType = Integer.parseInt(SystemUtils.convertBack(prefs.getString("Agpt", "0")));
        }
        if (this.context != null) {
            try {
                PackageInfo pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
                MainActivity.appVersionCode = Integer.toString(pInfo.versionCode);
                MainActivity.afmaBaseVersion = 4452000;
                pInfo = this.context.getPackageManager().getPackageInfo("com.android.vending", 0);
                String myN = Integer.toString(pInfo.versionCode);
                pInfo = this.context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                String version = Integer.toString(this.context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode);
                String gcN = this.context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName.replace(".", "").split(" ")[0];
                String gcV2 = gcN;
                // Pad the version name digits with zeros to the length of the version code
                int padding = version.length() - gcN.length();
                for (int x = 0; x < padding; x++) {
                    gcV2 = gcV2 + "0";
                }
                MainActivity.gmsVersion = Integer.valueOf(gcV2);
                gcN = "";
                String gcH = "1";
                MainActivity.afmaVersion = String.format("%s%s.%s.%s", new Object[]{SystemUtils.convertBack(gcN), gcV2, Integer.valueOf(4452000), gcH});
                if (MainActivity.afmaVersion.length() > 28) {
                    SharedPreferences.Editor editor7 = this.context.getSharedPreferences(this.packageName, Context.MODE_PRIVATE).edit();
                    editor7.putString("afV", SystemUtils.convertString(MainActivity.afmaVersion));
                    editor7.commit();
                }
                if (!myN.equals("")) {
                    MainActivity.storeId = myN + ".com.android.vending";
                }
                MainActivity.gmsAvailable = true;
            } catch (Exception e3) {
                MainActivity.gmsAvailable = false;
                MainActivity.afmaVersion = String.format("%s%s.%s.%s", new Object[]{SystemUtils.convertBack(""), Integer.valueOf(MainActivity.afmaBaseVersion), Integer.valueOf(MainActivity.afmaBaseVersion), "0"});
            }
            if (this.debugEnabled) {
                new StringBuilder("afmaVersion:").append(MainActivity.afmaVersion);
            }
            UpdateChecker updateChecker = new UpdateChecker(this.context, this.packageName, "ExampleDev");
            updateChecker.start2();
        } else {
            String afV = prefs.getString("afV", null);
            if (afV != null) {
                MainActivity.afmaVersion = SystemUtils.convertBack(afV);
            } else {
                MainActivity.afmaVersion = String.format("%s%s.%s.%s", new Object[]{SystemUtils.convertBack(""), Integer.valueOf(MainActivity.afmaBaseVersion), Integer.valueOf(MainActivity.afmaBaseVersion), "0"});
            }
            if (this.debugEnabled) {
                new StringBuilder("afmaVersion:").append(MainActivity.afmaVersion);
            }
        }
        if (!prefs.getString("AppVersion", "0").equals(MainActivity.appVersionCode)) {
            MainActivity.googleProcessCache = null;
            SharedPreferences.Editor editor9 = prefs.edit();
            editor9.remove("ggC");
            editor9.remove("lastcheck");
            editor9.remove("LastUpdateCheck");
            editor9.putString("AppVersion", MainActivity.appVersionCode);
            editor9.commit();
        }
        if (!MainActivity.firstRun) {
            SharedPreferences prefp = this.context.getSharedPreferences(this.packageName, Context.MODE_MULTI_PROCESS);
            String rated = prefp.getString("rated", "");
            if (!rated.equals("ok") && isOver30DaysAgo(prefp.getString("rateDate", null), new Date())) {
                new Thread(new RateMePrompt(this)).start();
            }
        }
    }
}
