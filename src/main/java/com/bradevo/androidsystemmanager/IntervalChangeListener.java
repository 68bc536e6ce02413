package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    IntervalChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            AppState.refreshInterval = Integer.valueOf((String) newValue).intValue();
            this.fragment.intervalPref.setValueIndex((AppState.refreshInterval / 1000) - 1);
        } catch (Exception e) {
        }
        return false;
    }
}
