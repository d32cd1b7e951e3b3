/*
 * Token-taking Bluetooth profile queries: reading one device's profile state is tagged only
 * "BlueTooth", while listing devices for a profile, optionally filtered by an array of states,
 * lists "BlueTooth" and "BlueTooth.admin" under allOf.
 */
package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface BluetoothDeviceGuard {


    @PrivacyPermission("BlueTooth")
    int getDeviceProfileState(String token, BluetoothDevice bluetoothDevice, int profile);

    @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
    List<BluetoothDevice> getDevicesByProfile(String token, int profile);

    @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
    List<BluetoothDevice> getDevicesByProfileStates(String token, int profile, int[] states);
}
