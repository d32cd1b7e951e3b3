/*
 * Stores settings, login data, home popup data, server version info and small caches in one
 * private SharedPreferences file named "posData", through static getters and setters. init must
 * run before any other method, because the shared prefs and editor fields are assigned only there
 * and are null until then. Setters put values on the single shared editor and mostly call commit,
 * which writes synchronously; the privacy-tips and nrpih markers use apply instead. Objects are
 * kept as JSON strings through JsonUtil2 or Gson, and phone numbers go through SecretHelper
 * encryption on save and decryption on read.
 */
package cn.quavedex.dxs.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.quavedex.dxs.bean.LocalConfig;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.helper.SecretHelper;
import cn.quavedex.dxs.net.response.AdFreqSettingResponse;
import cn.quavedex.dxs.net.response.DiscussionUserInfoResponse;
import cn.quavedex.dxs.net.response.HomePopupViewResponse;
import cn.quavedex.dxs.util.JsonUtil2;
import cn.quavedex.dxs.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地配置 数据 管理
 */
public class PosDataStore {

    /**
     * Read by every getter; assigned only in init, so a call made before init fails on null.
     */
    private static SharedPreferences prefs;

    /**
     * Single editor created once in init and shared by all setters; a commit from any method also
     * writes whatever puts are still pending on it.
     */
    private static SharedPreferences.Editor editor;

    private static String TAG = "c";



    /**
     * Reads true until a false value is stored, as markNrpihDone does.
     */
    public static boolean isNrpih() {
        return prefs.getBoolean("nrpih", true);
    }

    public static void clearDiscussionUserInfo() {
        editor.remove("discussion_userinfo");
        editor.commit();
    }

