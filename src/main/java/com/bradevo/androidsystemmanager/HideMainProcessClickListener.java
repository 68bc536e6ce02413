package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class HideMainProcessClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    HideMainProcessClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppState.hideMainProcess = this.fragment.hideMainProcessPref.isChecked();
        AppState.filterChanged = true;
        return false;
    }
}
