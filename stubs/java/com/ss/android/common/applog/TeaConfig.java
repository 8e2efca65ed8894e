package com.ss.android.common.applog;

/** Stand-in for the ad SDK's configuration. */
public class TeaConfig {
    String appName;
    String channel;
    int aid;
}
