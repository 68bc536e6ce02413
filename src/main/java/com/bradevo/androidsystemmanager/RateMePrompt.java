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
        i.addFlags(268435456);
        i.addFlags(4);
        this.settings.context.startActivity(i);
    }
}
