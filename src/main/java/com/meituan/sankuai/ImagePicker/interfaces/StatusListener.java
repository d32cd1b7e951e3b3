/*
 * Receives picker status changes; the non-zero codes are distinct single bits, 1, 2 and 4.
 */
package com.meituan.sankuai.ImagePicker.interfaces;

public interface StatusListener {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SUCCESS = 1 << 1;
    public static final int STATUS_ERROR = 1 << 2;

    public void onStatusChanged(int newStatus);
}
