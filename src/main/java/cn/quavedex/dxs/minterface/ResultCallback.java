/*
 * Callback that delivers typed data on success, or a bare failure signal.
 */
package cn.quavedex.dxs.minterface;

public interface ResultCallback<T> {

    void onSuccess(T data);

    void onFail();
}
