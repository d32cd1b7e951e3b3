/*
 * Callback with separate methods for a confirmed choice and a cancelled one.
 */
package cn.quavedex.dxs.minterface;

public interface CancellableCallback {

    void onConfirm();

    void onCancel();
}
