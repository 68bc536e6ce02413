package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class SortByChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    SortByChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            AppState.sortByCpu = Integer.valueOf((String) newValue).intValue() == 0;
            if (AppState.sortByCpu) {
                this.fragment.sortByPref.setValueIndex(0);
            } else {
                this.fragment.sortByPref.setValueIndex(1);
            }
        } catch (Exception e) {
        }
        return false;
    }
}
