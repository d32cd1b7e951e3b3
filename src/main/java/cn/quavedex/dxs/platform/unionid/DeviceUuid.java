/*
 * Provides a per-device identifier, held in a static in-memory cache and in the default
 * SharedPreferences under one key. requestUuid checks the cache, then the preferences, and only
 * when both are empty asks OneIdHandler. If that also returns nothing, it computes a local
 * MD5-based id. The chosen value is cached, persisted and handed to the callback. getUuid only
 * reads the cache, so it returns null until requestUuid or refreshUuid has assigned it.
 */
package cn.quavedex.dxs.platform.unionid;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.util.LogUtil;

import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * @Desc 设备 唯一id
 * 本地存储的key mUuid
 */

public class DeviceUuid {

    /** 读写磁盘文件使用的 key */
    private final static String KEY_UUID = "mUuid";

    /**  最大生成的长度 */
    private static final int MAX_LENGTH = 15;

    /**
     * Null until first assigned, and may hold an empty string after refreshUuid when nothing is
     * stored.
     */
    private static String cachedUuid;

    private DeviceUuid(){}

    public static String getUuid(){
        return cachedUuid;
    }

    /** 刷新uuid */
    public static void refreshUuid(){
        // Overwrites the cache with whatever the preferences hold, including an empty string, so
        // the next requestUuid falls through to storage and OneId again.
        cachedUuid = readStoredUuid();
    }

    private static String readStoredUuid() {
        SharedPreferences sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(DxsApplication.getInstance());
        // Returns an empty string, not null, when the key has never been written.
        return sharedPreferences.getString(KEY_UUID, "");
    }

    private static void storeUuid(@NonNull String uuid){
        SharedPreferences sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(DxsApplication.getInstance());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following readStoredUuid already sees the value.
        sharedPreferences.edit().putString(KEY_UUID, uuid).apply();
    }

    /** 获取 mUuid：先取缓存，再取本地存储，都没有时通过 OneId 获取 */
    public static void requestUuid(final UuidCallback callback) {

        if(TextUtils.isEmpty(cachedUuid)){
            // 缓存里面没有uuid

            String stored = readStoredUuid();
            if(TextUtils.isEmpty(stored)){
                // 本地存储里面也没有保存uuid

                OneIdHandler instance = OneIdHandler.getInstance(DxsApplication.getInstance());
                instance.init();

                // Cache and storage are written before the caller's callback runs, so code inside
                // onGet can already rely on getUuid.
                instance.getOneId(uid -> {
                    if(TextUtils.isEmpty(uid)){
                        // 如果 OneId 返回的 uid 是空的话，我们手动生成一个
                        uid = computeDeviceId(DxsApplication.getInstance());
                    }

                    cachedUuid = uid;
                    storeUuid(uid);
                    callback.onGet(uid);
                });
            }else{
                // 有保存uuid
                cachedUuid = stored;
                callback.onGet(stored);
            }

        } else {
            // 缓存里面有uuid 使用
            callback.onGet(cachedUuid);
        }

    }

    /**
     * Always returns at most MAX_LENGTH characters. On success it is the first 15 upper-case hex
     * characters of an MD5 digest. Any failure substitutes a random UUID cut to 15, e.g. its first
     * 8 hex digits, a dash, 4 digits, a dash and one more character.
     */
    private static String computeDeviceId(Context context){

        String strDeviceId = "";

        try{

            // Two literal digits plus one digit per Build field (its length modulo 10) give 15
            // digits. For example, a BRAND of length 6 contributes 6 and a MODEL of length 12
            // contributes 2.
            String base = "35"
                    + Build.BOARD.length() % 10
                    + Build.BRAND.length() % 10
                    + Build.CPU_ABI.length() % 10
                    + Build.DEVICE.length() % 10
                    + Build.DISPLAY.length() % 10
                    + Build.HOST.length() % 10
                    + Build.ID.length() % 10
                    + Build.MANUFACTURER.length() % 10
                    + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10
                    + Build.TAGS.length() % 10
                    + Build.TYPE.length() % 10
                    + Build.USER.length() % 10;

            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            String macAddress = null;
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if(null != wifiManager){
                try{
                    macAddress = wifiManager.getConnectionInfo().getMacAddress();
                }catch (Exception e){
                    LogUtil.errorConsoleOnly("UUIDHepler-mtDeviceId-mac地址获取失败:" + e.getMessage());
                    e.printStackTrace();
                }
            }
            // A null androidId or macAddress is concatenated as the text null rather than failing.
            String result = base + androidId + macAddress;
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.update(result.getBytes(), 0, result.length());
            byte[] arrayOfByte = localMessageDigest.digest();
            // Each byte is sign-extended to int here, so the mask below turns e.g. -1 into 255
            // before formatting.
            for (int i : arrayOfByte) {
                int j = 0xFF & i;
                // Pads single-digit values so every byte yields two hex characters, e.g. 10
                // becomes 0a; the 16 bytes give 32 characters.
                if (j <= 15) {
                    strDeviceId += "0";
                }
                strDeviceId += Integer.toHexString(j);
            }
            strDeviceId = strDeviceId.toUpperCase().trim();
        } catch(Throwable e){
            LogUtil.errorConsoleOnly("UUIDHepler-mtDeviceId-获取失败");
            strDeviceId = generateRandomUuid();
        }
        if(strDeviceId.length() > MAX_LENGTH) {
            strDeviceId = strDeviceId.substring(0, MAX_LENGTH);
        }
        return strDeviceId;
    }

    private static String generateRandomUuid(){
        return UUID.randomUUID().toString();
    }


    /**
     * requestUuid may call this directly from the cache or storage path, or from inside the OneId
     * callback.
     */
    public interface UuidCallback{
        void onGet(String uuid);
    }
}
