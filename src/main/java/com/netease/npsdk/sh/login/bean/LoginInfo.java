/*
 * Runs the init request and, when its code is success, stores the server's login_type in
 * NPConst.LOGIN_TYPE_DEFAULT for later login requests and sets NPConst.INIT_SUCCESS before
 * notifying the callback.
 */
package com.netease.npsdk.sh.login.bean;

import android.app.Activity;

import com.netease.npsdk.base.NPConst;
import com.netease.npsdk.helper.NPInfoListener;
import com.netease.npsdk.sh.login.callback.NeInitCallBack;
import com.netease.npsdk.sh.tool.ToolUtils;

import org.json.JSONObject;

public class LoginInfo {
    public static void initLoginConfig(Activity activity, final NeInitCallBack callBack) {
        ToolUtils.request(activity, new NPInfoListener() {
            @Override
            public void onInfo(int code, JSONObject info) {
                if (code == NPConst.COMMON_ERROR_CODE_SUCCESS) {
                    NPConst.LOGIN_TYPE_DEFAULT = info.optString("login_type");
                    NPConst.INIT_SUCCESS = true;
                    callBack.onInitSuccess();
                } else {
                    // Failure passes the fixed NPConst.INIT_FAIL constant rather than the answer's
                    // msg, and leaves INIT_SUCCESS unchanged.
                    callBack.onInitFail(NPConst.INIT_FAIL);
                }
            }
        }, "init");
    }
}
