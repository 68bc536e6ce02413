package com.bradevo.androidsystemmanager;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;

public final class SettingsFragment extends PreferenceFragment {
    final String activityName = "com.bradevo.androidsystemmanager.SettingsActivity";
    CheckBoxPreference forceStopPref;
    ListPreference intervalPref;
    CheckBoxPreference hideMainProcessPref;
    final boolean disabledFlag = false;
    private View rootView = null;
    CheckBoxPreference showPidPref;
    CheckBoxPreference showSystemAppsPref;
    CheckBoxPreference showSysUsagePref;
    CheckBoxPreference showVersionPref;
    ListPreference sortByPref;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);
        this.rootView = getView();
        this.intervalPref = (ListPreference) findPreference("interval_check_list");
        this.intervalPref.setOnPreferenceClickListener(new IntervalClickListener(this));
        this.intervalPref.setOnPreferenceChangeListener(new IntervalChangeListener(this));
        this.sortByPref = (ListPreference) findPreference("sortBy");
        this.sortByPref.setOnPreferenceClickListener(new SortByClickListener(this));
        this.sortByPref.setOnPreferenceChangeListener(new SortByChangeListener(this));
        this.showSysUsagePref = (CheckBoxPreference) findPreference("showSysUsage");
        this.showSysUsagePref.setOnPreferenceClickListener(new SysUsageClickListener(this));
        this.showSystemAppsPref = (CheckBoxPreference) findPreference("show_systemApps");
        this.showSystemAppsPref.setOnPreferenceClickListener(new SystemAppsClickListener(this));
        this.forceStopPref = (CheckBoxPreference) findPreference("forceStop");
        this.forceStopPref.setOnPreferenceClickListener(new ForceStopClickListener(this));
        this.showPidPref = (CheckBoxPreference) findPreference("show_pid");
        this.showPidPref.setOnPreferenceClickListener(new ShowPidClickListener(this));
        this.showVersionPref = (CheckBoxPreference) findPreference("show_version");
        this.showVersionPref.setOnPreferenceClickListener(new ShowVersionClickListener(this));
        this.hideMainProcessPref = (CheckBoxPreference) findPreference("hideMainProcess");
        this.hideMainProcessPref.setOnPreferenceClickListener(new HideMainProcessClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
