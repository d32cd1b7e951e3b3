/*
 * Gathers device and build identifiers into a string map for callers of IEnvironment.
 * getDefaultEnvironment calls each private reader in turn, and each reader catches its own
 * exceptions and falls back to an empty string, so one failing source never stops the map from
 * being built. Serial, brand and model are added only when non-empty, while android_id, imei,
 * wlan_mac, bluetooth_mac, pseudo_uniqueid and type are always present, possibly with empty
 * values. The pseudo-unique ID is derived from the lengths of Build fields alone, so it needs no
 * permission or system service.
 */
package com.meituan.android.common.unionid;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DefaultEnvironment implements IEnvironment{

    private final String TAG_LOG = DefaultEnvironment.class.getSimpleName();
    /**
     * Used on every call for the content resolver, system services and the permission check, so it
     * must stay valid for as long as this object is used.
     */
    private Context mContext;

    public DefaultEnvironment(Context context){
        mContext = context;
    }
    @Override
    public Map<String, String> getDefaultEnvironment() {
        // A new map is built on each call, so callers get a fresh result and changes they make do
        // not carry over to later calls.
        Map<String, String> environment = new HashMap<>();
        environment.put("android_id", getAndroidId());
        // For these three Build fields an empty value leaves the key out entirely, unlike the
        // reader-backed keys below, which are stored as "".
        if (!TextUtils.isEmpty(Build.SERIAL)){
            environment.put("serial_number", Build.SERIAL);
        }
        if (!TextUtils.isEmpty(Build.BRAND)){
            environment.put("brand", Build.BRAND);
        }
        if (!TextUtils.isEmpty(Build.MODEL)){
            environment.put("model", Build.MODEL);
        }
        environment.put("imei", getIMEI());
        environment.put("wlan_mac", getWlanMac());
        environment.put("bluetooth_mac", getBlueToothMac());
        environment.put("pseudo_uniqueid", getPseudoUniqueId());
        environment.put("type", "Android");
        return environment;
    }

    private String getAndroidId(){
        // Starts as "" so that a thrown lookup still returns a non-null value.
        String andoridId = "";
        try {
            andoridId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Secure.getString can return null, and it is turned into "" so the map never holds
            // null values.
            if(andoridId == null) {
                andoridId = "";
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "DefaultEnvironment - getAndroidId is error");
        }
        return andoridId;
    }

    private String getBlueToothMac(){
        String bluetoothMac = "";
        try {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on devices without Bluetooth, and the value then
            // stays "".
            if (btAdapter != null) {
                bluetoothMac = btAdapter.getAddress();
                if(bluetoothMac == null) {
                    bluetoothMac = "";
                }
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "DefaultEnvironment - getBlueToothMac is error");
        }
        return bluetoothMac;
    }

    private String getIMEI(){
        String imei = "";
        try{
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // getDeviceId is called only once READ_PHONE_STATE is granted. Without it, the
                // null branch turns the value into "" instead of risking a SecurityException.
                imei = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? telephonyManager.getDeviceId() : null;
                if(imei == null) {
                    imei = "";
                }
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "DefaultEnvironment - getIMEI is error");
        }
        return imei;
    }

    private String getWlanMac(){
        String wlanMac = "";
        try{
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            // getConnectionInfo is checked for null before its MAC address is read, and a null
            // address is turned into "" below.
            if (null != wifiManager && null != wifiManager.getConnectionInfo()) {
                wlanMac = wifiManager.getConnectionInfo().getMacAddress();
                if (wlanMac == null) {
                    wlanMac = "";
                }
            }
        } catch (Exception e){
            Log.e(TAG_LOG, "DefaultEnvironment - getWlanMac is error");
        }
        return wlanMac;
    }

    private String getPseudoUniqueId(){
        String pseudoId = "";
        try{
            // Joins "35" with thirteen digits, each one a Build field's length modulo 10, which
            // gives 15 characters. For example, a BRAND of "google" (length 6) adds "6", and a
            // 12-character HOST adds "2". A null field throws here, and the catch then returns "".
            pseudoId = "35" +
                    Build.BOARD.length()%10 + Build.BRAND.length()%10 + Build.CPU_ABI.length()%10 + Build.DEVICE
                    .length()%10 + Build.DISPLAY.length()%10 + Build.HOST.length()%10 + Build.ID.length()%10 + Build
                    .MANUFACTURER.length()%10 + Build.MODEL.length()%10 + Build.PRODUCT.length()%10 + Build.TAGS
                    .length()%10 + Build.TYPE.length()%10 + Build.USER.length()%10;

        } catch (Exception e){
            pseudoId = "";
        }
        return pseudoId;
    }
}
