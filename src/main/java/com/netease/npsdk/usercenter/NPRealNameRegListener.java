/*
 * Receives the real-name request's code and message, whatever the code.
 */
package com.netease.npsdk.usercenter;

public interface NPRealNameRegListener {
    void onRealNameRegResult(int code, String msg);
}
