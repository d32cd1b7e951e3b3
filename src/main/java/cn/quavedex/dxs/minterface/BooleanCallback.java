/*
 * Callback that receives a boolean checked state through onChanged.
 */
package cn.quavedex.dxs.minterface;

public interface BooleanCallback {

    void onChanged(boolean isChecked);
}
