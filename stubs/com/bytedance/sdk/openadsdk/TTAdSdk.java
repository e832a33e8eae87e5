package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Plain stand-in of the ad SDK: it starts when its settings have an app id.
 */
public class TTAdSdk {
    static boolean started;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        started = !TextUtils.isEmpty(config.getAppId());
        if (started) {
            callback.success();
        } else {
            callback.fail(4000, "app id is empty");
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
