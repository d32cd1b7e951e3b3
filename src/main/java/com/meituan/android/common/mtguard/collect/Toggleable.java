package com.meituan.android.common.mtguard.collect;

/**
 * Implemented by listeners that CollectorHub.addSwitchListener attaches to a numbered switch.
 */
public interface Toggleable {

    // true turns the collection off, false turns it back on
    void setEnabled(boolean enabled);
}
