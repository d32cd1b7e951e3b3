// Stand-in for the privacy SDK's DefaultBluetoothGuard (missing from the tree): PrivacyFactory's pass-through BluetoothGuard on the default BluetoothAdapter.
package com.meituan.android.privacy.interfaces.def;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;

import com.meituan.android.privacy.interfaces.BleScanCallbackGuard;
import com.meituan.android.privacy.interfaces.BluetoothGuard;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

@SuppressLint({"MissingPermission", "HardwareIds"})
public class DefaultBluetoothGuard implements BluetoothGuard {

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public BluetoothDevice getRemoteDeviceByName(String token, String name) {
        BluetoothAdapter a = adapter();
        return a == null ? null : a.getRemoteDevice(name);
    }

    @Override
    public BluetoothDevice getRemoteDeviceByBytes(String token, byte[] address) {
        BluetoothAdapter a = adapter();
        return a == null ? null : a.getRemoteDevice(address);
    }

    @Override
    public String getBluetoothName(String token) {
        BluetoothAdapter a = adapter();
        return a == null ? null : a.getName();
    }

    @Override
    public String getDeviceAddress(String token) {
        BluetoothAdapter a = adapter();
        return a == null ? null : a.getAddress();
    }

    @Override
    public boolean isBluetoothOn(String token) {
        BluetoothAdapter a = adapter();
        return a != null && a.getState() == BluetoothAdapter.STATE_ON;
    }

    @Override
    public boolean isDiscoverable(String token) {
        BluetoothAdapter a = adapter();
        return a != null && a.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
    }

    @Override
    public boolean isEnabled(String token) {
        BluetoothAdapter a = adapter();
        return a != null && a.isEnabled();
    }

    @Override
    public boolean isLe2MPhySupported() {
        BluetoothAdapter a = adapter();
        return a != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && a.isLe2MPhySupported();
    }

    @Override
    public boolean isOffloadedScanBatchingSupported() {
        BluetoothAdapter a = adapter();
        return a != null && a.isOffloadedScanBatchingSupported();
    }

    /** 有已配对的设备 */
    @Override
    public boolean isBonded(String token) {
        return !getBondedDevices(token).isEmpty();
    }

    /** 正在搜索设备(配对前的发现过程) */
    @Override
    public boolean isPairing(String token) {
        BluetoothAdapter a = adapter();
        return a != null && a.isDiscovering();
    }

    @Override
    public int getConnectionState(String token) {
        BluetoothAdapter a = adapter();
        return a == null ? BluetoothAdapter.STATE_OFF : a.getState();
    }

    @Override
    public BluetoothLeAdvertiser getBluetoothLeAdvertiser(String token) {
        BluetoothAdapter a = adapter();
        return a == null ? null : a.getBluetoothLeAdvertiser();
    }

    @Override
    public void startLeScan(String token, BluetoothAdapter.LeScanCallback callback) {
        BluetoothAdapter a = adapter();
        if (a != null) {
            a.startLeScan(callback);
        }
    }

    @Override
    public boolean startLeScanFiltered(String token, UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback) {
        BluetoothAdapter a = adapter();
        return a != null && a.startLeScan(serviceUuids, callback);
    }

    @Override
    public boolean isScanning(String token) {
        BluetoothAdapter a = adapter();
        return a != null && a.isDiscovering();
    }

    @Override
    public boolean stopLeScan(String token, BluetoothAdapter.LeScanCallback callback) {
        BluetoothAdapter a = adapter();
        if (a == null) {
            return false;
        }
        a.stopLeScan(callback);
        return true;
    }

    @Override
    public BluetoothServerSocket createServerSocket(String token, String serviceName, UUID uuid) throws IOException {
        BluetoothAdapter a = adapter();
        return a == null ? null : a.listenUsingRfcommWithServiceRecord(serviceName, uuid);
    }

    @Override
    public BluetoothServerSocket createInsecureServerSocket(String token, String serviceName, UUID uuid) throws IOException {
        BluetoothAdapter a = adapter();
        return a == null ? null : a.listenUsingInsecureRfcommWithServiceRecord(serviceName, uuid);
    }

    @Override
    public boolean getProfileProxy(String token, Context context, BluetoothProfile.ServiceListener listener, int profile) {
        BluetoothAdapter a = adapter();
        return a != null && a.getProfileProxy(context, listener, profile);
    }

    /** 给定 profile 的连接状态 */
    @Override
    public int getBluetoothIntValue(String token, int profile) {
        BluetoothAdapter a = adapter();
        return a == null ? BluetoothProfile.STATE_DISCONNECTED : a.getProfileConnectionState(profile);
    }

    @Override
    public Set<BluetoothDevice> getBondedDevices(String token) {
        BluetoothAdapter a = adapter();
        Set<BluetoothDevice> devices = a == null ? null : a.getBondedDevices();
        return devices == null ? Collections.<BluetoothDevice>emptySet() : devices;
    }

    @Override
    public BleScanCallbackGuard getBleAdvertiserGuard(String name) {
        return new DefaultBleScanCallbackGuard(name);
    }

    @Override
    public boolean checkBluetoothAddress(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }

    @Override
    public void closeProfileProxy(int type, BluetoothProfile proxy) {
        BluetoothAdapter a = adapter();
        if (a != null) {
            a.closeProfileProxy(type, proxy);
        }
    }
}
