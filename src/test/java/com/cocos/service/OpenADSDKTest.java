/*
 * Checks rewarded video through OpenADSDK's static calls: an ad SDK set up with an app id plus a
 * slot with a code id must give one shown ad and one reward message to script, while an empty code
 * id or an empty app id must give script nothing.
 */
package com.cocos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cocos.game.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Rewarded video, asked for by script after the ad SDK was set up. */
@RunWith(RobolectricTestRunner.class)
public class OpenADSDKTest {
    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void oneRequestShowsOneAdAndRewardsOnce() throws Exception {
        OpenADSDK.initSdk("ad-app-id");
        OpenADSDK.onRewardVideoAd("reward-slot");
        // TTAdNative reports the cache twice, once without and once with the ad, so a count of
        // exactly one show log proves the ad is shown once, not once per cache callback.
        assertEquals(1, ShadowLog.getLogsForTag("OpenADSDK").stream()
                .filter(log -> log.msg.equals("Callback --> rewardVideoAd show")).count());
        assertEquals(1, Script.received("onRewardVideoAd").size());
        assertEquals(0, Script.received("onRewardVideoAd").get(0).getInt("code"));
    }

    @Test
    public void failedLoadsSendScriptNothing() throws Exception {
        OpenADSDK.initSdk("ad-app-id");
        // An empty code id makes TTAdNative call onError before any ad is built.
        OpenADSDK.onRewardVideoAd("");
        assertTrue(Script.logged("OpenADSDK", "onError"));

        // An empty app id clears TTAdSdk.started and calls fail, so the next load also ends in
        // onError.
        OpenADSDK.initSdk("");
        assertTrue(Script.logged("OpenADSDK", "initCallback fail"));
        OpenADSDK.onRewardVideoAd("reward-slot");
        // Empty means neither failed load in this test sent script a message.
        assertTrue(ShadowLog.getLogsForTag("JsbBridge").isEmpty());
    }
}
