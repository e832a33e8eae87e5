package com.cocos.lib;

import android.util.Log;

/**
 * Plain stand-in of the Cocos engine's bridge to script: logs each message that script would
 * receive, under the tag "JsbBridge", as its key, a space and its JSON.
 */
public class JsbBridge {
    public static void sendToScript(String key, String json) {
        // Only logs, unlike the engine's JsbBridge, which passes the message to script.
        Log.i("JsbBridge", key + " " + json);
    }
}
