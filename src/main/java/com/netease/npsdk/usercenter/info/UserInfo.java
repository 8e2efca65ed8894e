/*
 * Holds the current session in static fields: a successful login replaces all four at once, logout
 * resets them to null and 0, and real-name success sets only the verified value to 1.
 */
package com.netease.npsdk.usercenter.info;

public class UserInfo {
    private static String userId;
    private static String token;
    private static String loginType;
    private static int verified;

    public static void setUserInfo(String id, String userToken, String type, int verifiedState) {
        userId = id;
        token = userToken;
        loginType = type;
        verified = verifiedState;
    }

    public static void setVerified(int verifiedState) {
        verified = verifiedState;
    }

    /**
     * Null before login and after logout, which ToolUtils.request turns into a body without a
     * token.
     */
    public static String getToken() {
        return token;
    }

    public static String getLoginType() {
        return loginType;
    }

    public static int getVerified() {
        return verified;
    }
}
