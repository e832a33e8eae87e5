package com.tds.common.entities;

import android.content.Context;

/**
 * Plain stand-in of the TapTap SDK's settings: keeps the client id and the TapDB settings, which
 * TapBootstrap reads.
 */
public class TapConfig {
    public String clientId;
    public TapDBConfig dbConfig;

    public static class Builder {
        private final TapConfig config = new TapConfig();

        public Builder withAppContext(Context context) {
            return this;
        }

        public Builder withClientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        /**
         * Token, server URL, region and context are dropped here, unlike the SDK's builder, which
         * keeps them.
         */
        public Builder withClientToken(String clientToken) {
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            return this;
        }

        public Builder withRegionType(int regionType) {
            return this;
        }

        public Builder withTapDBConfig(TapDBConfig dbConfig) {
            config.dbConfig = dbConfig;
            return this;
        }

        public TapConfig build() {
            return config;
        }
    }
}
