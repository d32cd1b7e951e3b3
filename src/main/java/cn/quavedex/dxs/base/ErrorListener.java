/*
 * Callback receiving a Throwable when an operation fails.
 */
package cn.quavedex.dxs.base;

public interface ErrorListener {

    void onError(Throwable throwable);
}
