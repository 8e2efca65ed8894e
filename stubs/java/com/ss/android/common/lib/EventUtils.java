package com.ss.android.common.lib;

import android.util.Log;

/** Stand-in for the ad SDK: each call only logs itself. */
public class EventUtils {
    public static void setUpdateLevel(int level) {
        Log.i("EventUtils", "setUpdateLevel " + level);
    }

    public static void setRegister(String method, boolean success) {
        Log.i("EventUtils", "setRegister " + method + " " + success);
    }

    public static void setPurchase(String type, String name, String id, int number, String channel, String currency, boolean success, int amount) {
        Log.i("EventUtils", "setPurchase " + channel + " " + currency + " " + success + " " + amount);
    }
}
