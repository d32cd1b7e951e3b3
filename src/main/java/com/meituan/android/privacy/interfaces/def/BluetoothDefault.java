/*
 * Forwards Bluetooth device and profile queries to the system BluetoothManager captured at
 * construction. Each method takes a requester argument that is not used here, and without a
 * manager the device queries return empty lists.
 */
package com.meituan.android.privacy.interfaces.def;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.meituan.android.privacy.interfaces.BluetoothDeviceGuard;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDefault implements BluetoothDeviceGuard {
    private BluetoothManager bluetoothManager;

    /**
     * Unlike the context-based variant, context is not checked for null; a null context throws
     * NullPointerException inside the try, which is caught, leaving the manager null.
     */
    public BluetoothDefault(Context context) {
        try {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        } catch (Exception e) {}
    }

    @SuppressLint("MissingPermission")
    @Override
    public int getDeviceProfileState(String requester, BluetoothDevice device, int profile) {
        // Without a manager this reports disconnected.
        return bluetoothManager == null ? BluetoothProfile.STATE_DISCONNECTED : bluetoothManager.getConnectionState(device,profile);
    }

    @SuppressLint("MissingPermission")
    @Override
    public List<BluetoothDevice> getDevicesByProfile(String requester, int profile) {
        // Returns only devices connected on the given profile; the states variant below matches
        // other connection states.
        return bluetoothManager == null ? new ArrayList<>() : bluetoothManager.getConnectedDevices(profile);
    }

    @SuppressLint("MissingPermission")
    @Override
    public List<BluetoothDevice> getDevicesByProfileStates(String requester, int profile, int[] states) {
        return bluetoothManager == null ? new ArrayList<>() :bluetoothManager.getDevicesMatchingConnectionStates(profile,states);
    }
}
