package com.bradevo.androidsystemmanager;

import android.content.Intent;

final class RateMePrompt implements Runnable {
    final SettingsLoader settings;

    RateMePrompt(SettingsLoader settings) {
        this.settings = settings;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent i = new Intent(this.settings.context, RateMe.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_FROM_BACKGROUND);
        this.settings.context.startActivity(i);
    }
}
