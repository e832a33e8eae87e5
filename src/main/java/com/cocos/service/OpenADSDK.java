/*
 * Connects script calls to the Pangle ad SDK for rewarded video. init stores the host activity,
 * initSdk configures and starts the SDK and creates the ad loader, and onRewardVideoAd requests an
 * ad for a slot ID. A fresh listener per request shows the ad as soon as it is loaded or cached,
 * and a verified reward is reported to script as "onRewardVideoAd" with {"code":0}. The static
 * mainActivity and mTTAdNative are shared by all calls, so the order must be init, then initSdk,
 * then onRewardVideoAd.
 */
package com.cocos.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cocos.lib.JsbBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OpenADSDK implements SDKWrapper.SDKInterface {
    private static final String TAG = OpenADSDK.class.getSimpleName();
    /**
     * Set by init. It is the context for SDK startup and loader creation, and the activity each ad
     * is shown on.
     */
    private static Activity mainActivity;
    /**
     * Created only in initSdk and dereferenced by onRewardVideoAd, so no ad can be requested
     * before initSdk has run.
     */
    private static TTAdNative mTTAdNative;

    /**
     * 初始化pangle sdk
     *
     * @param appID  应用ID
     */
    public static void initSdk(String appID) {
        // Both TTAdSdk.init and createAdNative receive mainActivity, so init must already have
        // stored it. In the shown code this runs only from ServiceTapSDK.login, on its first call.
        Log.i(TAG, "initSdk");
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appID)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("万卡奇兵")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true) //打开调试日志
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .asyncInit(true) //异步加载SDK
                .build();
        // The init outcome is only logged and never passed to script, so a failed start shows only
        // in logcat.
        TTAdSdk.InitCallback initCallback = new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.i(TAG, "initCallback success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "initCallback fail:" + code + ":" + msg);
            }
        };
        //初始化sdk
        TTAdSdk.init(mainActivity, config, initCallback);
        //创建TTAdNative对象，用于调用广告请求接口
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActivity);
    }

    /**
     * 激励视频
     *
     * @param param  激励视频ID
     */
    public static void onRewardVideoAd(String param) {
        Log.i(TAG, "onRewardVideoAd:" + param);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(param) //广告位id
                .setAdLoadType(TTAdLoadType.LOAD)//广告加载类型
                .build();
        // Each request gets its own listener and therefore its own ad field. The guard in handleAd
        // stops a second show within one request, but separate requests each show their own ad.
        mTTAdNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(mainActivity));
    }

    @Override
    public void init(Context context) {
        Log.i(TAG, "init");
        // The cast assumes SDKWrapper hands over an Activity. Any other Context throws
        // ClassCastException here.
        mainActivity = (Activity)context;
    }

    /**
     * Both onRewardVideoAdLoad and onRewardVideoCached(ad) route to handleAd, so whichever of them
     * arrives first shows the ad.
     */
    private static class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
        private final Activity activity;
        private TTRewardVideoAd ad;

        public RewardVideoLoadListener(Activity activity) {
            this.activity = activity;
        }

        public void handleAd(TTRewardVideoAd ad) {
            // The field keeps the ad once shown, so the cached callback of the same request does
            // not show it again.
            if (this.ad != null){
                return;
            }
            this.ad = ad;
            // The interaction listener is attached before showing, so the reward callback can
            // reach script.
            ad.setRewardAdInteractionListener(new RewardVideoInteractionListener());
            showAd();
        }

        public void showAd() {
            // showAd does nothing until handleAd has stored an ad.
            if (ad == null){
                return;
            }
            ad.showRewardVideoAd(activity);
        }

        @Override
        public void onError(int code, String message) {
            // A load error is only logged, and script receives no message for it.
            Log.e(TAG, "Callback --> onError: " + code + ", " + message);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Log.i(TAG, "Callback --> onRewardVideoAdLoad");
            handleAd(ad);
        }

        /**
         * The no-argument cached callback is ignored. Only the overload that carries the ad leads
         * to showing.
         */
        @Override
        public void onRewardVideoCached() {
        }
        /**
         * 视频缓存到本地的回调，直接展示广告
         */
        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            Log.i(TAG, "Callback --> onRewardVideoCached");
            handleAd(ad);
        }
    }

    /**
     * Only onRewardArrived talks to script. The other callbacks just log.
     */
    private static class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> rewardVideoAd show");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> rewardVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> rewardVideoAd close");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> rewardVideoAd complete");
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> rewardVideoAd error");
        }

        /**
         * 获取到具体的奖励时调用
         *
         * @param rewardVerify 是否正常奖励
         * @param rewardType 奖励类型
         * @param extraInfo 额外信息
         */
        @Override
        public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {
            Log.i(TAG, "onRewardArrived=>isRewardValid:" + rewardVerify + " rewardType:" + rewardType);
            // Only a verified reward sends anything. Skips, closes, video errors and unverified
            // rewards send no message, so script sees the single payload {"code":0} or nothing.
            if(rewardVerify){
                Map map = new HashMap();
                map.put("code", 0);
                JsbBridge.sendToScript("onRewardVideoAd", new JSONObject(map).toString());
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {}

        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
        }
    }
}
