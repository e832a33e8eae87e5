/*
 * Serves as the static bridge between script and the TapTap login, anti-addiction and TapDB
 * analytics SDKs. init stores the activity. login then runs on the UI thread, and on its first
 * call it builds the TapDB config with the app version, starts TapBootstrap, registers the login
 * callback, starts the anti-addiction kit and the ad SDK, and then opens TapTap login. A
 * successful login stores the profile in loginMap and starts anti-addiction with the openid. Only
 * when anti-addiction reports code 500 is that map sent to script under "login", while a cancel or
 * error is sent at once. The TapDB wrappers parse JSON strings and only log when parsing fails,
 * and the lifecycle hooks tell the anti-addiction kit when the game enters or leaves.
 */
package com.cocos.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.cocos.lib.JsbBridge;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.TapBootstrap;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.TapConfig;
import com.tds.common.entities.TapDBConfig;
import com.tds.tapdb.sdk.TapDB;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ServiceTapSDK implements SDKWrapper.SDKInterface {
    /**
     * Set by init and used by login, logout and antiStartup, so init must run before any of them.
     */
    private static Activity mainActivity;
    private static final String TAG = ServiceTapSDK.class.getSimpleName();

    /**
     * The same client ID feeds both TapConfig and the anti-addiction Config.
     */
    private final static String TapClientID = "YOUR_TAP_CLIENT_ID";
    private final static String TapClientToken = "YOUR_TAP_CLIENT_TOKEN";
    /**
     * Holds the last identifier passed to antiStartup, which is reused to restart the flow when
     * the real-name window is closed.
     */
    private static String UserIdentifier;
    /**
     * Becomes true after the first login run. Later calls skip all SDK setup and callback
     * registration and only open login again.
     */
    private static boolean isInit;
    /**
     * Written by onLoginSuccess and read later by the anti-addiction callback, carrying the login
     * payload between those two events. If 500 arrives with no earlier success, the map is null
     * and sendToScript substitutes its default payload.
     */
    private static Map loginMap ;

    public static void clearStaticProperties() {
        TapDB.clearStaticProperties();
    }

    public static void antiExit() {
        AntiAddictionUIKit.exit();
    }

    public static void antiStartup(String identifier) {
        // The identifier is stored before startup, so the close-window case can restart with the
        // same value.
        UserIdentifier = identifier;
        AntiAddictionUIKit.startup(mainActivity, identifier, false);
    }

    public static void clearUser() {
        TapDB.clearUser();
    }

    public static void setName(String name) {
        TapDB.setName(name);
    }

    public static void deviceAdd(String attributeJsonstring) {
        // Invalid JSON makes the JSONObject constructor throw. As in the other JSON-taking
        // wrappers below, it is caught and only logged, so the call is dropped without notifying
        // script.
        try {
            TapDB.deviceAdd(new JSONObject(attributeJsonstring));
        } catch (Exception e) {
            Log.e(TAG, "deviceUpdate error.");
        }
    }

    public static void deviceInitialize(String attributeJsonstring) {
        try {
            TapDB.deviceInitialize(new JSONObject(attributeJsonstring));
        } catch (Exception e) {
            Log.e(TAG, "deviceUpdate error.");
        }
    }

    public static void deviceUpdate(String attributeJsonstring) {
        try {
            TapDB.deviceUpdate(new JSONObject(attributeJsonstring));
        } catch (Exception e) {
            Log.e(TAG, "deviceUpdate error.");
        }
    }

    public static void login(String appId, String serverUrl) {
        Log.i(TAG, "login");
        // Runs on the UI thread because the login and anti-addiction kits show UI on mainActivity,
        // and the caller's thread is not assumed.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isInit)
                {

                    TapDBConfig tapDBConfig = new TapDBConfig();
                    tapDBConfig.setEnable(true);
                    tapDBConfig.setChannel("taptap");
                    PackageManager pm = mainActivity.getPackageManager();
                    // This fallback is kept if the package lookup throws NameNotFoundException.
                    String version = "1.0.0";
                    try{
                        version = pm.getPackageInfo(mainActivity.getPackageName(), 0).versionName;
                    }catch (PackageManager.NameNotFoundException e1){
                        e1.printStackTrace();
                    }
                    tapDBConfig.setGameVersion(version);
                    TapConfig tapConfig = new TapConfig.Builder()
                            .withAppContext(mainActivity)
                            .withClientId(TapClientID)
                            .withClientToken(TapClientToken)
                            .withServerUrl(serverUrl)
                            .withRegionType(0)
                            .withTapDBConfig(tapDBConfig)
                            .build();
                    TapBootstrap.init(mainActivity, tapConfig);

                    // Registered once, inside the first-call block. Success does not reply to
                    // script directly but hands off to anti-addiction.
                    TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
                        @Override
                        public void onLoginSuccess(AccessToken accessToken) {
                            Log.d(TAG, "TapTap authorization success");
                            Profile p = TapLoginHelper.getCurrentProfile();
                            loginMap = new HashMap();
                            loginMap.put("code", 0);
                            loginMap.put("name", p.getName());
                            loginMap.put("avatar", p.getAvatar());
                            loginMap.put("openid", p.getOpenid());
                            loginMap.put("unionid", p.getUnionid());
                            loginMap.put("macKey", accessToken.mac_key);
                            loginMap.put("kid", accessToken.kid);
                            // The openid becomes the anti-addiction identifier, and the stored
                            // loginMap waits until that kit reports code 500.
                            antiStartup(p.getOpenid());
                        }

                        @Override
                        public void onLoginCancel() {
                            Log.d(TAG, "TapTap authorization cancelled");
                            Map map = new HashMap();
                            // A cancel is reported immediately with the fixed code -99999, while
                            // an SDK error carries the SDK's own code and message.
                            map.put("code", -99999);
                            map.put("msg", "TapTap authorization cancelled");
                            sendToScript("login", map);
                        }

                        @Override
                        public void onLoginError(AccountGlobalError tapError) {
                            Log.d(TAG, "TapTap authorization failed. cause: " + tapError.getMessage());
                            Map map = new HashMap();
                            map.put("code", tapError.getCode());
                            map.put("msg", tapError.getMessage());
                            sendToScript("login", map);
                        }
                    });
                    Config antiConfig = new Config.Builder()
                            .withClientId(TapClientID)
                            .showSwitchAccount(false)
                            .build();

                    AntiAddictionUIKit.init(mainActivity, antiConfig, new AntiAddictionUICallback() {
                        @Override
                        public void onCallback(int code, Map<String, Object> data) {
                            switch (code){
                                case 1001: // 切换账号按钮
                                    Log.d(TAG, "点击切换账号按钮");
                                    break;
                                case 500: // 登录成功
                                    // Sends the payload stored by onLoginSuccess. With no
                                    // preceding success, null here yields {"code":0,"msg":""}.
                                    sendToScript("login", loginMap);
                                    break;
                                case 1050: // 时长限制
                                    Toast.makeText(mainActivity.getApplicationContext(),"时长限制", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1030: // 未成年无法游戏
                                    Toast.makeText(mainActivity.getApplicationContext(),"未成年玩家当前无法进行游戏", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1000: // 退出
                                    // Passing null makes sendToScript send the default
                                    // {"code":0,"msg":""} under "exit".
                                    sendToScript("exit", null);
                                    break;
                                case 9002: // 关闭实名窗
                                    Log.d(TAG, "实名过程中点击了关闭实名窗");
                                    // Closing the window starts anti-addiction again with the same
                                    // identifier, so the flow resumes instead of ending.
                                    antiStartup(UserIdentifier);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // The ad SDK starts here only, once, with the appId given to login.
                    // OpenADSDK.onRewardVideoAd therefore needs a prior login call.
                    OpenADSDK.initSdk(appId);
                }
                // Set on every call, after the setup block, so repeat calls go straight to
                // startTapLogin.
                isInit = true;
                TapLoginHelper.startTapLogin(mainActivity, "public_profile");
            }
        });
    }

    public static void logout() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the Tap login is cleared. The anti-addiction session, loginMap and isInit
                // stay as they are, and script gets no message.
                TapLoginHelper.logout();
            }
        });
    }

    public static void registerStaticProperties(String staticPropertiesJsonString) {
        try {
            TapDB.registerStaticProperties(new JSONObject(staticPropertiesJsonString));
        } catch (Exception e) {
            Log.e(TAG, "trackEvent error.");
        }
    }

    private static void sendToScript(String key, Map map) {
        // A null map becomes {"code":0,"msg":""}, so every message script receives is a JSON
        // object with a code.
        if (map == null) {
            map = new HashMap();
            map.put("code", 0);
            map.put("msg", "");
        }
        // The key is the event name script listens for, and the map is serialized into a JSON
        // object string.
        JsbBridge.sendToScript(key, new JSONObject(map).toString());
    }

    public static void setUser(String userJsonString) {
        // The string goes straight through without JSON parsing, unlike the other TapDB wrappers.
        TapDB.setUser(userJsonString);
    }

    public static void trackEvent(String eventName, String jsonString) {
        try {
            TapDB.trackEvent(eventName, new JSONObject(jsonString));
        } catch (Exception e) {
            Log.i(TAG, "trackEvent error.");
        }
    }

    public static void unregisterStaticProperty(String propertyName) {
        TapDB.unregisterStaticProperty(propertyName);
    }

    public static void userAdd(String properties) {
        try {
            TapDB.userAdd(new JSONObject(properties));
        } catch (Exception e) {
            Log.e(TAG, "userAdd error.");
        }
    }

    public static void userInitialize(String propsJsonString) {
        try {
            TapDB.userInitialize(new JSONObject(propsJsonString));
        } catch (Exception e) {
            Log.e(TAG, "userInitialize error.");
        }
    }

    public static void userUpdate(String propsJsonString) {
        try {
            TapDB.userUpdate(new JSONObject(propsJsonString));
        } catch (Exception e) {
            Log.e(TAG, "userUpdate error.");
        }
    }

    @Override
    public void init(Context context) {
        Log.i(TAG, "init");
        // The cast assumes an Activity, and a different Context throws ClassCastException.
        mainActivity = (Activity)context;
    }

    @Override
    public void onResume() {
        // Paired with leaveGame in onPause and onDestroy, so each foreground span is marked for
        // the anti-addiction kit.
        AntiAddictionUIKit.enterGame();
    }

    @Override
    public void onPause() {
        AntiAddictionUIKit.leaveGame();
    }

    @Override
    public void onDestroy() {
        AntiAddictionUIKit.leaveGame();
    }
}
