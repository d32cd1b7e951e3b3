/*
 * Profile-level Bluetooth queries that take no token: one device's profile state is tagged
 * "BlueTooth", and listing connected devices, with or without a states filter, lists "BlueTooth"
 * and "BlueTooth.admin" under allOf.
 */
package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface BluetoothProfileGuard {


  @PrivacyPermission("BlueTooth")
  int getDeviceProfileStateOf(BluetoothDevice bluetoothDevice, int profile);

  @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
  List<BluetoothDevice> getConnectedDevices(int profile);

  @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
  List<BluetoothDevice> getConnectedDevicesByStates(int profile, int[] states);

}
