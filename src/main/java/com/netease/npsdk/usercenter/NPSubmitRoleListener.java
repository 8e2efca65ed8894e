/*
 * Receives the role submission's code and message, whatever the code.
 */
package com.netease.npsdk.usercenter;

public interface NPSubmitRoleListener {
    void onSubmitRoleResult(int code, String msg);
}
