/*
 * Callback for a task's start, success, error and cancel, each given the object and a
 * ShareDialogs.ShareType value.
 */
package cn.quavedex.dxs.minterface;

import cn.quavedex.dxs.dialog.ShareDialogs;

public interface StatusCallback<T>{

    void onStart(T object, @ShareDialogs.ShareType int type);

    void onSuccess(T object, @ShareDialogs.ShareType int type);

    void onError(T object, @ShareDialogs.ShareType int type);

    void onCancel(T object, @ShareDialogs.ShareType int type);
}
