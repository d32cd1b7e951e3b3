/*
 * Base for tasks that open a screen and emit what it returns. execute builds an Observable whose
 * subscription, on the main thread, stores the emitter and calls launchActivity. A later setResult
 * emits one value and completes, while cancel completes with no value. Completing clears the
 * emitter and asks ImagePickerImpl to cancel the task by its tag, so any later setResult or
 * complete does nothing.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.ImagePickHelper;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class RxPickerTask<Source, Result> extends RxChildTask<Source, Result> {

    private ImageParams imageParams;

    /**
     * Non-null only while a subscriber is attached; it is null before subscription and after
     * completion. A second subscription replaces it, so only the latest subscriber receives
     * results.
     */
    private ObservableEmitter<? super Result> emitter;

    protected String tag;

    private Observable<Result> observable;

    protected ImagePickHelper helper;

    @Override
    public Observable<Result> getObservable() {
        return observable;
    }

    @Override
    public synchronized void setResult(Result result) {
        Log.i(logTag, "setResult -> result : " + result);
        // A result that arrives before subscription or after completion is dropped.
        if (emitter != null) {
            emitter.onNext(result);
            complete();
        }
    }

    @Override
    public void cancel() {
        Log.i(logTag, "cancel -> tag : " + tag);
        complete();
    }

    @Override
    public synchronized void complete() {
        if (emitter != null) {
            Log.i(logTag, "complete -> tag : " + tag);
            emitter.onComplete();
            // Cleared so this block runs once per subscription; later calls skip it.
            emitter = null;
            ImagePickerImpl.getInstance().cancelTask(tag);
        }
    }

    @Override
    public ImageParams getParams() {
        return imageParams;
    }

    @Override
    public Observable<Result> execute() {
        Log.i(logTag, "execute()");
        observable = Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                RxPickerTask.this.emitter = emitter;
                launchActivity();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void setParams(ImageParams imageParams) {
        this.imageParams = imageParams;
        // A fresh helper is built for each params value, so subclasses that use helper need
        // setParams first.
        helper = new ImagePickHelper(imageParams);
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    protected abstract void launchActivity();

    /**
     * Runs the child task and passes each value first to this task's setData, which forwards it
     * upward, then to the caller's rx.Subscriber. An exception thrown by that subscriber's onNext
     * is sent to its onError. Without a child, nothing is subscribed.
     */
    @Override
    public <ChildResult> void subscribeChild(final rx.Subscriber<ChildResult> subscriber) {
        if (child != null) {
            ((RxTask) child).execute()
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(logTag, "childExecute -> onError", e);
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(Object t) {
                            Log.i(logTag, "childExecute -> onNext : " + t);
                            setData(t);
                            try {
                                subscriber.onNext((ChildResult) t);
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                            Log.i(logTag, "childExecute -> onCompleted");
                            subscriber.onCompleted();
                        }
                    });
        }
    }

    @Override
    public int getStatus() {
        return 103;
    }
}
