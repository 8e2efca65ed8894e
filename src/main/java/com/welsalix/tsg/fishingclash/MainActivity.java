/*
 * Example activity that initialises the SDK, starts login as soon as it is created and shows the
 * float button when login succeeds. It forwards its lifecycle to the SDK and turns the back key
 * into the exit dialog; a "server" intent extra replaces the server URL.
 */
package com.welsalix.tsg.fishingclash;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.netease.npsdk.base.NPConst;
import com.netease.npsdk.helper.NPSDKHelper;
import com.netease.npsdk.usercenter.NPLoginListener;

public class MainActivity extends Activity implements NPLoginListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NPSDKHelper.init(this);
        // Read after init, so the extra wins over the URL set during init; tests use it to point
        // at their local server.
        if (getIntent().hasExtra("server")) {
            NPConst.REQUEST_SERVER_URL = getIntent().getStringExtra("server");
        }
        NPSDKHelper.login(this, this);
    }

    @Override
    public void onLoginSuccess(String userId, String token) {
        NPSDKHelper.showFloatView(this);
    }

    @Override
    public void onLoginFail(int code, String msg) {
        // Failure messages, including the init failure text, surface only as a toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogout() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        NPSDKHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NPSDKHelper.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NPSDKHelper.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // The SDK removes its button before the activity's own teardown runs.
        NPSDKHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only opens the exit dialog and the activity finishes from
        // its positive button.
        NPSDKHelper.exit(this);
    }
}
