/*
 * Turns Robolectric's captured log into what the tests check: JsbBridge lines are split into key
 * and JSON, TapDB lines are parsed as JSON and filtered by their type field, and answer clicks a
 * dialog button and then runs the main looper so the click's work is finished before the test
 * reads anything.
 */
package com.cocos.service;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays script's part in the tests: reads what script receives and what TapDB records from the
 * log, and answers the stand-ins' dialogs as a player would.
 */
final class Script {
    /** The messages that script received under this key. */
    static List<JSONObject> received(String key) throws Exception {
        // The trailing space stops a key such as "login" from matching a longer key that begins
        // with it; a null type keeps every match.
        return logged("JsbBridge", key + " ", null);
    }

    /** The records of this type that TapDB sent. */
    static List<JSONObject> records(String type) throws Exception {
        // TapDB lines are whole JSON objects, so an empty prefix takes every line and the type
        // field, such as "init" or "track", picks the records.
        return logged("TapDB", "", type);
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Presses a button of the dialog shown last, such as AlertDialog.BUTTON_POSITIVE. */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, such as the dialog's listener, so
        // its log lines exist before the next read.
        ShadowLooper.idleMainLooper();
    }

    private static List<JSONObject> logged(String tag, String prefix, String type) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(tag)) {
            if (log.msg.startsWith(prefix)) {
                // A matching line whose remainder is not JSON makes JSONObject throw, and the
                // exception goes to the caller through throws.
                JSONObject json = new JSONObject(log.msg.substring(prefix.length()));
                // With a type given, a record lacking a "type" field makes getString throw rather
                // than being skipped.
                if (type == null || type.equals(json.getString("type"))) {
                    found.add(json);
                }
            }
        }
        return found;
    }
}
