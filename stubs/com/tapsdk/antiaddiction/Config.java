package com.tapsdk.antiaddiction;

/**
 * Plain stand-in of the anti-addiction SDK's config: the stand-in reads none of it.
 */
public class Config {
    public static class Builder {
        /**
         * Ignores the client id, unlike the SDK.
         */
        public Builder withClientId(String clientId) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
