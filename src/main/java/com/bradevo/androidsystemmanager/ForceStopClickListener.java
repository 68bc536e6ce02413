package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class ForceStopClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    ForceStopClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppState.forceStop = this.fragment.forceStopPref.isChecked();
        return false;
    }
}
