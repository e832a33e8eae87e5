package com.taptap.sdk;

/**
 * Plain stand-in of the TapTap sign-in SDK's player profile.
 */
public class Profile {
    private final String name;
    private final String avatar;
    private final String openid;
    private final String unionid;

    public Profile(String name, String avatar, String openid, String unionid) {
        this.name = name;
        this.avatar = avatar;
        this.openid = openid;
        this.unionid = unionid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
