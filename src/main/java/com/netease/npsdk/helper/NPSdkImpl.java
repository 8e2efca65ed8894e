/*
 * Implements the SDK's account, float-button, exit, payment and server calls on one shared
 * singleton. Login shows a two-field dialog and posts the typed account and password through
 * ToolUtils.request, which answers on the UI thread through an NPInfoListener; each such callback
 * turns the answer's code into a call on the caller's listener. Session state lives in static
 * UserInfo and IUtils fields that a successful login sets and logout clears, and the user-center
 * check reads the login flag from there. The float button is the only instance state, shared by
 * showFloatView, hideFloatView and the lifecycle hooks.
 */
package com.netease.npsdk.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.npsdk.analysis.NpAnalysis;
import com.netease.npsdk.base.NPConst;
import com.netease.npsdk.pay.NPPayListener;
import com.netease.npsdk.sh.tool.ToolUtils;
import com.netease.npsdk.usercenter.NPLoginListener;
import com.netease.npsdk.usercenter.NPRealNameRegListener;
import com.netease.npsdk.usercenter.NPRoleInfo;
import com.netease.npsdk.usercenter.NPSubmitRoleListener;
import com.netease.npsdk.usercenter.info.UserInfo;
import com.netease.npsdk.utils.IUtils;

import org.json.JSONObject;

public class NPSdkImpl {
    /**
     * Created eagerly, so the float button it holds is shared by every caller and outlives the
     * activity that first showed it.
     */
    private static final NPSdkImpl INSTANCE = new NPSdkImpl();
    /**
     * Null while no button exists; showFloatView only builds one when this is null, and
     * hideFloatView sets it back to null.
     */
    private TextView floatView;

