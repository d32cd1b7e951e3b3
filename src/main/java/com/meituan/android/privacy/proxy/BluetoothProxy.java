/*
 * Gives callers a Bluetooth profile API without a tag argument. It stores one tag and forwards
 * each call, with that tag, to a BluetoothManagerProxy built from the given context.
 */
package com.meituan.android.privacy.proxy;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.BluetoothDeviceGuard;
import com.meituan.android.privacy.interfaces.BluetoothProfileGuard;

import java.util.ArrayList;
import java.util.List;

public class BluetoothProxy implements BluetoothProfileGuard {

    private final String tag;
    private BluetoothDeviceGuard delegate;

    public BluetoothProxy(@NonNull Context context, @NonNull String tag) {
        this.tag = tag;
        // With a null context no delegate is made, and every method then answers
        // STATE_DISCONNECTED or a new empty list instead of forwarding.
        if (context != null) {
            delegate = new BluetoothManagerProxy(context);
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public int getDeviceProfileStateOf(BluetoothDevice device, int profile) {
        return delegate == null ? BluetoothProfile.STATE_DISCONNECTED : delegate.getDeviceProfileState(tag, device, profile);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public List<BluetoothDevice> getConnectedDevices(int profile) {
        return delegate == null ? new ArrayList<BluetoothDevice>() : delegate.getDevicesByProfile(tag, profile);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public List<BluetoothDevice> getConnectedDevicesByStates(int profile, int[] states) {
        return delegate == null ? new ArrayList<BluetoothDevice>() : delegate.getDevicesByProfileStates(tag, profile, states);
    }

}
