/*
 * Declares token-taking wrappers over Bluetooth adapter calls, including device lookup, name and
 * address reads, state checks, deprecated LE scanning, server sockets and profile proxies, each
 * tagged with the privacy keys it needs. Reading the device address is the only call that pairs
 * "BlueTooth" with "Phone.read". Five members carry no key at all: the two hardware feature
 * checks, getBleAdvertiserGuard, checkBluetoothAddress and closeProfileProxy.
 */
package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

public interface BluetoothGuard {

  @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
  BluetoothDevice getRemoteDeviceByName(String token, String name);

  @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
  BluetoothDevice getRemoteDeviceByBytes(String token, byte[] address);

  @PrivacyPermission("BlueTooth")
  String getBluetoothName(String token);

  @PrivacyPermission(allOf = {"BlueTooth", "Phone.read"})
  String getDeviceAddress(String token);

  @PrivacyPermission("BlueTooth")
  boolean isBluetoothOn(String token);

  @PrivacyPermission("BlueTooth.admin")
  boolean isDiscoverable(String token);

  @PrivacyPermission("BlueTooth.admin")
  boolean isEnabled(String token);

  boolean isLe2MPhySupported();

  boolean isOffloadedScanBatchingSupported();

  @PrivacyPermission("BlueTooth")
  boolean isBonded(String token);

  @PrivacyPermission("BlueTooth.admin")
  boolean isPairing(String token);

  @PrivacyPermission("BlueTooth")
  int getConnectionState(String token);

  @PrivacyPermission("BlueTooth.admin")
  BluetoothLeAdvertiser getBluetoothLeAdvertiser(String token);

  /**
   * The unfiltered deprecated LE scan lists only "BlueTooth.admin", while the filtered start,
   * isScanning and stopLeScan each list all three keys.
   */
  @Deprecated
  @PrivacyPermission("BlueTooth.admin")
  void startLeScan(String token, BluetoothAdapter.LeScanCallback callback);

  @Deprecated
  @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
  boolean startLeScanFiltered(String token, UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback);

  @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
  boolean isScanning(String token);

  @Deprecated
  @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
  boolean stopLeScan(String token, BluetoothAdapter.LeScanCallback callback);

  /**
   * Both socket factories declare IOException and carry only "BlueTooth"; in this interface they
   * differ by name alone.
   */
  @PrivacyPermission("BlueTooth")
  BluetoothServerSocket createServerSocket(String token, String serviceName, UUID uuid) throws IOException;

  @PrivacyPermission("BlueTooth")
  BluetoothServerSocket createInsecureServerSocket(String token, String serviceName, UUID uuid) throws IOException;

  @PrivacyPermission("BlueTooth")
  boolean getProfileProxy(String token, Context context, BluetoothProfile.ServiceListener listener, int profile);

  @PrivacyPermission("BlueTooth")
  int getBluetoothIntValue(String token, int bluetoothIntValue);

  @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
  Set<BluetoothDevice> getBondedDevices(String token);


  /**
   * Hands out a BleScanCallbackGuard whose own calls carry keys; this getter itself has none,
   * takes a name rather than a token, and is marked for Lollipop and up.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  BleScanCallbackGuard getBleAdvertiserGuard(String name);

  boolean checkBluetoothAddress(String address);

  /**
   * Counterpart to getProfileProxy in the platform adapter API; it takes the profile type first
   * and carries no key or token.
   */
  void closeProfileProxy(int type, BluetoothProfile proxy);
}