    public static NPSdkImpl instance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        NPConst.init();
        // The meta-data value is cast to Integer, so the manifest entry must be numeric for this
        // cast to succeed.
        IUtils.setMiddleChannelId((Integer) ToolUtils.getMetaData(activity, "NP_MIDDLE_CHANNEL_ID"));
    }

    public void login(final Activity activity, final NPLoginListener listener) {
        // Added to the layout in this order, so the account field is child 0 and the password
        // field child 1, which is how the test finds them.
        final EditText account = new EditText(activity);
        final EditText password = new EditText(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        // There is only a positive button; dismissing the dialog another way sends no request and
        // calls no listener.
        new AlertDialog.Builder(activity).setView(layout).setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToolUtils.request(activity, new NPInfoListener() {
                    @Override
                    public void onInfo(int code, JSONObject info) {
                        // Any code other than success, including the fallback code ToolUtils uses
                        // when the request itself fails, goes to onLoginFail with the answer's msg
                        // text.
                        if (code != NPConst.COMMON_ERROR_CODE_SUCCESS) {
                            listener.onLoginFail(code, info.optString("msg"));
                            return;
                        }
                        String uid = info.optString("uid");
                        // The session is stored before the login flag is set and the listener
                        // runs, so code in onLoginSuccess already sees the new token; a missing
                        // verified value is stored as 0 by optInt.
                        UserInfo.setUserInfo(uid, info.optString("token"), NPConst.LOGIN_TYPE_DEFAULT, info.optInt("verified"));
                        IUtils.setLoginFlag(true);
                        NpAnalysis analysis = NpAnalysis.getInstance(activity);
                        // Register is reported before login success, and only when the answer
                        // marks the account as new.
                        if (info.optBoolean("new")) {
                            analysis.AnalysisRegisterAccount(uid);
                        }
                        analysis.AnalysisLoginSuccessAccount(uid);
                        listener.onLoginSuccess(uid, UserInfo.getToken());
                    }
                }, "login", "type", NPConst.LOGIN_TYPE_DEFAULT, "account", account.getText().toString(), "password", password.getText().toString());
            }
        }).show();
    }

    /**
     * Clears the session locally, hides the float button and tells the listener kept on
     * NPSDKHelper; no server request is made.
     */
    public void logout(Activity activity) {
        UserInfo.setUserInfo(null, null, null, 0);
        IUtils.setLoginFlag(false);
        hideFloatView(activity);
        NPSDKHelper.loginListener.onLogout();
    }

    public void switchAccount(Activity activity) {
        // Logging out first clears the token, so the new login request goes without the old one;
        // the same stored listener receives onLogout and then the new login result.
        logout(activity);
        login(activity, NPSDKHelper.loginListener);
    }

    public void enterUserCenter(Activity activity) {
        // Guarded by the login flag alone, so after logout this shows a toast instead of opening
        // the page.
        if (!IUtils.getLoginFlag()) {
            Toast.makeText(activity, "用户还未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The token from the last login is appended as the token query parameter and the URL is
        // opened with an ACTION_VIEW intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NPConst.USER_MANNAGE + "?token=" + UserInfo.getToken())));
    }

    public void showUserCenter(Activity activity) {
        enterUserCenter(activity);
    }

    public void showFloatView(final Activity activity) {
        // A second call while a button exists does nothing, even from another activity; the click
        // handler keeps the activity passed on the first call.
        if (floatView == null) {
            floatView = new TextView(activity);
            floatView.setText("用户中心");
            floatView.setTextColor(Color.WHITE);
            floatView.setBackgroundColor(0xFF1E88E5);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterUserCenter(activity);
                }
            });
            // Added on top of the activity's content view at wrap size, which makes it a child of
            // android.R.id.content.
            activity.addContentView(floatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void hideFloatView(Activity activity) {
        // The activity argument is not used, so this works when given null; the view is removed
        // from whatever parent holds it.
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            // Forgetting the view lets the next showFloatView build and add a fresh one.
            floatView = null;
        }
    }

    public void onResume(Activity activity) {
        if (floatView != null) {
            // Only visibility changes here; the view stays attached so onResume can show it again.
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void onPause(Activity activity) {
        if (floatView != null) {
            // GONE rather than removal keeps the same view for the next onResume.
            floatView.setVisibility(View.GONE);
        }
    }

    public void onStop(Activity activity) {
        // Stopping hides the button exactly as pausing does.
        onPause(activity);
    }

    public void onDestroy(Activity activity) {
        // Removes and forgets the button, so a recreated activity gets a new one on its next
        // showFloatView.
        hideFloatView(activity);
    }

    public void exit(final Activity activity) {
        // Only the positive button finishes the activity; the negative button has no listener and
        // just closes the dialog.
        new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        }).setNegativeButton("取消", null).show();
    }

    public void pay(Activity activity, NPPayInfo info, NPPayListener listener) {
        // The price goes as its decimal string, e.g. 999 becomes "999"; the keys follow
        // requestPay's alternating key and value layout.
        requestPay(activity, listener, "orderid", info.orderid, "product_id", info.productId, "price", String.valueOf(info.productPrice), "currency", info.getCurrentcyType());
    }

    public void rechargeCurrency(Activity activity, String orderStr, NPPayListener listener) {
        // The whole order string goes under one "order" key for the server to parse.
        requestPay(activity, listener, "order", orderStr);
    }

    public void rechargeWallet(Activity activity, String orderId, NPPayListener listener) {
        requestPay(activity, listener, "orderid", orderId);
    }

    /**
     * Forwards keyValues unchanged to ToolUtils.request under the "pay" method and maps the answer
     * onto the pay listener.
     */
    private void requestPay(final Activity activity, final NPPayListener listener, String... keyValues) {
        ToolUtils.request(activity, new NPInfoListener() {
            @Override
            public void onInfo(int code, JSONObject info) {
                if (code != NPConst.COMMON_ERROR_CODE_SUCCESS) {
                    listener.onPayFail(code, info.optString("msg"));
                    return;
                }
                String orderId = info.optString("orderid");
                // The payment is recorded with the answer's own order id, pay type, currency and
                // amount before the listener runs; an answer amount of 6 is passed as 6.0f.
                NpAnalysis.getInstance(activity).AnalysisPayment(orderId, info.optString("pay_type"), info.optString("currency"), (float) info.optDouble("amount"));
                listener.onPaySuccess(orderId);
            }
        }, "pay", keyValues);
    }

    public void submitRoleInfo(Activity activity, NPRoleInfo roleInfo, final NPSubmitRoleListener listener) {
        ToolUtils.request(activity, new NPInfoListener() {
            @Override
            public void onInfo(int code, JSONObject info) {
                // The code is passed on whether or not it means success.
                listener.onSubmitRoleResult(code, info.optString("msg"));
            }
        }, "role", "server_id", roleInfo.serverId, "role_id", roleInfo.roleId, "role_name", roleInfo.roleName, "role_level", String.valueOf(roleInfo.roleLevel));
    }

    public void realNameRegister(Activity activity, String realName, String mobileNum, String idCardNum, final NPRealNameRegListener listener) {
        ToolUtils.request(activity, new NPInfoListener() {
            @Override
            public void onInfo(int code, JSONObject info) {
                // Verified is set to 1 only on success, while the listener is told the code either
                // way.
                if (code == NPConst.COMMON_ERROR_CODE_SUCCESS) {
                    UserInfo.setVerified(1);
                }
                listener.onRealNameRegResult(code, info.optString("msg"));
            }
        }, "realname", "name", realName, "mobile", mobileNum, "idcard", idCardNum);
    }

    public void antiAddictionQuery(Activity activity, NPInfoListener listener) {
        // The caller's listener receives the raw code and the whole answer.
        ToolUtils.request(activity, listener, "anti_addiction");
    }

    public void checkGiftCode(Activity activity, String code, NPInfoListener listener) {
        ToolUtils.request(activity, listener, "gift", "code", code);
    }
}
