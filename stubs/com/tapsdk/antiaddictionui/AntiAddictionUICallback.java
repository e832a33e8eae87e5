package com.tapsdk.antiaddictionui;

import java.util.Map;

/**
 * Plain stand-in of the anti-addiction SDK: what it calls back with a result code.
 */
public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> data);
}
