/*
 * Callback that reports completion or failure, carrying no data either way.
 */
package cn.quavedex.dxs.minterface;

public interface CompletionCallback {

    void onComplete();

    void onFail();
}
