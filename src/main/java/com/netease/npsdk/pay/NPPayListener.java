/*
 * Payment outcome: the order id on success, otherwise code and message.
 */
package com.netease.npsdk.pay;

public interface NPPayListener {
    void onPaySuccess(String orderId);

    void onPayFail(int code, String msg);
}
