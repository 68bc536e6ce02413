package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class SortByClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    SortByClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        try {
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
