/*
 * Reports an operation's outcome as a success flag and message.
 */
package cn.quavedex.dxs.base;

public interface OnResultListener {
    void onResult(boolean succeed, String msg);
}
