/*
 * Pairs a filtered value with a boolean flag. The one-argument constructor leaves the flag false,
 * and BleDeviceFilter sets it true only for a MAC match.
 */
package com.android.scancenter.scan.fliter;

public class FilterResult<E> {
    private final E value;
    private final boolean flag;

    /**
     * 实际返回的类型
     */
    public FilterResult(E value) {
        this.value = value;
        this.flag = false;
    }

    /**
     * 带flag标示的返回类型
     */
    public FilterResult(E value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public E getValue() {
        return value;
    }

    public boolean isFlag() {
        return flag;
    }
}
