package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;

/**
 * Plain stand-in of the anti-addiction SDK: real-name verification is a dialog (confirm gives
 * code 500, close gives 9002), exit gives 1000, and play time is only logged.
 */
public class AntiAddictionUIKit {
    private static final String TAG = "AntiAddiction";
    private static AntiAddictionUICallback callback;

    public static void init(Activity activity, Config config, AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    public static void startup(Activity activity, String identifier, boolean isTapUser) {
        new AlertDialog.Builder(activity)
                .setTitle("Real-name verification")
                .setMessage("Verify the player " + identifier + "?")
                .setCancelable(false)
                .setPositiveButton("Confirm", (dialog, which) -> callback.onCallback(500, null))
                .setNegativeButton("Close", (dialog, which) -> callback.onCallback(9002, null))
                .show();
    }

    public static void exit() {
        callback.onCallback(1000, null);
    }

    /**
     * enterGame and leaveGame only log here, unlike the SDK, which tracks play time with them.
     */
    public static void enterGame() {
        Log.i(TAG, "enterGame");
    }

    public static void leaveGame() {
        Log.i(TAG, "leaveGame");
    }
}
