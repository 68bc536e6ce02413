package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class ShowPidClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    ShowPidClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppState.showPid = this.fragment.showPidPref.isChecked();
        return false;
    }
}
