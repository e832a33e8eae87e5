/*
 * Plays one whole session as script would drive it and prints every log line to standard output
 * instead of asserting: launch, sign-in with real-name confirmation, an event, a rewarded video, a
 * pause and resume, and an exit request. Reading the JsbBridge lines shows what script gets at
 * each step.
 */
package com.cocos.service;

import static android.app.AlertDialog.BUTTON_POSITIVE;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (mvn test -Dtest=ScriptExample): launches the app and plays script's part as the
 * engine would, printing the log; the "JsbBridge" lines are what script receives.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptExample {
    @Test
    public void play() {
        // Set before the activity is built so the lines logged during setup are printed too.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        ServiceTapSDK.login("ad-app-id", "https://server.example");
        Script.answer(BUTTON_POSITIVE); // the player authorises the sign-in
        Script.answer(BUTTON_POSITIVE); // and passes real-name verification
        ServiceTapSDK.trackEvent("level_start", "{\"level\":1}");
        // No initSdk call precedes this, so the load relies on the sign-in above having set up the
        // ad SDK.
        OpenADSDK.onRewardVideoAd("reward-slot");
        app.pause().resume();
        ServiceTapSDK.antiExit();
    }
}
