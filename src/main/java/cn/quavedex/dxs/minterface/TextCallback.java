/*
 * Single-method callback that receives a String through onText.
 */
package cn.quavedex.dxs.minterface;

public interface TextCallback {

    void onText(String text);
}
