package com.taptap.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Plain stand-in of the TapTap sign-in SDK: with no connected network sign-in fails; otherwise a
 * dialog asks the player to authorise one local test account.
 */
public class TapLoginHelper {
    private static final Profile TEST_ACCOUNT =
            new Profile("Test Player", "avatar://test-player", "test-openid", "test-unionid");
    private static TapLoginResultCallback callback;
    private static Profile currentProfile;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * Signs in through a local dialog for one fixed test account, unlike the TapTap SDK, which
     * authorises through TapTap's own sign-in, and the requested permissions are ignored.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            callback.onLoginError(new AccountGlobalError(-1, "No network connection"));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("TapTap")
                .setMessage("Sign in as " + TEST_ACCOUNT.getName() + "?")
                .setCancelable(false)
                .setPositiveButton("Authorise", (dialog, which) -> {
                    currentProfile = TEST_ACCOUNT;
                    callback.onLoginSuccess(new AccessToken());
                })
                .setNegativeButton("Cancel", (dialog, which) -> callback.onLoginCancel())
                .show();
    }

    public static void logout() {
        currentProfile = null;
    }
}
