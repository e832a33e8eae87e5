package com.tapsdk.bootstrap;

import android.content.Context;

import com.tds.common.entities.TapConfig;
import com.tds.tapdb.sdk.TapDB;

/**
 * Plain stand-in of the TapTap SDK's start: keeps the settings and, when TapDB is enabled in them,
 * starts TapDB with the channel and game version.
 */
public class TapBootstrap {
    private static TapConfig tapConfig;

    public static void init(Context context, TapConfig config) {
        tapConfig = config;
        if (config.dbConfig != null && config.dbConfig.isEnable()) {
            TapDB.init(config.clientId, config.dbConfig.getChannel(), config.dbConfig.getGameVersion());
        }
    }
}
