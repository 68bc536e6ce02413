package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class SystemAppsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    SystemAppsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppState.showSystemApps = this.fragment.showSystemAppsPref.isChecked();
        AppState.filterChanged = true;
        return false;
    }
}
