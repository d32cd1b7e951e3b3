/*
 * Single-method callback that signals success, carrying no data.
 */
package cn.quavedex.dxs.minterface;

public interface SuccessCallback {

    void success();
}
