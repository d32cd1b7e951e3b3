/*
 * Captures one Bluetooth LE advertisement. fromScanData stamps the receive time, stores the raw
 * record as hex, and fills names, manufacturer data and transmit power parsed from it.
 * converBLEStr turns the record into a caret-separated entry, and isSameObj compares two records
 * by their raw hex.
 */
package com.meituan.android.common.locate.provider;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ScanRecordUtil;

/**
 * 单个BLE广播信息实体类
 *
 */
public class BLEAdvInfo {
    public int type;
    public String originData;
    public long updateTime;

    public String deviceName;
    public String localName;
    public String dataCompanyCodeOriginal;
    public int rssi;
    public int txPower;
    public String deviceMac;

    private BLEAdvInfo() {

    }

    public BLEAdvInfo(BLEAdvInfo temp) {
        if (temp == null) {
            return;
        }
        this.originData = temp.originData;
        this.updateTime = temp.updateTime;
        this.deviceName = temp.deviceName;
        this.localName = temp.localName;
        this.dataCompanyCodeOriginal = temp.dataCompanyCodeOriginal;
        this.rssi = temp.rssi;
        this.txPower = temp.txPower;
        this.deviceMac = temp.deviceMac;
    }

    /**
     * The name read from the device is replaced by the parsed advertised name, which also fills
     * localName; if one of the parsed getters throws, fields set before it keep their values and
     * the object is still returned.
     */
    public static BLEAdvInfo fromScanData(BluetoothDevice device, byte[] scanRecord, int rssi) {
        BLEAdvInfo bleAdvInfo = new BLEAdvInfo();
        bleAdvInfo.updateTime = System.currentTimeMillis();
        bleAdvInfo.originData = ScanRecordUtil.bytesToHexString(scanRecord, 0, scanRecord.length);
        bleAdvInfo.deviceMac = device.getAddress();
        bleAdvInfo.deviceName = device.getName();
        bleAdvInfo.rssi = rssi;
        LogUtils.d("BLEAdvInfo fromScanData - originData is " + bleAdvInfo.originData);

        ScanRecordUtil scanRecordUtil = ScanRecordUtil.parseFromBytes(scanRecord);
        try {
            bleAdvInfo.deviceName = scanRecordUtil.getDeviceName();
            bleAdvInfo.localName = scanRecordUtil.getDeviceName();
            bleAdvInfo.dataCompanyCodeOriginal = scanRecordUtil.getmOriginalDataCompanyCode();
            bleAdvInfo.txPower = scanRecordUtil.getTxPowerLevel();
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return bleAdvInfo;
    }

    //上报数据格式 deviceName ^ localName ^ dataCompanyCodeOriginal ^ rssi ^ txPower ^ dis ^ deviceMac
    public String converBLEStr() {
        StringBuilder sb = new StringBuilder();
        try {
            // The sixth field is the record's age in whole seconds, so 2500 ms after receipt gives
            // 2; null strings print as "null".
            sb.append(deviceName).append("^")
                    .append(localName).append("^")
                    .append(dataCompanyCodeOriginal).append("^")
                    .append(rssi).append("^")
                    .append(txPower).append("^")
                    .append((System.currentTimeMillis() - updateTime) / 1000).append("^")
                    .append(deviceMac).append("*");
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        // Square brackets are removed from every field, names included.
        String result = sb.toString().replace("[", "").replace("]", "");
        return result;
    }

    public boolean isSameObj(BLEAdvInfo bleAdvInfo) {
        // A record whose raw data is null or empty counts as a match for anything; otherwise the
        // hex strings must be exactly equal.
        if (TextUtils.isEmpty(bleAdvInfo.originData)) {
            return true;
        }

        if (this.originData.equals(bleAdvInfo.originData)) {
            return true;
        }
        return false;
    }
}
