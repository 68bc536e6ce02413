// The launcher (README's run command), not a test: gives the host a device state, starts
// MainActivity as Android's launcher would, lets its work run and prints what each tab shows.
package com.bradevo.androidsystemmanager;

import android.app.ListFragment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

  @Test
  public void launch() throws Exception {
    int phone = (int) new ProcessBuilder("sleep", "60").start().pid();
    Host.install("com.example.notes", "Notes", false);
    Host.install("com.example.music", "Music", false);
    Host.install("com.android.phone", "Phone", true);
    Host.run(Host.process("com.example.notes", Host.SELF), Host.process("com.example.music", Host.PARENT),
        Host.process("com.android.phone", phone), Host.process("com.bradevo.androidsystemmanager", Host.SELF));
    Host.run(Host.service("com.example.music.PlaybackService", "com.example.music", Host.PARENT),
        Host.service("com.example.music.SyncService", "com.example.music", Host.PARENT),
        Host.service("com.android.phone.TelephonyService", "com.android.phone", phone));
    MainActivity activity = Host.start().get();
    for (int tab = 0; tab < 3; tab++) {
      activity.actionBar.setSelectedNavigationItem(tab);
      final int shown = tab;
      Host.waitFor(() -> tabShown(activity, shown), 10000);
      System.out.println("== title \"" + activity.getTitle() + "\", tab " + activity.actionBar.getTabAt(tab).getText()
          + " of " + activity.actionBar.getTabCount());
      Object page = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
      if (page instanceof ListFragment) {
        ListAdapter adapter = ((ListFragment) page).getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
          System.out.println(texts(adapter.getView(i, null, null), new StringBuilder()));
        }
      } else {
        for (int i = 0; i < ((PreferenceFragment) page).getPreferenceScreen().getPreferenceCount(); i++) {
          Preference p = ((PreferenceFragment) page).getPreferenceScreen().getPreference(i);
          System.out.println(p.getTitle() + ": "
              + (p instanceof CheckBoxPreference ? ((CheckBoxPreference) p).isChecked() : p.getSummary()));
        }
      }
    }
    AppState.polling = false;
    AppState.monitoring = false;
  }

  // A list tab is shown once its rows are measured; the settings tab at once
  private static boolean tabShown(MainActivity activity, int tab) {
    Object page = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
    ListAdapter adapter = page instanceof ListFragment ? ((ListFragment) page).getListAdapter() : null;
    return tab == 2 || adapter != null && adapter.getCount() > 0
        && (tab == 1 || ((java.util.Map) adapter.getItem(0)).get("cpu") != null);
  }

  private static StringBuilder texts(View view, StringBuilder out) {
    if (view instanceof TextView) {
      out.append(((TextView) view).getText().toString().replace("\n", ", ")).append(" | ");
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
    return out;
  }
}
