/*
 * ResultObserver whose result and error handlers both do nothing, usable wherever neither outcome
 * needs handling.
 */
package cn.quavedex.dxs.minterface;

import cn.quavedex.dxs.net.ResultObserver;

public class DefaultNetCallback<T> extends ResultObserver<T> {

    @Override
    public void onResult(T data, int responseCode) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
