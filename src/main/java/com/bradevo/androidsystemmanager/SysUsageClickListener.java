package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class SysUsageClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    SysUsageClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppState.showSysUsage = this.fragment.showSysUsagePref.isChecked();
        if (AppState.showSysUsage) {
            AppState.monitoring = true;
            MainActivity.startUpdateThread();
        } else {
            AppState.monitoring = false;
            MainActivity.setAppTitle();
        }
        return false;
    }
}
