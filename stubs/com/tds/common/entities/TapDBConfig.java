package com.tds.common.entities;

/**
 * Plain stand-in of the TapTap SDK's TapDB settings, read by TapBootstrap.
 */
public class TapDBConfig {
    private boolean enable;
    private String channel;
    private String gameVersion;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getChannel() {
        return channel;
    }

    public String getGameVersion() {
        return gameVersion;
    }
}
