/*
 * Checks when the rate-me prompt appears and what its two buttons store, and checks the update
 * screen's text and store link. The launch date is written into the package-named preferences, and
 * a pending prompt is detected by finding RateMePrompt on some thread's stack.
 */
package com.bradevo.androidsystemmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The rate-me prompt and the update screen. */
public class RateAndUpdateTest extends AppTest {

  static void firstLaunchDaysAgo(int days) {
    Calendar date = Calendar.getInstance();
    date.add(Calendar.DAY_OF_MONTH, -days);
    // With FirstLaunch false and a date some days back, the start acts as a later launch measured
    // from that date.
    appPrefs().edit().putBoolean("FirstLaunch", false)
        .putString("date", new SimpleDateFormat("MM-dd-yyyy").format(date.getTime())).commit();
  }

  // RateMePrompt waits its 10 s on a thread of its own before it opens RateMe
  static boolean promptPending() {
    // Looks for a RateMePrompt frame on any live thread's stack.
    for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
      for (StackTraceElement frame : stack) {
        if (frame.getClassName().equals(RateMePrompt.class.getName())) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void thirtyDaysAfterTheFirstLaunchRateMeOpensAndRatingEndsThePrompts() {
    firstLaunchDaysAgo(30);
    Host.start();
    assertTrue(promptPending());
    Intent[] started = new Intent[1];
    // Waits up to 15 s, which covers the prompt's 10 s wait. The array carries the found intent
    // out of the lambda.
    assertTrue(Host.waitFor(() -> (started[0] = shadowOf(Host.app()).getNextStartedActivity()) != null
        && started[0].getComponent().getClassName().equals(RateMe.class.getName()), 15000));

    RateMe rateMe = Robolectric.buildActivity(RateMe.class, started[0]).setup().get();
    rateMe.findViewById(R.id.rateNow).performClick();
    Intent store = shadowOf(rateMe).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.bradevo.androidsystemmanager", store.getDataString());
    assertTrue(rateMe.isFinishing());
    // Once "rated" is "ok", reloading the settings starts no new prompt.
    new SettingsLoader(Host.app()).loadSettings();
    assertFalse(promptPending());
  }

  @Test
  public void laterPutsThePromptOffAndWithin30DaysNoneComes() {
    firstLaunchDaysAgo(29);
    Host.start();
    // At 29 days, one day short of the 30, no prompt is started.
    assertFalse(promptPending());

    // Even with a first launch 40 days back, "later" stores today as rateDate, so a reload starts
    // no prompt.
    firstLaunchDaysAgo(40);
    RateMe rateMe = Robolectric.buildActivity(RateMe.class).setup().get();
    rateMe.findViewById(R.id.rateLater).performClick();
    assertTrue(rateMe.isFinishing());
    new SettingsLoader(Host.app()).loadSettings();
    assertFalse(promptPending());
  }

  @Test
  public void theUpdateScreenNamesTheVersionAndOpensTheStorePage() {
    askForUpdate screen = Robolectric.buildActivity(askForUpdate.class).setup().get();
    assertEquals("Version 1.0 (this version is too old)",
        ((TextView) screen.findViewById(R.id.txtrateTitle)).getText().toString());
    screen.findViewById(R.id.goToPlaystore).performClick();
    Intent store = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.bradevo.androidsystemmanager", store.getDataString());
  }
}
