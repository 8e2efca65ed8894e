/*
 * Holds the SDK's constant result codes and login-type names, together with mutable global
 * settings that other classes read and write directly. The endpoint fields start as null and are
 * filled only by init, which derives each of them from DEBUG and QA. So init must run after those
 * flags are set and before any endpoint is read. Calling it again after a flag changes recomputes
 * every endpoint.
 */
package com.netease.npsdk.base;

public class NPConst {
    public static final String CANCLE_USERPROTOCOL = "cancle_user_protocol";
    public static final String CCF_VISITOR = "ccf_visitor";
    public static final int CHECK_CODE_BY_EMAIL_BIND = 4;
    public static final int CHECK_CODE_BY_EMAIL_FIND_PASSWD = 5;
    public static final int CHECK_CODE_BY_PHONE_BIND = 2;
    public static final int CHECK_CODE_BY_PHONE_FIND_PASSWD = 3;
    public static final int CHECK_CODE_BY_PHONE_REG = 1;
    public static final int COMMON_ERROR_CODE_FAIL_1 = 1;
    public static final int COMMON_ERROR_CODE_FAIL_2 = 2;
    public static final int COMMON_ERROR_CODE_INVALID_PARAMS = 10001;
    public static final int COMMON_ERROR_CODE_MISSING_PARAMS = 10000;
    public static final int COMMON_ERROR_CODE_SUCCESS = 0;
    /**
     * Null until init builds it from BASE_URL.
     */
    public static String GET_USER_AVATARS = null;
    public static final int GET_VERITY_CODE_BY_EMAIL = 2;
    public static final int GET_VERITY_CODE_BY_PHONE = 1;
    public static final String INIT_FAIL = "init_fail";
    public static final String LOGIN_TYPE_EMAIL = "email";
    public static final String LOGIN_TYPE_FACEBOOK = "facebook";
    public static final String LOGIN_TYPE_GOOGLE = "google";
    public static final String LOGIN_TYPE_MOBILE = "mobile";
    public static final String LOGIN_TYPE_VISITOR = "visitor";
    public static final String LOGIN_TYPE_WECHAT = "wechat";
    public static final int PAY_SAVE_ORDERNUM_FAIL = 30200;
    public static final int PAY_WECHAT_PREPAY_FAIL = 30100;
    public static String REAL_NAME_URL = null;
    public static String REGISTER_URL = null;
    public static String REQUEST_SERVER_URL = null;
    public static String RESET_PASSWPRD_URL = null;
    public static int SCREEN_ORI = 0;
    public static String STATISTIC_URL = null;
    public static final int UNBIND_EMAIL = 2;
    public static final int UNBIND_PHONE = 1;
    public static final int URER_BIND_ACCOUNT_BINDED = 20105;
    public static final int URER_BIND_ACCOUNT_INEXISTENT = 20103;
    public static final int URER_BIND_ACCOUNT_LOGINED = 20104;
    public static final int URS_BIND = 2;
    public static final int URS_LOGIN = 1;
    public static final int URS_TOKEN_VALIDATION_FAILED = 20102;
    public static String USER_HELP;
    public static final int USER_LOGIN_ACCOUNT_FREEZE = 20101;
    public static final int USER_LOGIN_SESSION_EXPIRE = 20100;
    public static final int USER_LOGIN_SYSTEM_ERROR = 20200;
    public static String USER_MANNAGE;
    public static final String WX_CLOSE = "CLOSE_WX";
    public static final String WX_HOME = "WX_HOME";
    /**
     * Returned to callers by NPSDKHelper.getSdkVersion.
     */
    public static String NPSDK_VERSION = "1.4.4";
    /**
     * NPSDKHelper.login checks this to decide whether the login configuration must be loaded
     * before logging in.
     */
    public static boolean INIT_SUCCESS = false;
    public static boolean IS_USER_CENTER = true;
    public static boolean IS_EMAIL_LOGIN = true;
    public static boolean IS_CLICK_EMAIL_LOGIN = false;
    public static String LOGIN_TYPE_DEFAULT = "";
    public static boolean IS_CCF_VISITOR = false;
    /**
     * init reads this to choose test or production hosts, and NpAnalysis uses it to set TeaAgent's
     * debug mode.
     */
    public static boolean DEBUG = false;
    public static boolean IS_WEBVIEW_DEBUG = false;
    public static boolean IS_PERMISSION = false;
    public static boolean IS_SHOW_FLOAT = true;
    /**
     * Consulted only when DEBUG is true: 1 selects the qa API host and any other value selects the
     * dev host.
     */
    public static int QA = 1;
    /**
     * Private base for the request, avatar and statistic endpoints, and set only in init.
     */
    private static String BASE_URL = null;
    /**
     * NPSDKHelper.init sets this from ToolUtils.getLanguage.
     */
    public static String LANG = "";
    public static boolean IS_GOOGLE_PAY_SETUP = true;
    public static String SYNCHROKEY = "12345678";

    public static void init() {
        // Each pass URL picks its test host when DEBUG is true and its production host otherwise.
        REGISTER_URL = DEBUG ? "http://qa-pass.example/pass/sdk" : "https://pass.example/pass/sdk";
        USER_HELP = DEBUG ? "http://qa-pass.example/pass/help" : "https://pass.example/pass/help";
        RESET_PASSWPRD_URL = DEBUG ? "http://qa-pass.example/pass/sdk/resetpwd" : "https://pass.example/pass/sdk/resetpwd";
        REAL_NAME_URL = DEBUG ? "http://qa-pass.example/pass/sdk/realname" : "https://pass.example/pass/sdk/realname";
        USER_MANNAGE = DEBUG ? "http://qa-pass.example/pass/sdk/manage" : "https://pass.example/pass/sdk/manage";
        // Nested choice: DEBUG with QA 1 gives the qa host, DEBUG with any other QA gives the dev
        // host, and DEBUG false gives the production host whatever QA holds.
        BASE_URL = DEBUG ? QA == 1 ? "http://qa-api.example/payserver" : "http://dev-api.example/payserver" : "https://api.example/payserver";
        // These three are computed after BASE_URL, so they follow the same host choice, and each
        // appends a fixed path to it.
        REQUEST_SERVER_URL = BASE_URL + "/fs/service";
        GET_USER_AVATARS = BASE_URL + "/bs/avatars";
        STATISTIC_URL = BASE_URL + "/statistic";
    }
}
