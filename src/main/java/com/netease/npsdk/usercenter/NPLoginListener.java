/*
 * Login results, plus onLogout, which logout and switchAccount trigger.
 */
package com.netease.npsdk.usercenter;

public interface NPLoginListener {
    void onLoginSuccess(String userId, String token);

    void onLoginFail(int code, String msg);

    void onLogout();
}
