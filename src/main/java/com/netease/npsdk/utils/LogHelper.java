/*
 * Writes debug messages to Logcat under the NPSDK tag.
 */
package com.netease.npsdk.utils;

import android.util.Log;

public class LogHelper {
    public static void log(String msg) {
        Log.d("NPSDK", msg);
    }
}
