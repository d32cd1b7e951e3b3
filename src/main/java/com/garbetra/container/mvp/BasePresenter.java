package com.garbetra.container.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有 View，并在 onDestroy 时取消所有未完成的请求
 */
public abstract class BasePresenter<V extends MvpView> implements Presenter {

    protected V mView;

    private CompositeDisposable disposables;

    public BasePresenter(V view) {
        mView = view;
    }

    /**
     * 加入的请求在 onDestroy 时统一取消，null 被忽略
     */
    protected void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onErrorRetry() {

    }
}
