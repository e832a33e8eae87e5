/*
 * Forwards the launcher activity's life cycle to SDKWrapper's shared instance: onCreate passes the
 * activity itself to init, and resume, pause and destroy follow, each after its super call so the
 * services run once the base Activity has done its part.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.service.SDKWrapper;

/**
 * The launcher activity: hands itself and its life cycle to the services through SDKWrapper.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.shared().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.shared().onDestroy();
    }
}
