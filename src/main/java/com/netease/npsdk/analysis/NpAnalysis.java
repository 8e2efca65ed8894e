/*
 * Reports account, payment, order and custom events to the Tracking library. When the middle
 * channel id is 32, it also sends registration and purchase events through EventUtils. A single
 * instance is built lazily from the application context. init configures the libraries once, and
 * the Analysis methods then forward their arguments without checking that init has run.
 */
package com.netease.npsdk.analysis;

import android.content.Context;

import com.netease.npsdk.base.NPConst;
import com.netease.npsdk.sh.tool.ToolUtils;
import com.netease.npsdk.usercenter.info.UserInfo;
import com.netease.npsdk.utils.IUtils;
import com.reyun.tracking.sdk.Tracking;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

public class NpAnalysis {
    /**
     * Volatile so that the double-checked locking in getInstance never sees a partly built
     * instance.
     */
    private static volatile NpAnalysis sAnalysis;
    private Context mContext;

    private NpAnalysis(Context context) {
        this.mContext = context;
    }

    public static NpAnalysis getInstance(Context context) {
        if (sAnalysis == null) {
            synchronized (NpAnalysis.class) {
                if (sAnalysis == null) {
                    // The first caller's context fixes the instance and later contexts are
                    // ignored. A null context on that first call throws.
                    sAnalysis = new NpAnalysis(context.getApplicationContext());
                }
            }
        }
        return sAnalysis;
    }

    public void init() {
        if (this.mContext != null) {
            if (IUtils.getMiddleChannelId() == 32) {
                // TeaAgent is configured only when the middle channel id is 32, while Tracking
                // below is initialised for every channel.
                TeaAgent.init(TeaConfigBuilder.create(this.mContext).setAppName(ToolUtils.getToutiaoAppName(this.mContext)).setChannel(ToolUtils.getChannelId(this.mContext)).setAid(ToolUtils.getToutiaoAppId(this.mContext)).createTeaConfig());
                TeaAgent.setDebug(NPConst.DEBUG);
            }
            Tracking.initWithKeyAndChannelId(this.mContext, ToolUtils.getChannelKey(this.mContext), ToolUtils.getChannelId(this.mContext));
        }
    }

    public void AnalysisRegisterAccount(String accountId) {
        Tracking.setRegisterWithAccountID(accountId);
        if (IUtils.getMiddleChannelId() == 32) {
            // The login type is concatenated onto an empty string, so EventUtils receives its
            // string form.
            EventUtils.setRegister("" + UserInfo.getLoginType(), true);
        }
    }

    public void AnalysisLoginSuccessAccount(String accountId) {
        Tracking.setLoginSuccessBusiness(accountId);
    }

    public void AnalysisPayment(String transactionId, String paymentType, String currencyTpye, float currencyAmount) {
        Tracking.setPayment(transactionId, paymentType, currencyTpye, currencyAmount);
        if (IUtils.getMiddleChannelId() == 32) {
            // The amount is truncated to an int here, so 6.99 is reported as 6, while Tracking
            // above receives the full float.
            EventUtils.setPurchase(null, null, null, 0, paymentType, currencyTpye, true, (int) currencyAmount);
        }
    }

    public void AnalysisEvent(String eventName) {
        Tracking.setEvent(eventName);
    }

    public void AnalysisOrder(String transactionId, String currencyType, float currencyAmount) {
        Tracking.setOrder(transactionId, currencyType, currencyAmount);
    }

    public void AnalysisExit() {
        Tracking.exitSdk();
    }
}
