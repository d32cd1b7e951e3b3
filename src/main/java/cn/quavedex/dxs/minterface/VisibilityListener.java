/*
 * Callback pair for show and hide events.
 */
package cn.quavedex.dxs.minterface;

public interface VisibilityListener {

    void onShow();

    void onHide();
}
