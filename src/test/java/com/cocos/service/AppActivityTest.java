/*
 * Launches AppActivity under Robolectric and checks, through the log that Script reads, what
 * script and TapDB get on a first sign-in and which anti-addiction calls the activity's life cycle
 * causes. Script.answer presses the latest dialog, so the two answers must come in the order the
 * dialogs appear: sign-in, then real-name verification.
 */
package com.cocos.service;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cocos.game.AppActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start, and the first login in this process, which sets everything up. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void firstLoginSetsUpAndSendsTheProfile() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        ServiceTapSDK.login("app-id", "https://server.example");
        Script.answer(BUTTON_POSITIVE); // sign-in
        Script.answer(BUTTON_POSITIVE); // real-name verification

        // The first JsbBridge line keyed "login" is this sign-in's result; openid and name come
        // from TapLoginHelper's fixed test account, while kid and mac_key are random UUIDs, so
        // they are only checked to be non-empty.
        JSONObject login = Script.received("login").get(0);
        assertEquals(0, login.getInt("code"));
        assertEquals("test-openid", login.getString("openid"));
        assertEquals("Test Player", login.getString("name"));
        assertFalse(login.getString("macKey").isEmpty());
        assertFalse(login.getString("kid").isEmpty());
        // TapBootstrap writes the init record only when the TapDB config is enabled, taking
        // channel and version from that config.
        JSONObject init = Script.records("init").get(0);
        assertEquals("taptap", init.getString("channel"));
        assertEquals("1.2.0", init.getString("version"));
        // The ad SDK is expected to be set up as part of this first sign-in, with no separate
        // initSdk call from the test.
        assertTrue(Script.logged("OpenADSDK", "initCallback success"));
    }

    @Test
    public void lifeCycleReachesTheServices() {
        ActivityController<AppActivity> activity = Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(Script.logged("ServiceTapSDK", "init"));
        assertTrue(Script.logged("OpenADSDK", "init"));
        // setup() runs create, start and resume, so one enterGame is already logged before any
        // pause.
        assertTrue(Script.logged("AntiAddiction", "enterGame"));
        activity.pause();
        assertTrue(Script.logged("AntiAddiction", "leaveGame"));
        // Clearing the log makes the next check see only what resume logs, not the enterGame from
        // setup.
        ShadowLog.clear();
        activity.resume();
        assertTrue(Script.logged("AntiAddiction", "enterGame"));
        ShadowLog.clear();
        activity.pause().stop().destroy();
        // The pause adds one leaveGame, so stop and destroy must add exactly one more
        // AntiAddiction entry for the count to reach two.
        assertEquals(2, ShadowLog.getLogsForTag("AntiAddiction").size());
    }
}
