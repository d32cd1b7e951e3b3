/*
 * Single-method callback that runs an action when execute is called.
 */
package cn.quavedex.dxs.minterface;

public interface ActionCallback {

    void execute();
}
