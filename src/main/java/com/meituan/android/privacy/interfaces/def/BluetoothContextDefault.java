/*
 * Answers Bluetooth connection queries by forwarding each call to the system BluetoothManager
 * obtained once in the constructor. When no manager could be obtained, every query returns a fixed
 * fallback instead of throwing, and device lookups give an empty list.
 */
package com.meituan.android.privacy.interfaces.def;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.meituan.android.privacy.interfaces.BluetoothProfileGuard;

import java.util.ArrayList;
import java.util.List;

public class BluetoothContextDefault extends BaseDelegate implements BluetoothProfileGuard {
    private BluetoothManager bluetoothManager;

    public BluetoothContextDefault(Context context, String requester) {
        super(context, requester);
        // appContext comes from the superclass constructor; if it is null, or getSystemService
        // throws, the manager stays null and every method below takes its fallback branch.
        if (appContext != null) {
            try {
                bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            } catch (Exception e) {}
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public int getDeviceProfileStateOf(BluetoothDevice device, int profile) {
        // Without a manager this reports disconnected.
        return bluetoothManager == null ? BluetoothProfile.STATE_DISCONNECTED : bluetoothManager.getConnectionState(device,profile);
    }

    @SuppressLint("MissingPermission")
    @Override
    public List<BluetoothDevice> getConnectedDevices(int profile) {
        // The fallback is a new ArrayList on each call, so no two callers ever share the same
        // empty list.
        return bluetoothManager == null ? new ArrayList<>() : bluetoothManager.getConnectedDevices(profile);
    }

    @SuppressLint("MissingPermission")
    @Override
    public List<BluetoothDevice> getConnectedDevicesByStates(int profile, int[] states) {
        return bluetoothManager == null ? new ArrayList<>() : bluetoothManager.getDevicesMatchingConnectionStates(profile,states);
    }
}
