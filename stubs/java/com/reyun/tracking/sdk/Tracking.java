package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/** Stand-in for the ad SDK: each call only logs itself. */
public class Tracking {
    private static void log(Object... call) {
        Log.i("Tracking", Arrays.toString(call));
    }

    public static void initWithKeyAndChannelId(Context context, String key, String channelId) {
        log("initWithKeyAndChannelId", key, channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        log("setRegisterWithAccountID", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        log("setLoginSuccessBusiness", accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        log("setPayment", transactionId, paymentType, currencyType, currencyAmount);
    }

    public static void setEvent(String eventName) {
        log("setEvent", eventName);
    }

    public static void setOrder(String transactionId, String currencyType, float currencyAmount) {
        log("setOrder", transactionId, currencyType, currencyAmount);
    }

    public static void exitSdk() {
        log("exitSdk");
    }
}
