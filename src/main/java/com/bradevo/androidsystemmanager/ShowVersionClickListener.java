package com.bradevo.androidsystemmanager;

import android.preference.Preference;

final class ShowVersionClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    ShowVersionClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppState.showVersion = this.fragment.showVersionPref.isChecked();
        return false;
    }
}
