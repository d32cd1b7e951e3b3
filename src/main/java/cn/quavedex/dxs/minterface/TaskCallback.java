/*
 * Callback for a task that starts, succeeds, fails or is cancelled.
 */
package cn.quavedex.dxs.minterface;

public interface TaskCallback {

    void onStart();

    void onSuccess();

    void onError();

    void onCancel();
}
