/*
 * Callback with onAccept and onCancel for the two outcomes of a choice.
 */
package cn.quavedex.dxs.minterface;

public interface ConfirmCallback {

    void onAccept();

    void onCancel();
}
