/*
 * Static process-wide values: the channel id set during init, and the login flag set on login
 * success and cleared on logout.
 */
package com.netease.npsdk.utils;

public class IUtils {
    private static int middleChannelId;
    private static boolean loginFlag;

    public static int getMiddleChannelId() {
        return middleChannelId;
    }

    public static void setMiddleChannelId(int channelId) {
        middleChannelId = channelId;
    }

    /**
     * Read by enterUserCenter to decide between opening the page and a toast.
     */
    public static boolean getLoginFlag() {
        return loginFlag;
    }

    public static void setLoginFlag(boolean flag) {
        loginFlag = flag;
    }
}
