/*
 * Callback that delivers a String on success, or a bare failure signal.
 */
package cn.quavedex.dxs.minterface;

public interface StringResultCallback {

    void onSuccess(String data);

    void onFail();
}
