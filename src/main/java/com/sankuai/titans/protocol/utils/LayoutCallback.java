package com.sankuai.titans.protocol.utils;

/**
 * Empty default hooks, so subclasses override only what they need; registered through
 * WebViewHost.addLayoutCallback.
 */
public class LayoutCallback {
    public void onLayoutChanged(int atLeft, int atTop, int atRight, int atBottom) {
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
    }
}
