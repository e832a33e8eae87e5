/*
 * Drives ServiceTapSDK's static calls inside a launched activity and reads the results from the
 * log: sign-in outcomes sent to script, logout, the real-name window, and the TapDB records made
 * by user, event and property calls. Sign-in and real-name steps are dialogs that the login helper
 * and Script.answer press, always the latest one shown.
 */
package com.cocos.service;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;

import com.cocos.game.AppActivity;
import com.taptap.sdk.TapLoginHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Script's calls on ServiceTapSDK in the running app. Its state is static, so whether a test here
 * makes the first login, which sets up, depends on the order: none counts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTapSDKTest {
    /**
     * Kept per test so its connectivity service can be changed to take the network away.
     */
    private AppActivity activity;

    @Before
    public void launch() {
        // setup() runs create through resume, so the services' init has run before every test.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void logoutSignsOut() {
        // Authorising sets TapLoginHelper's current profile; logout is expected to clear it back
        // to null.
        login(BUTTON_POSITIVE);
        assertNotNull(TapLoginHelper.getCurrentProfile());
        ServiceTapSDK.logout();
        assertNull(TapLoginHelper.getCurrentProfile());
    }

    @Test
    public void laterLoginsSkipSetupAndReportCancelAndError() throws Exception {
        // This login may or may not be the process's first, so the log is cleared after it and
        // only the second login, which is surely a later one, is checked.
        login(BUTTON_NEGATIVE);
        ShadowLog.clear();
        login(BUTTON_NEGATIVE);
        // A later login must write no TapDB init record and start no ad set-up; cancelling its
        // dialog is expected to reach script with code -99999.
        assertTrue(Script.records("init").isEmpty());
        assertFalse(Script.logged("OpenADSDK", "initSdk"));
        assertEquals(-99999, Script.received("login").get(0).getInt("code"));

        // With no active network TapLoginHelper calls onLoginError at once without a dialog; its
        // result is index 1 because the cancel above is index 0.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ServiceTapSDK.login("app-id", "https://server.example");
        JSONObject error = Script.received("login").get(1);
        assertEquals(-1, error.getInt("code"));
        assertEquals("No network connection", error.getString("msg"));
    }

    @Test
    public void closedRealNameWindowReopensAndExitIsSent() throws Exception {
        // Authorising leaves the real-name dialog on top; its Close button calls back 9002 in
        // AntiAddictionUIKit.
        login(BUTTON_POSITIVE);
        AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
        Script.answer(BUTTON_NEGATIVE);
        AlertDialog reopened = ShadowAlertDialog.getLatestAlertDialog();
        // Closing must bring up a new dialog for the same openid, and no login result may reach
        // script while verification is unfinished.
        assertNotSame(closed, reopened);
        assertTrue(shadowOf(reopened).getMessage().toString().contains("test-openid"));
        assertTrue(Script.received("login").isEmpty());

        // AntiAddictionUIKit.exit calls back 1000, which is expected to reach script as an exit
        // message with code 0 and an empty msg.
        ServiceTapSDK.antiExit();
        JSONObject exit = Script.received("exit").get(0);
        assertEquals(0, exit.getInt("code"));
        assertEquals("", exit.getString("msg"));
    }

    @Test
    public void userReachesTapDB() throws Exception {
        // TapDB sends user_logout before clearing the user, so that record still carries player-1
        // as its user field.
        ServiceTapSDK.setUser("player-1");
        ServiceTapSDK.setName("Ann");
        ServiceTapSDK.clearUser();
        assertEquals("Ann", Script.records("user_name").get(0).getString("name"));
        assertEquals("player-1", Script.records("user_logout").get(0).getString("user"));
    }

    @Test
    public void eventsCarryTheRegisteredStaticProperties() throws Exception {
        // org.json accepts single-quoted JSON, so these strings parse as objects.
        ServiceTapSDK.registerStaticProperties("{'server':'s1','vip':2}");
        ServiceTapSDK.trackEvent("start", "{'level':3}");
        ServiceTapSDK.unregisterStaticProperty("vip");
        ServiceTapSDK.trackEvent("start", "{}");
        ServiceTapSDK.clearStaticProperties();
        ServiceTapSDK.trackEvent("start", "{}");
        // Each event merges its own properties over the static ones in a TreeMap, so keys come out
        // sorted: level, server, vip; after unregistering vip only server is left, and after
        // clearing the event carries only its own, here none.
        assertEquals("{\"level\":3,\"server\":\"s1\",\"vip\":2}", properties("track", 0));
        assertEquals("{\"server\":\"s1\"}", properties("track", 1));
        assertEquals("{}", properties("track", 2));
    }

    @Test
    public void propertiesInitializeUpdateAndAdd() throws Exception {
        // Each call logs a record: initialize keeps an existing value (1 stays over 5), update
        // overwrites it (10), and add sums as doubles (10 + 2 = 12.0, printed as 12). Index 0, the
        // first initialize, is not checked.
        ServiceTapSDK.deviceInitialize("{'coins':1}");
        ServiceTapSDK.deviceInitialize("{'coins':5}");
        ServiceTapSDK.deviceUpdate("{'coins':10}");
        ServiceTapSDK.deviceAdd("{'coins':2}");
        ServiceTapSDK.userInitialize("{'coins':1}");
        ServiceTapSDK.userInitialize("{'coins':5}");
        ServiceTapSDK.userUpdate("{'coins':10}");
        ServiceTapSDK.userAdd("{'coins':2}");
        for (String type : new String[] {"device", "user"}) {
            assertEquals("{\"coins\":1}", properties(type, 1));
            assertEquals("{\"coins\":10}", properties(type, 2));
            assertEquals("{\"coins\":12}", properties(type, 3));
        }
    }

    @Test
    public void aStringThatIsNotJsonIsLoggedAndDropped() {
        // A string that does not parse is expected to be logged under ServiceTapSDK and to produce
        // no TapDB record at all.
        ServiceTapSDK.trackEvent("start", "not json");
        assertTrue(Script.logged("ServiceTapSDK", "trackEvent error."));
        assertTrue(ShadowLog.getLogsForTag("TapDB").isEmpty());
    }

    /** Logs in and answers the sign-in dialog. */
    private static void login(int button) {
        ServiceTapSDK.login("app-id", "https://server.example");
        Script.answer(button);
    }

    /**
     * TapDB serialises properties from a TreeMap, so the string compared here lists keys in sorted
     * order.
     */
    private static String properties(String type, int index) throws Exception {
        return Script.records(type).get(index).getJSONObject("properties").toString();
    }
}
