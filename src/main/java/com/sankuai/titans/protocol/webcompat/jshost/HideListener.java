/*
 * Callback with one no-argument method, onHidden, for a hide notification.
 */
package com.sankuai.titans.protocol.webcompat.jshost;

public interface HideListener {
    void onHidden();
}
