package com.tds.tapdb.sdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Small working replacement of the TapDB analytics SDK: keeps the user, the static properties and
 * the device and user properties, and logs each record that it would send, as JSON, under the tag
 * "TapDB". An event carries the current static properties and user.
 */
public class TapDB {
    private static final String TAG = "TapDB";
    private static String userId;
    private static String userName;
    private static final Map<String, Object> staticProperties = new TreeMap<>();
    private static final Map<String, Object> deviceProperties = new TreeMap<>();
    private static final Map<String, Object> userProperties = new TreeMap<>();

    private interface Change {
        Object apply(Map<String, Object> target, String key, Object value);
    }

    public static void init(String clientId, String channel, String gameVersion) {
        send("init", Map.of("client_id", clientId, "channel", channel, "version", gameVersion));
    }

    public static void setUser(String id) {
        userId = id;
        send("user_login", Map.of());
    }

    public static void setName(String name) {
        userName = name;
        send("user_name", Map.of("name", name));
    }

    public static void clearUser() {
        send("user_logout", Map.of());
        userId = null;
        userName = null;
    }

    public static void trackEvent(String name, JSONObject properties) {
        Map<String, Object> all = new TreeMap<>(staticProperties);
        apply(all, properties, Map::put);
        send("track", Map.of("name", name, "properties", new JSONObject(all)));
    }

    public static void registerStaticProperties(JSONObject properties) {
        apply(staticProperties, properties, Map::put);
    }

    public static void unregisterStaticProperty(String name) {
        staticProperties.remove(name);
    }

    public static void clearStaticProperties() {
        staticProperties.clear();
    }

    public static void deviceInitialize(JSONObject properties) {
        change("device", deviceProperties, properties, Map::putIfAbsent);
    }

    public static void deviceUpdate(JSONObject properties) {
        change("device", deviceProperties, properties, Map::put);
    }

    public static void deviceAdd(JSONObject properties) {
        change("device", deviceProperties, properties, TapDB::add);
    }

    public static void userInitialize(JSONObject properties) {
        change("user", userProperties, properties, Map::putIfAbsent);
    }

    public static void userUpdate(JSONObject properties) {
        change("user", userProperties, properties, Map::put);
    }

    public static void userAdd(JSONObject properties) {
        change("user", userProperties, properties, TapDB::add);
    }

    private static Object add(Map<String, Object> target, String key, Object value) {
        return target.merge(key, value, (a, b) -> ((Number) a).doubleValue() + ((Number) b).doubleValue());
    }

    private static void apply(Map<String, Object> target, JSONObject properties, Change change) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            change.apply(target, key, properties.opt(key));
        }
    }

    private static void change(String type, Map<String, Object> target, JSONObject properties, Change change) {
        apply(target, properties, change);
        send(type, Map.of("properties", new JSONObject(target)));
    }

    /**
     * Only logs each record under the tag TapDB, unlike the TapDB SDK, which sends its records to
     * the TapDB service.
     */
    private static void send(String type, Map<String, Object> fields) {
        Map<String, Object> record = new HashMap<>(fields);
        record.put("type", type);
        record.put("user", userId);
        record.put("user_name", userName);
        Log.i(TAG, new JSONObject(record).toString());
    }
}
