package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK: each call only logs itself. */
public class TeaAgent {
    public static void init(TeaConfig config) {
        Log.i("TeaAgent", "init " + config.appName + " " + config.channel + " " + config.aid);
    }

    public static void setDebug(boolean debug) {
        Log.i("TeaAgent", "setDebug " + debug);
    }

    public static void onResume(Context context) {
        Log.i("TeaAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("TeaAgent", "onPause");
    }
}
