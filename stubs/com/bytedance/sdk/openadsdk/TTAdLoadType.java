package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in of the ad SDK's load types.
 */
public enum TTAdLoadType {
    LOAD
}
