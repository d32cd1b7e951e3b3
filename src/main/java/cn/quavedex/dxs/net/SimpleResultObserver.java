/*
 * ResultObserver subclass whose result and error handlers also do nothing.
 */
package cn.quavedex.dxs.net;

public class SimpleResultObserver<T> extends ResultObserver<T> {

    @Override
    public void onResult(T result, int code) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
