/*
 * Holds shared constants and URL builders: flag strings, storage keys, broadcast action names,
 * fixed addresses, request codes and two maps from codes to text. Most values are compile-time
 * constants. Each getter method builds its result at call time by joining a fixed path onto a base
 * read from ServerConfig, so a changed base shows up on the next call. A few fields are non-final
 * statics that every caller shares.
 */
package cn.quavedex.dxs.confield;

import cn.quavedex.dxs.common.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public class Confield {
    /**
     * STATE_NO, MODE_ZERO and OFF_VALUE all hold "0", and STATE_YES, MODE_ONE and ON_VALUE all
     * hold "1", so a stored string by itself cannot tell which group it came from.
     */
    public static final String STATE_NO = "0";
    public static final String STATE_YES = "1";
    public static final String MODE_ZERO = "0";
    public static final String MODE_ONE = "1";
    public static final String MODE_TWO = "2";
    public static final String MODE_THREE = "3";
    public static final String MODE_FOUR = "4";

    //美食粉丝tab标签
    public static final String SHOP_FANS_TAB = "shopFans";
    //易粉tab标签
    public static final String EASY_FANS_TAB = "easyFans";
    //店铺切换广播标志
    public static final String SHOP_ACTIVITY_TAG = "CHAGNESHOPACTIVITY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String OPENID_URL_PREFIX = "http://training.example?openid=";

    /**
     * Unlike the getters below, this is read once when the class initializes and is not final, so
     * a later ServerConfig change reaches it only if something reassigns it.
     */
    public static String REDLINE_URL = ServerConfig.getWechatAppId();
    //消息存储key
    public static final String SYSTEM_MESSAGE_KEY = "messagesystemkey";//系统消息key
    public static final String MESSAGE_KEY = "messagekey";//消息key

    //关于我们url
    public static final String ABOUT_US_URL = "file:///android_asset/h5/aboutUs.html";
    //注册协议url
    public static final String REGISTER_PROTOCOL_URL = "file:///android_asset/h5/registerProtocol.html";
    public static final String STUDENT_TAB_URL = "http://training.example/tab/student/1";
    //智能免打扰帮助
    public static final String NOTIFICATION_HELP_URL = "https://www.rongcloud.cn/docs/android_message_notification.html#question";

    //Logo 地址
    public static final String LOGO_IMAGE_URL = "http://assets.example/v1/mss_BUCKET_ID/dxs/ic_logo_large.png";

    //筛选默认全部标签
    public static final String ALL_SHOPS_FLAG = "allshopsflag";
    //筛选服务版标签
    public static final String SERVICE_FLAG = "serviceflag";

    //点击支付按钮广播
    public static final String PAY_STATUS_ACTION = "GET_PAY_STATUS";

    public static final String SYSTEM_RED_DOT_KEY = "system_red_dot";
    public static final String CONTENT_RED_DOT_KEY = "content_red_dot";

    public static final String TOKEN_SCHEME = "token://";

    public static final String OFF_VALUE = "0";
    public static final String ON_VALUE = "1";

    public static final int PAGE_SIZE = 10;
    /**
     * These three values are consecutive, so each is distinct from the other two.
     */
    public static final int REQUEST_CODE_FIRST = 0X00010000;
    public static final int REQUEST_CODE_SECOND = 0X00010001;
    public static final int REQUEST_CODE_THIRD = 0X00010002;
    /**
     * None of these four is final, so any code can reassign one at runtime and every reader sees
     * the shared new value.
     */
    public static boolean SHOW_GUIDE = false;
    public static int REQUEST_CODE_PAY = 1234;
    public static int REQUEST_CODE_PERMISSION = 1235;
    public static int ARTICLE_REQUEST_CODE = 1236;

    //开通状态
    public static final Map<Integer, String> OPEN_ACCOUNT_MESSAGE_MAP = new HashMap<Integer, String>() {{
        put(0, "开通成功");
        put(1, "抱歉，开通失败");
        put(2, "您的信息已提交，等待审核");
    }};

    /**
     * No separator is inserted, so the ServerConfig base must end with a slash: a base of "X/"
     * yields "X/page/DailyIndex".
     */
    public static String getDailyIndexUrl() {
        return ServerConfig.getWebAppUrl() + "page/DailyIndex";
    }

    public static String getErrorControlUrl() {
        return ServerConfig.getWebAppUrl() + "page/ErrorControl";
    }

    public static String getRedLineDataUrl() {
        return ServerConfig.getBaseUrl() + "dxs-web/page/hq/redlineData";
    }

    public static String getStoresContrastUrl() {
        return ServerConfig.getBaseUrl() + "dxs-web/page/hq/storesContrast";
    }

    public static String getOrderHelperUrl() {
        return ServerConfig.getBaseUrl() + "ces-web/user/orderHelper/introduction";
    }

    /**
     * Key 2 maps to an empty label, so get(2) returns "" while an unknown key such as 3 returns
     * null.
     */
    public static final Map<Integer, String> ACTION_BUTTON_TEXTS = new HashMap<Integer, String>() {{
        put(0, "完成");
        put(1, "重新提交");
        put(2, "");
    }};

    public static String getRealTableStatusUrl() {
        return ServerConfig.getWebAppUrl() + "page/RealTableStatus";
    }

    public static String getRedLineUrl() {
        return ServerConfig.getBaseUrl() + "dxs-web/page/redLine";
    }

}
