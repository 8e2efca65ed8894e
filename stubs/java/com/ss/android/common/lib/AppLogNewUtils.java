package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

/** Stand-in for the ad SDK: each call only logs itself. */
public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLogNewUtils", event + " " + params);
    }
}
