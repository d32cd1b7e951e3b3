/*
 * Callback pair for entering and leaving a state.
 */
package cn.quavedex.dxs.minterface;

public interface StateListener {

    void onEnter();

    void onExit();
}
