/*
 * ResultObserver base whose onError does nothing, so subclasses can skip error handling.
 */
package cn.quavedex.dxs.minterface;

import cn.quavedex.dxs.net.ResultObserver;

public abstract class AbstractNetCallback<T> extends ResultObserver<T> {

    @Override
    public void onError(Throwable e) {
    }
}
