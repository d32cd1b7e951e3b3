/*
 * Single-method callback with no arguments, invoked through onTrigger.
 */
package cn.quavedex.dxs.minterface;

public interface SimpleCallback {

    void onTrigger();
}
