package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

/**
 * Plain stand-in of the ad SDK's loader: a started SDK and a slot with a code id load an ad, which
 * is reported, as the real SDK does, as loaded and then as cached; otherwise onError is called.
 */
public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * Loads at once with no network, unlike the ad SDK, whose load calls back later.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!TTAdSdk.started || TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(40000, TTAdSdk.started ? "code id is empty" : "ad sdk not started");
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }
}
