package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class HideMainProcessClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    HideMainProcessClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppState.notifyOnChange = this.fragment.hideMainProcessPref.isChecked();
        AppState.showProcesses = true;
        return false;
    }
}
