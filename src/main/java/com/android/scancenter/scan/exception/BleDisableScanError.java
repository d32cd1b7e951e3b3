/*
 * Unchecked scan error raised with code BLUETOOTH_DISALLOW when Bluetooth cannot be used. It
 * records whether the adapter was enabled and whether a scanner was obtained, and writes both into
 * the message.
 */
package com.android.scancenter.scan.exception;

/**
 * BLE未开启
 */
public class BleDisableScanError extends BleScanException {
    private boolean isAdapterEnabled;
    private Boolean hasScanner = null;

    public BleDisableScanError(boolean isAdapterEnabled, Boolean hasScanner) {
        super(BLUETOOTH_DISALLOW, String.format("BlueAdapter is enable =%s   BleScanner = %s", isAdapterEnabled, hasScanner != null ? hasScanner.toString() : "null"));
        this.isAdapterEnabled = isAdapterEnabled;
        this.hasScanner = hasScanner;
    }

    public Boolean getHasScanner() {
        return hasScanner;
    }

    public boolean isAdapterEnabled() {
        return isAdapterEnabled;
    }
}
