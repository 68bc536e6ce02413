package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class IntervalClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    IntervalClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        try {
            this.fragment.intervalPref.setValueIndex((AppState.refreshInterval / 1000) - 1);
        } catch (Exception e) {
        }
        return false;
    }
}
