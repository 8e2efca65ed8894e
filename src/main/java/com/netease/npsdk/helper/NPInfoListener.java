/*
 * Callback for a server answer: the result code and the full JSON response.
 */
package com.netease.npsdk.helper;

import org.json.JSONObject;

public interface NPInfoListener {
    void onInfo(int code, JSONObject info);
}
