/*
 * Init outcome; failure carries a fixed error constant, not the server message.
 */
package com.netease.npsdk.sh.login.callback;

public interface NeInitCallBack {
    void onInitSuccess();

    void onInitFail(String initError);
}
