/*
 * Static helpers for beacon work: one turns a beacon configuration object into an AltBeacon, and
 * two probe the device's Bluetooth state. assembleAltBeacon checks the config before building and
 * returns null on bad input rather than throwing, so callers must null-check. checkAvailability
 * and checkTransmissionSupported each get their adapter through Privacy.createBluetoothAdapter
 * with the same token string and share no state, so they can be called in any order.
 */
package com.meituan.android.common.locate.altbeacon.beacon.util;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.locate.altbeacon.beacon.AltBeacon;
import com.meituan.android.common.locate.altbeacon.beacon.bean.BeaconNetConfBean;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.Arrays;

public class AltBeaconUtils {

    /**
     * Accepts any Object; anything that is not a BeaconNetConfBean, including null, yields null
     * because instanceof is false for null.
     */
    public static AltBeacon assembleAltBeacon(Object beaconNet) {
        if (!(beaconNet instanceof BeaconNetConfBean)) {
            return null;
        }
        BeaconNetConfBean bean = (BeaconNetConfBean) beaconNet;
        // Major and minor must fit an unsigned 16-bit field, 0 to 65535; for example major 70000
        // or minor -1 returns null, as does a null or empty uuid.
        if (TextUtils.isEmpty(bean.uuid) || bean.major > 0xffff || bean.minor > 0xffff || bean.major < 0 || bean.minor < 0) {
            return null;
        }
        // The uuid becomes id1, and major and minor become decimal strings for id2 and id3;
        // manufacturer, tx power and the single data field of 0 are the same for every beacon
        // built here.
        return new AltBeacon.Builder().setId1(bean.uuid).setId2(String.valueOf(bean.major)).setId3(String.valueOf(bean.minor)).setManufacturer(0x004C).setTxPower(-65).setDataFields(Arrays.asList(new Long[]{0L})).build();
    }

    @TargetApi(21)
    public static boolean checkAvailability(Context context) {
        // A null adapter counts as unavailable, the same as a disabled one.
        MtBluetoothAdapter bluetoothAdapter = Privacy.createBluetoothAdapter("bluetooth_token");
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 if a BLE advertiser is available, 1 if the SDK is below 21,
     * 2 if the device lacks BLE, 5 if multiple advertisement is unsupported,
     * and 4 in any other case.
     */
    public static int checkTransmissionSupported(Context context) {
        // Starts at 4 so that a null advertiser on hardware that reports multiple-advertisement
        // support keeps this default.
        int errRet = 4;
        if (Build.VERSION.SDK_INT < 21) {
            errRet = 1;
        } else {
            boolean isSupportedBle = context.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
            if (!isSupportedBle) {
                errRet = 2;
            } else {
                try {
                    // Any exception thrown here, such as a NullPointerException from a null
                    // adapter, is caught below and resets the result to 4.
                    if (Privacy.createBluetoothAdapter("bluetooth_token").getBluetoothLeAdvertiser() == null) {
                        if (!((BluetoothManager) context.getSystemService("bluetooth")).getAdapter().isMultipleAdvertisementSupported()) {
                            errRet = 5;
                        }
                    } else {
                        errRet = 0;
                    }
                } catch (Exception e) {

                    errRet = 4;
                }
            }
        }
        return errRet;
    }
}
