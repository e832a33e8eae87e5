/*
 * Holds one eagerly built instance with a fixed list of services, ServiceTapSDK then OpenADSDK,
 * and sends init and every life-cycle call to each of them in that order. A service implements
 * SDKInterface and overrides only the callbacks it needs; the others do nothing.
 */
package com.cocos.service;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Creates the services, calls their init with the activity and forwards the activity's life cycle
 * to them.
 */
public class SDKWrapper {
    private static final SDKWrapper mInstance = new SDKWrapper();
    /**
     * Arrays.asList gives a fixed-size list, so services are added here rather than at run time,
     * and their order here decides which one is set up first.
     */
    private final List<SDKInterface> serviceInstances = Arrays.asList(new ServiceTapSDK(), new OpenADSDK());

    public static SDKWrapper shared() {
        return mInstance;
    }

    public void init(Context context) {
        for (SDKInterface sdk : serviceInstances) {
            sdk.init(context);
        }
    }

    public void onResume() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onResume();
        }
    }

    public void onPause() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onPause();
        }
    }

    public void onDestroy() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onDestroy();
        }
    }

    public interface SDKInterface {
        default void init(Context context) {}

        default void onResume() {}

        default void onPause() {}

        default void onDestroy() {}
    }
}
