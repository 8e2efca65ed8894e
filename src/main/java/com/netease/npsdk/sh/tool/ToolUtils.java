/*
 * Reads manifest meta-data and locale values and performs every server call: request builds a JSON
 * body on a worker thread, posts it to NPConst.REQUEST_SERVER_URL and hands the parsed answer to
 * the listener on the UI thread.
 */
package com.netease.npsdk.sh.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.netease.npsdk.base.NPConst;
import com.netease.npsdk.helper.NPInfoListener;
import com.netease.npsdk.usercenter.info.UserInfo;

import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Scanner;

import org.json.JSONObject;

public class ToolUtils {
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static Object getMetaData(Context context, String name) {
        try {
            // Returns null when the package lookup fails.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getChannelId(Context context) {
        return (String) getMetaData(context, "NP_CHANNEL_ID");
    }

    public static String getChannelKey(Context context) {
        return (String) getMetaData(context, "NP_CHANNEL_KEY");
    }

    public static String getToutiaoAppName(Context context) {
        return (String) getMetaData(context, "TOUTIAO_APP_NAME");
    }

    public static int getToutiaoAppId(Context context) {
        return (Integer) getMetaData(context, "TOUTIAO_APP_ID");
    }

    public static void request(final Activity activity, final NPInfoListener listener, final String method, final String... keyValues) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                try {
                    // putOpt skips a null token, so requests made before login carry only the
                    // method and the pairs.
                    JSONObject body = new JSONObject().put("method", method).putOpt("token", UserInfo.getToken());
                    // Pairs are read two at a time and a trailing unpaired key is ignored: with
                    // three values only the first pair is sent.
                    for (int i = 0; i + 1 < keyValues.length; i += 2) {
                        body.put(keyValues[i], keyValues[i + 1]);
                    }
                    URLConnection connection = new URL(NPConst.REQUEST_SERVER_URL).openConnection();
                    // Enabling output makes an HTTP connection send the body as a POST.
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
                    // The \A delimiter makes Scanner read the whole response as one token; an
                    // empty response throws and lands in the catch below.
                    answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    // Any failure, network, I/O or JSON, becomes an answer holding only msg, so
                    // the code below falls back to COMMON_ERROR_CODE_FAIL_1.
                    answer = new JSONObject(Collections.singletonMap("msg", e.toString()));
                }
                final JSONObject info = answer;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, so listeners may touch views; an answer without a
                        // code field also gets the fallback code.
                        listener.onInfo(info.optInt("code", NPConst.COMMON_ERROR_CODE_FAIL_1), info);
                    }
                });
            }
        }).start();
    }
}
