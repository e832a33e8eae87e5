package com.taptap.sdk;

import java.util.UUID;

/**
 * Plain stand-in of the TapTap sign-in SDK's token: a fresh key pair for each sign-in.
 */
public class AccessToken {
    public final String kid = UUID.randomUUID().toString();
    public final String mac_key = UUID.randomUUID().toString();
}
