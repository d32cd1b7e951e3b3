/*
 * Callback receiving the new boolean state when something toggles.
 */
package cn.quavedex.dxs.base;

public interface OnToggleListener {
    void onToggle(boolean flag);
}
