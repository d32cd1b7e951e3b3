/*
 * Wraps the system BluetoothManager so that each of its three connection queries runs through a
 * CallGuard, under its own key, the caller's tag and the Bluetooth permission names it needs. The
 * manager is looked up once, from the application context, in the constructor. If that lookup
 * fails the field stays null, and each query then returns a disconnected state or a new empty list
 * without reaching the guard. BluetoothProxy is the caller that supplies the tag.
 */
package com.meituan.android.privacy.proxy;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.android.privacy.interfaces.BluetoothDeviceGuard;

import java.util.ArrayList;
import java.util.List;

public class BluetoothManagerProxy implements BluetoothDeviceGuard {

    /**
     * One guard instance per proxy, shared by all three queries.
     */
    private final CallGuard guard = new CallGuard();
    private BluetoothManager manager;

    public BluetoothManagerProxy(@NonNull Context context) {
        try {
            // Taking the service from the application context means the proxy does not keep a
            // reference to an Activity passed in as context.
            manager = (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        } catch (Exception e) {
            // A failed lookup is only logged; manager stays null, which every query checks first.
            Log.e("MtBluetoothMgrImpl2", e.toString());
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public int getDeviceProfileState(String tag, final BluetoothDevice device, final int profile) {
        if (manager == null) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        Integer ret = guard.execute("bluetooth.gCState", tag, new String[]{"BlueTooth"}, new CallGuard.Task<Integer>() {
            @Override
            public Integer call() {
                return manager.getConnectionState(device, profile);
            }
        }, false);
        // guard.execute may yield null, and that is mapped to STATE_DISCONNECTED, the same answer
        // given when no manager exists.
        return ret == null ? BluetoothProfile.STATE_DISCONNECTED : ret;
    }

    @SuppressLint("MissingPermission")
    @Override
    public List<BluetoothDevice> getDevicesByProfile(String tag, final int profile) {
        if (manager == null) {
            return new ArrayList<>();
        }
        // The connected-device queries list both BlueTooth and BlueTooth.admin, while the state
        // query lists only BlueTooth.
        return guard.execute("bluetooth.gCDevices", tag, new String[]{"BlueTooth", "BlueTooth.admin"}, new CallGuard.Task<List<BluetoothDevice>>() {
            @Override
            public List<BluetoothDevice> call() {
                return manager.getConnectedDevices(profile);
            }
        }, false);
    }

    @SuppressLint("MissingPermission")
    @Override
    public List<BluetoothDevice> getDevicesByProfileStates(String tag, final int profile, final int[] states) {
        if (manager == null) {
            return new ArrayList<>();
        }
        return guard.execute("bluetooth.gDMCStates", tag, new String[]{"BlueTooth", "BlueTooth.admin"}, new CallGuard.Task<List<BluetoothDevice>>() {
            @Override
            public List<BluetoothDevice> call() {
                return manager.getDevicesMatchingConnectionStates(profile, states);
            }
        }, false);
    }
}