    /**
     * Removes only the login_info JSON; the separate login_token, login_hotelId and nick_name keys
     * keep their values.
     */
    public static void clearLoginInfo() {
        editor.remove("login_info");
        editor.commit();
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so
     * isNeedPrivacyTips returns false right after this call.
     */
    public static void markPrivacyTipsShown() {
        editor.putBoolean("needPrivacyTips", false).apply();
    }

    public static void markNrpihDone() {
        editor.putBoolean("nrpih", false).apply();
    }

    /**
     * Opens the same "posData" file that ServerConfig.loadEnvironmentConfig reads, so both share
     * one key space.
     */
    public static void init(Context context){
        prefs = context.getSharedPreferences("posData", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * 是否是默认的数据配置
     */
    public static boolean isDefaultDataConfig(String key){
        // 默认为 true
        return prefs.getBoolean(Key.DEFAULT_DATA_CONFIG, true);
    }



    public static void setPopupShowTime(long milliSecond) {
        editor.putLong(Key.POPUP_SHOW_TIME, milliSecond);
        editor.commit();
    }



    /**
     * Decodes the JSON host map written by saveHttpDnsCache; when the key is absent, JsonUtil2
     * receives an empty string and decides the result. The raw HashMap is returned as
     * HashMap<String, String> without a type check.
     */
    public static HashMap<String, String> getHttpDnsCache() {
        HashMap resultMap = JsonUtil2
                .fromJsonType(prefs.getString(Key.HTTP_DNS_CACHE, ""),
                        new TypeToken<HashMap<String, String>>() {
                        }.getType());
        return resultMap;
    }

    public static String getUnifiedReport() {
        return prefs.getString(Key.UNIFIED_REPORT, "");
    }


    /**
     * Passes null to JsonUtil2 when nothing was saved or after clearDiscussionUserInfo removed the
     * entry.
     */
    public static DiscussionUserInfoResponse.UserInfo getDiscussionUserInfo() {
        return JsonUtil2
                .fromJson(prefs.getString("discussion_userinfo", null), DiscussionUserInfoResponse.UserInfo.class);
    }

    public static void setHotelBind(String result) {
        editor.putString("is_hotel_bind", result);
        editor.commit();
    }

    public static void setLoginHotelId(String hotelId) {
        editor.putString("login_hotelId", hotelId);
        editor.commit();
    }

    public static void setNickName(String nickname) {
        editor.putString("nick_name", nickname);
        editor.commit();
    }

    public static void setLoginToken(String token) {
        editor.putString("login_token", token);
        editor.commit();
    }

    public static String getLoginHotelId() {
        return prefs.getString("login_hotelId", null);
    }

    public static long getInstallTimestamp() {
        return prefs.getLong(Key.INSTALL_TIMESTAMP, 0);
    }

    public static long getPopupShowTime() {
        return prefs.getLong(Key.POPUP_SHOW_TIME, 0);
    }

    public static boolean isLoginCheck() {
        return prefs.getBoolean("login_check", false);
    }

    /**
     * Reverses saveLoginInfo: the stored JSON holds the encrypted phone number, which is decrypted
     * on the returned bean before the caller sees it.
     */
    public static LoginInfoBean getLoginInfo() {
        LoginInfoBean loginInfoBean = JsonUtil2
                .fromJson(prefs.getString("login_info", null), LoginInfoBean.class);
        if (null != loginInfoBean) {
            final String phoneNum = loginInfoBean.getPhoneNum();
            // Only a non-empty value whose length is not exactly 11 goes through decrypt; an
            // 11-character value is returned unchanged, and an empty one stays empty.
            if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() != 11) {
                loginInfoBean.setPhoneNum(SecretHelper.INSTANCE.decrypt(loginInfoBean.getPhoneNum()));
            }
        }
        return loginInfoBean;
    }

    public static String getNickName() {
        return prefs.getString("nick_name", "");
    }

    public static String getPopupUrl() {
        return prefs.getString(Key.POPUP_URL, null);
    }

    public static int getPopupFrequency() {
        return prefs.getInt(Key.POPUP_FREQUENCY, 0);
    }

    public static long getPopupId() {
        return prefs.getLong(Key.POPUP_ID, 0);
    }

    public static String getPopupImg() {
        return prefs.getString(Key.POPUP_IMG, null);
    }

    public static String getPopupName() {
        return prefs.getString(Key.POPUP_NAME, null);
    }

    /**
     * Kept as an int by savePopup; only 1 reads as true, while 0 (also the default when unset) or
     * any other number reads as false.
     */
    public static boolean isPopupPop() {
        return prefs.getInt(Key.POPUP_POP, 0) == 1;
    }

    public static String getLoginToken() {
        return prefs.getString("login_token", null);
    }



    /**
     * -1 means saveServerVersion has not stored a version yet.
     */
    public static int getServerVersionCode() {
        return prefs.getInt(Key.SERVER_VERSION_CODE, -1);
    }

    public static String getServerVersionName() {
        return prefs.getString(Key.SERVER_VERSION_NAME, "");
    }

    public static boolean isNeedPrivacyTips() {
        return prefs.getBoolean("needPrivacyTips", true);
    }




    /**
     * Same effect as setBooleanValue; both commit at once under the caller's raw key.
     */
    public static void setBooleanPref(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setUnifiedReport(String result) {
        editor.putString(Key.UNIFIED_REPORT, result);
        editor.commit();
    }


    /**
     * All four service cache removals are written together by a single commit.
     */
    public static void clearServiceCache() {
        editor.remove("service_index_bean");
        editor.remove(SpKeys.SERVICE_CACHE_KEY);
        editor.remove(SpKeys.SERVICE_EXTRA_KEY);
        editor.remove("qa_tag");
        editor.commit();
    }

    public static void setBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * The number is stored only in encrypted form; getHistoryPhoneNum decrypts it on read.
     */
    public static void setHistoryPhoneNum(String phoneNum) {
        final String s = SecretHelper.INSTANCE.encrypt(phoneNum);
        editor.putString("history_phone_num", s);
        editor.commit();
    }

    /**
     * Returns null without parsing when the entry is absent or empty, so callers must handle a
     * missing config.
     */
    public static LocalConfig getLocalConfig() {
        String localConfig = prefs.getString("local_config", null);
        if (StringUtils.isNotEmpty(localConfig)) {
            return JsonUtil2
                    .fromJson(localConfig, LocalConfig.class);
        }
        return null;
    }

    public static long getFirstOpenAppTimestamp() {
        return prefs.getLong("firstOpenAppTimestamp", 0);
    }

    public static String getHistoryPhoneNum() {
        String aDefault = "";
        String string = prefs.getString("history_phone_num", aDefault);
        // Same rule as getLoginInfo: a non-empty value not exactly 11 characters long is
        // decrypted, otherwise the stored string is returned as is; the default is an empty
        // string.
        if (!TextUtils.isEmpty(string) && string.length() != 11) {
            string = SecretHelper.INSTANCE.decrypt(string);
        }
        return string;
    }

    public static String getHotelBind() {
        return prefs.getString("is_hotel_bind", null);
    }

    public static void setStringPref(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The key gets a suffix, e.g. key "home" reads "homeOPERATE_TARGET_SET"; setOperateTargetSet
     * writes the same composed key, and the default is false.
     */
    public static boolean isOperateTargetSet(String key) {
        return prefs.getBoolean(key + "OPERATE_TARGET_SET", false);
    }

    public static boolean getBooleanPref(String key) {
        return prefs.getBoolean(key, false);
    }


    public static int getIntPref(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void setIntPref(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setOperateTargetSet(String key, boolean value) {
        editor.putBoolean(key + "OPERATE_TARGET_SET", value);
        editor.commit();
    }

    public static void setLoginCheck(boolean value) {
        editor.putBoolean("login_check", value);
        editor.commit();
    }

    public static void setDiscussionUserInfo(DiscussionUserInfoResponse.UserInfo info) {
        String json = JsonUtil2.toJson(info);
        editor.putString("discussion_userinfo", json);
        editor.commit();
    }

    public static boolean isBuySmsCheck() {
        return prefs.getBoolean("buy_sms_check", false);
    }


    public static void setInstallTimestamp(long nowTime) {
        editor.putLong(Key.INSTALL_TIMESTAMP, nowTime);
        editor.commit();
    }

    /**
     * Name, url and code are written under one commit, so all three land together.
     */
    public static void saveServerVersion(int latestVersionCode, String latestVersionName, String latestVersionUrl) {
        editor.putString(Key.SERVER_VERSION_NAME, latestVersionName);
        editor.putString(Key.SERVER_VERSION_URL, latestVersionUrl);
        editor.putInt(Key.SERVER_VERSION_CODE, latestVersionCode);
        editor.commit();
    }


    /**
     * Returns null for a missing or empty entry; otherwise it parses with a new Gson instance,
     * matching the Gson serializer in setAdFreqSetting.
     */
    public static AdFreqSettingResponse getAdFreqSetting() {
        final String json = prefs.getString(Key.AD_FREQ_SETTING, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, AdFreqSettingResponse.class);
    }


    /**
     * response itself must be non-null; when its data is null, nothing is written and the previous
     * popup values stay in place.
     */
    public static void savePopup(HomePopupViewResponse response) {
        final HomePopupViewResponse.HomePopupBean data = response.getData();
        if (null != data) {
            final long id = data.getId();
            final String name = data.getName();
            final String img = data.getImg();
            final String url = data.getUrl();
            final int pop = data.getPop();
            final int frequency = data.getFrequency();
            // The six popup fields are committed together in one write.
            editor.putLong(Key.POPUP_ID, id);
            editor.putString(Key.POPUP_NAME, name);
            editor.putString(Key.POPUP_IMG, img);
            editor.putString(Key.POPUP_URL, url);
            editor.putInt(Key.POPUP_POP, pop);
            editor.putInt(Key.POPUP_FREQUENCY, frequency);
            editor.commit();
        }
    }


    /**
     * loginInfo must be non-null, and it is mutated while the call runs, so another thread reading
     * the same bean meanwhile could see the encrypted value.
     */
    public static void saveLoginInfo(LoginInfoBean loginInfo) {
        // 手机号加密后保存，内存中的对象保持明文
        final String phoneNum = loginInfo.getPhoneNum();
        loginInfo.setPhoneNum(SecretHelper.INSTANCE.encrypt(phoneNum));
        String json = JsonUtil2.toJson(loginInfo);
        loginInfo.setPhoneNum(phoneNum);
        editor.putString("login_info", json);
        editor.commit();
    }


    /**
     * Merges rather than replaces: the stored map is decoded, the new entries are laid over it and
     * the union is saved. Example: stored {a=1, b=2} plus {b=3} saves {a=1, b=3}. When nothing
     * usable is stored, the passed map is saved as given.
     */
    public static void saveHttpDnsCache(Map<String, String> resultMap) {
        HashMap oldMap = getHttpDnsCache();
        if (oldMap != null) {
            oldMap.putAll(resultMap);
            resultMap = oldMap;
        }
        editor.putString(Key.HTTP_DNS_CACHE, JsonUtil2.toJson(resultMap));
        editor.commit();

    }



    /**
     * A null config is ignored, and the earlier saved value remains.
     */
    public static void saveLocalConfig(LocalConfig localConfig) {
        if (localConfig != null) {
            editor.putString("local_config", JsonUtil2.toJson(localConfig));
            editor.commit();
        }
    }

    public static String getStringPref(String key, String aDefault) {
        return prefs.getString(key, aDefault);
    }

    /**
     * All analyse flags share this prefix; key "x" becomes "analyse_show_prefix_x".
     */
    public static void setAnalyseFlag(String key, boolean value) {
        key = "analyse_show_prefix_" + key;
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean isAnalyseFlag(String key) {
        key = "analyse_show_prefix_" + key;
        return prefs.getBoolean(key, false);
    }

    /**
     * Per-index variant: key "x" with index 2 gives "analyse_show_prefix_x_2", a key distinct from
     * the plain setAnalyseFlag one.
     */
    public static void setAnalyseFlagAt(String key, int index, boolean value) {
        key = "analyse_show_prefix_" + key + "_" + index;
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Defaults to true, unlike isAnalyseFlag, which defaults to false, so an index never written
     * counts as set.
     */
    public static boolean getAnalyseFlagAt(String key, int index) {

        key = "analyse_show_prefix_" + key + "_" + index;
        return prefs.getBoolean(key, true);
    }

    public static void setBuySmsCheck(boolean value) {
        editor.putBoolean("buy_sms_check", value);
        editor.commit();
    }

    /**
     * Both flags are chained on the shared editor and committed together.
     */
    public static void saveHttpsSettings(boolean serverHttpRequest, boolean h5HttpRequest) {
        editor.putBoolean("server_use_https", serverHttpRequest)
                .putBoolean("h5_use_https", h5HttpRequest)
                .commit();
    }

    public static void setFirstOpenAppTimestamp(long currentTimeMillis) {
        editor.putLong("firstOpenAppTimestamp", currentTimeMillis);
        editor.commit();
    }


    public static void setAdFreqSetting(AdFreqSettingResponse response) {
        final String json = new Gson().toJson(response);
        editor.putString(Key.AD_FREQ_SETTING, json);
        editor.commit();
    }




    /**
     * The string values here are the stored key names; changing one makes data saved under the old
     * name unreachable.
     */
    private static class Key {
        private final static String DEFAULT_DATA_CONFIG = "DEFAULT_DATA_CONFIG";
        public static final String POPUP_SHOW_TIME = "popup_show_time";
        public static final String POPUP_ID = "popup_id";
        public static final String POPUP_NAME = "popup_name";
        public static final String POPUP_IMG = "popup_img";
        public static final String POPUP_URL = "popup_url";
        public static final String POPUP_POP = "popup_pop";
        public static final String POPUP_FREQUENCY = "popup_frequency";
        private static final String SERVER_VERSION_CODE = "server_version_code";
        private static final String SERVER_VERSION_NAME = "sever_version_name";
        private static final String SERVER_VERSION_URL = "server_version_url";
        private static final String INSTALL_TIMESTAMP = "installTimestamp";
        static final String HTTP_DNS_CACHE = "httpdns_cache";
        static final String AD_FREQ_SETTING = "adFreqSetting";
        static final String UNIFIED_REPORT = "DXS_UNIFED_REPORT";

    }



}
