/*
 * Exposes the SDK's game-facing API as static methods, most of which forward to the NPSdkImpl
 * singleton with analytics and channel-specific steps added around them. init records the language
 * and then initialises NPSdkImpl followed by NpAnalysis. login first loads the login configuration
 * when NPConst.INIT_SUCCESS is false. Login and payment listeners are kept in static fields, so
 * each new call replaces the previous one for the whole process. When the middle channel id is 32,
 * the helper also makes TeaAgent lifecycle calls and sends role events through AppLogNewUtils.
 */
package com.netease.npsdk.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.npsdk.analysis.NpAnalysis;
import com.netease.npsdk.base.NPConst;
import com.netease.npsdk.pay.NPPayListener;
import com.netease.npsdk.sh.login.bean.LoginInfo;
import com.netease.npsdk.sh.login.callback.NeInitCallBack;
import com.netease.npsdk.sh.tool.ToolUtils;
import com.netease.npsdk.usercenter.NPLoginListener;
import com.netease.npsdk.usercenter.NPRealNameRegListener;
import com.netease.npsdk.usercenter.NPRoleInfo;
import com.netease.npsdk.usercenter.NPSubmitRoleListener;
import com.netease.npsdk.usercenter.info.UserInfo;
import com.netease.npsdk.utils.IUtils;
import com.netease.npsdk.utils.LogHelper;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NPSDKHelper {
    /**
     * Replaced on every login call. The deferred login callbacks read this field rather than the
     * argument, so a later login call redirects their result.
     */
    public static NPLoginListener loginListener;
    /**
     * Replaced by each recharge or pay call, and this class only stores it.
     */
    public static NPPayListener payListener;

    public static void init(final Activity activity) {
        NPConst.LANG = ToolUtils.getLanguage(activity);
        LogHelper.log("lg++++++" + ToolUtils.getLanguage(activity));
        NPSdkImpl.instance().init(activity);
        // On the first call NpAnalysis is built from this activity's application context, and it
        // then configures its tracking libraries.
        NpAnalysis.getInstance(activity).init();
    }

    public static void login(final Activity activity, NPLoginListener listener) {
        loginListener = listener;
        if (!NPConst.INIT_SUCCESS) {
            // Load the login configuration first, then log in once it is ready
            LoginInfo.initLoginConfig(activity, new NeInitCallBack() {
                @Override
                public void onInitSuccess() {
                    // Uses the static field, so any login call made while the load is pending
                    // decides which listener receives the result.
                    NPSdkImpl.instance().login(activity, NPSDKHelper.loginListener);
                }

                @Override
                public void onInitFail(String initError) {
                    // A failed configuration load is reported as COMMON_ERROR_CODE_FAIL_1 with the
                    // error text, and no login is attempted.
                    NPSDKHelper.loginListener.onLoginFail(NPConst.COMMON_ERROR_CODE_FAIL_1, initError);
                }
            });
        } else {
            NPSdkImpl.instance().login(activity, listener);
        }
    }

    public static void logout(Activity activity) {
        NPSdkImpl.instance().logout(activity);
    }

    public static void switchAccount(Activity activity) {
        NPSdkImpl.instance().switchAccount(activity);
    }

    public static void enterUserCenter(Activity activity) {
        NPSdkImpl.instance().enterUserCenter(activity);
    }

    public static void onStop(Activity activity) {
        NPSdkImpl.instance().onStop(activity);
    }

    public static void onResume(Activity activity) {
        NPSdkImpl.instance().onResume(activity);
        // TeaAgent lifecycle calls run only for channel 32, after NPSdkImpl's own handling.
        if (IUtils.getMiddleChannelId() == 32) {
            TeaAgent.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        NPSdkImpl.instance().onPause(activity);
        if (IUtils.getMiddleChannelId() == 32) {
            TeaAgent.onPause(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        NPSdkImpl.instance().onDestroy(activity);
        // Exit is reported to Tracking after NPSdkImpl handles destruction.
        NpAnalysis.getInstance(activity).AnalysisExit();
    }

    public static void exit(Activity activity) {
        NPSdkImpl.instance().exit(activity);
    }

    public static void showFloatView(Activity activity) {
        NPSdkImpl.instance().showFloatView(activity);
    }

    public static void hideFloatView(Activity activity) {
        NPSdkImpl.instance().hideFloatView(activity);
    }

    public static void rechargeCurrency(Activity activity, String orderStr, NPPayListener payResultListener) {
        payListener = payResultListener;
        NPSdkImpl.instance().rechargeCurrency(activity, orderStr, payResultListener);
    }

    public static void rechargeWallet(Activity activity, String orderId, NPPayListener payResultListener) {
        payListener = payResultListener;
        NPSdkImpl.instance().rechargeWallet(activity, orderId, payResultListener);
    }

    public static void pay(Activity activity, NPPayInfo info, NPPayListener payResultListener) {
        payListener = payResultListener;
        // The cast applies to productPrice before the division, so fractions are kept: 650 becomes
        // 6.5. The order is reported before NPSdkImpl.pay starts.
        NpAnalysis.getInstance(activity).AnalysisOrder(info.orderid, info.getCurrentcyType(), (float) info.productPrice / 100);
        NPSdkImpl.instance().pay(activity, info, payResultListener);
    }

    public static void submitRoleInfo(Activity activity, NPRoleInfo roleInfo, NPSubmitRoleListener roleListener) {
        NPSdkImpl.instance().submitRoleInfo(activity, roleInfo, roleListener);
    }

    public static void realNameRegister(Activity activity, String realName, String mobileNum, String idCardNum, NPRealNameRegListener realNameListener) {
        NPSdkImpl.instance().realNameRegister(activity, realName, mobileNum, idCardNum, realNameListener);
    }

    public static void antiAddictionQuery(Activity activity, NPInfoListener npInfoListener) {
        NPSdkImpl.instance().antiAddictionQuery(activity, npInfoListener);
    }

    public static void checkGiftCode(Activity activity, String code, NPInfoListener npInfoListener) {
        NPSdkImpl.instance().checkGiftCode(activity, code, npInfoListener);
    }

    public static String getSdkVersion() {
        return NPConst.NPSDK_VERSION;
    }

    public static void showUserCenter(Activity activity) {
        NPSdkImpl.instance().showUserCenter(activity);
    }

    public static boolean isRealnameVerified(Activity activity) {
        boolean isVerifyState = false;
        if (!IUtils.getLoginFlag()) {
            // When no user is logged in, a toast is shown and false is returned without reading
            // the verification state.
            Toast.makeText(activity, "用户还未登录", Toast.LENGTH_SHORT).show();
        } else {
            // Only a value of exactly 1 counts as verified, and any other value yields false.
            isVerifyState = UserInfo.getVerified() == 1;
        }
        return isVerifyState;
    }

    public static void setUpdateRoleLevel(int roleLevel) {
        if (IUtils.getMiddleChannelId() == 32) {
            // Other channels do not report the level at all.
            EventUtils.setUpdateLevel(roleLevel);
        }
    }

    public static void setCreateGameRole(String roleInfo) {
        if (IUtils.getMiddleChannelId() == 32) {
            try {
                // Null or empty input sends nothing. Malformed JSON raises JSONException, which is
                // caught and printed, so no event is sent.
                if (!TextUtils.isEmpty(roleInfo)) {
                    JSONObject item = new JSONObject(roleInfo);
                    JSONObject obj = new JSONObject();
                    Iterator<String> iterator = item.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Keys are lowercased and every value is sent in string form, e.g.
                        // {"RoleId":12} becomes {"roleid":"12"}. Keys that differ only in case
                        // collapse into one, and the later put overwrites the earlier value.
                        obj.put(key.toLowerCase(), item.optString(key));
                    }
                    LogHelper.log("obj++++++++++" + obj.toString());
                    AppLogNewUtils.onEventV3("create_gamerole", obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setRoleData(String roleInfo) {
        if (IUtils.getMiddleChannelId() == 32) {
            try {
                // Same conversion as setCreateGameRole, but sent under the set_role_data event
                // name.
                if (!TextUtils.isEmpty(roleInfo)) {
                    JSONObject item = new JSONObject(roleInfo);
                    JSONObject obj = new JSONObject();
                    Iterator<String> iterator = item.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        obj.put(key.toLowerCase(), item.optString(key));
                    }
                    LogHelper.log("obj++++++++++" + obj.toString());
                    AppLogNewUtils.onEventV3("set_role_data", obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
