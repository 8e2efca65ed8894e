/*
 * Robolectric tests that drive the example activity against a fresh in-memory NpServer on a local
 * port. Setup passes that server's URL as the "server" extra, waits for the login dialog, types
 * credentials and waits for the float button, so each test begins logged in. Requests finish on a
 * background thread and post back to the main looper, so helpers idle that looper in a loop. The
 * class is itself the pay and info listener and stores each answer in result, which await reads
 * and clears; the logging SDK classes are checked through their log tags.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.npsdk.analysis.NpAnalysis;
import com.netease.npsdk.base.NPConst;
import com.netease.npsdk.helper.*;
import com.netease.npsdk.pay.NPPayListener;
import com.netease.npsdk.usercenter.NPRoleInfo;
import com.netease.npsdk.usercenter.info.UserInfo;
import com.welsalix.tsg.fishingclash.MainActivity;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NPSDKHelperTest implements NPPayListener, NPInfoListener {
  private MainActivity activity;
  private ViewGroup content;
  private String result;

  @Before
  public void logInThroughTheExample() throws Exception {
    // Static flags outlive each test, so they are reset before the activity starts.
    NPConst.INIT_SUCCESS = false;
    NPSDKHelper.hideFloatView(null);
    // A new server with an empty store each time, so "player" counts as a new account in every
    // test.
    activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("server", new NpServer().start())).setup().get();
    content = activity.findViewById(android.R.id.content);
    idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    type("player", "pw");
    // The float button added on login success is the sign that login finished.
    idleUntil(() -> content.getChildCount() > 0);
  }

  private static void idleUntil(BooleanSupplier done) {
    // At most 500 rounds of 20 ms, about ten seconds, after which it returns even if the condition
    // never held and the following assertion fails instead of hanging.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      LockSupport.parkNanos(20_000_000);
    }
  }

  private static void type(String account, String password) {
    // Fields are found by index, account first and password second, matching the layout login
    // builds.
    ViewGroup form = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    ((EditText) form.getChildAt(0)).setText(account);
    ((EditText) form.getChildAt(1)).setText(password);
    press(AlertDialog.BUTTON_POSITIVE);
  }

  private static void press(int button) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  private String await() {
    // Returns null if nothing arrived in time; clearing result makes the next call wait for a
    // fresh answer.
    idleUntil(() -> result != null);
    String last = result;
    result = null;
    return last;
  }

  private static String logs(String tag) {
    // Each message is followed by a newline, so endsWith and equals checks match whole lines.
    return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").reduce("", String::concat);
  }

  @Test
  public void accountJobs() {
    // Child 0 of the content view is the float button.
    content.getChildAt(0).performClick();
    assertEquals("https://pass.example/pass/sdk/manage?token=" + UserInfo.getToken(), shadowOf(activity).getNextStartedActivity().getDataString());
    NPSDKHelper.switchAccount(activity);
    // switchAccount logs out first, which removes the button, then opens a new login dialog.
    assertEquals(0, content.getChildCount());
    assertFalse(NPSDKHelper.isRealnameVerified(activity));
    NPSDKHelper.enterUserCenter(activity);
    assertEquals("用户还未登录", ShadowToast.getTextOfLatestToast());
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    // Register comes before login success because the fresh server reported the account as new.
    assertTrue(logs("Tracking").endsWith("[setRegisterWithAccountID, player]\n[setLoginSuccessBusiness, player]\n"));
    NPSDKHelper.exit(activity);
    press(AlertDialog.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void initLifecycleAndEventsReachTheStandIns() {
    assertEquals("en", NPConst.LANG);
    NPSDKHelper.setUpdateRoleLevel(7);
    NPSDKHelper.setCreateGameRole("{\"RoleId\":5}");
    NPSDKHelper.setRoleData("{\"Level\":3}");
    // The empty and the malformed inputs must add no AppLogNewUtils lines; only the two valid
    // calls are expected.
    NPSDKHelper.setRoleData("");
    NPSDKHelper.setCreateGameRole("{bad");
    NPSDKHelper.onPause(activity);
    assertFalse(content.getChildAt(0).isShown());
    NPSDKHelper.onResume(activity);
    assertTrue(content.getChildAt(0).isShown());
    NpAnalysis.getInstance(activity).AnalysisEvent("start");
    NPSDKHelper.onDestroy(activity);
    assertEquals(0, content.getChildCount());
    // Any lines may come between the init call and the last two, the event and the exit.
    assertTrue(logs("Tracking").matches("\\[initWithKeyAndChannelId, testkey, test_channel]\n(?s).*\\[setEvent, start]\n\\[exitSdk]\n"));
    // The first onResume comes from the activity's own setup, the rest from the explicit calls.
    assertEquals("init test_app test_channel 100001\nsetDebug false\nonResume\nonPause\nonResume\n", logs("TeaAgent"));
    assertEquals("setRegister email true\nsetUpdateLevel 7\n", logs("EventUtils"));
    // Keys are expected lower-cased and values as strings: {"RoleId":5} becomes {"roleid":"5"}.
    assertEquals("create_gamerole {\"roleid\":\"5\"}\nset_role_data {\"level\":\"3\"}\n", logs("AppLogNewUtils"));
    NPConst.DEBUG = true;
    NPConst.QA = 2;
    NPConst.init();
    // Flags are set back before the assertion, so a failing check cannot leave them changed.
    NPConst.DEBUG = false;
    NPConst.QA = 1;
    assertEquals("http://dev-api.example/payserver/fs/service", NPConst.REQUEST_SERVER_URL);
  }

  @Test
  public void serverJobs() {
    NPPayInfo order = new NPPayInfo();
    order.orderid = "o1";
    order.productPrice = 999;
    order.setCurrentcyType("CNY");
    NPSDKHelper.pay(activity, order, this);
    // The server answers code 1 while paid is false, so onPayFail records "1".
    assertEquals("1", await());
    NpServer.paid = true;
    NPSDKHelper.rechargeCurrency(activity, "{\"orderid\":\"c1\",\"amount\":6}", this);
    // The amount 6 comes from the order string the server parses.
    assertEquals("c1", await());
    NPSDKHelper.rechargeWallet(activity, "w1", this);
    // With neither price nor amount the server answers 0, logged below as 0.0.
    assertEquals("w1", await());
    NpServer.paid = false;
    // setOrder is expected with 9.99 for the price of 999.
    assertTrue(logs("Tracking").endsWith("[setOrder, o1, CNY, 9.99]\n[setPayment, c1, stub, CNY, 6.0]\n[setPayment, w1, stub, CNY, 0.0]\n"));
    NPSDKHelper.submitRoleInfo(activity, new NPRoleInfo(), (code, msg) -> result = "" + code);
    // An empty NPRoleInfo has a null role id, so the key is dropped and the server answers 10000.
    assertEquals("10000", await());
    NPSDKHelper.realNameRegister(activity, "Ann", "13800138000", "11010119900101123X", (code, msg) -> result = "" + code);
    assertEquals("0", await());
    assertTrue(NPSDKHelper.isRealnameVerified(activity));
    NPSDKHelper.antiAddictionQuery(activity, this);
    // The stored ID's digits seven to fourteen give a 1990 birth date, so adult is 1.
    assertEquals("0 {\"code\":0,\"verified\":1,\"adult\":1}", await());
    NPSDKHelper.checkGiftCode(activity, "FISH2026", this);
    // The code's first use for this account succeeds; a second would answer "used".
    assertEquals("0 {\"code\":0,\"gift\":\"100 gold\"}", await());
    NPConst.INIT_SUCCESS = false;
    NPConst.REQUEST_SERVER_URL = "";
    NPSDKHelper.login(activity, activity);
    idleUntil(() -> ShadowToast.getLatestToast() != null);
    // With INIT_SUCCESS cleared and no usable URL, login is expected to show the init failure
    // text.
    assertEquals("init_fail", ShadowToast.getTextOfLatestToast());
  }

  @Override
  public void onPaySuccess(String orderId) {
    result = orderId;
  }

  @Override
  public void onPayFail(int code, String msg) {
    result = "" + code;
  }

  @Override
  public void onInfo(int code, JSONObject info) {
    result = code + " " + info;
  }
}
