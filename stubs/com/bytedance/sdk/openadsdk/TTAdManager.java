package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Plain stand-in of the ad SDK's manager, which makes the object that loads ads.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
