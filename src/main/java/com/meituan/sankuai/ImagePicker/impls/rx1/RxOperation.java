/*
 * Base class that runs a screen-driven task as an Observable. execute builds an Observable that,
 * on subscription, stores the subscriber and calls the subclass's launch on the main thread. A
 * later setResult pushes one value and completes; complete then releases the subscriber and asks
 * the shared ImagePickerImpl to cancel this tag. While no subscriber is held, setResult and
 * complete do nothing, so each subscription emits at most one result. setParams creates the helper
 * the subclasses use, so it must run before results are processed.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.ImagePickHelper;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * describe: 任务模型
 */
public abstract class RxOperation<Source, Result> extends ChainedOperation<Source, Result> {
    protected String tag;
    /**
     * Only the latest subscriber is kept; each new subscription replaces it and calls launch
     * again.
     */
    private Subscriber<? super Result> subscriber;
    private Observable<Result> observable;
    private ImageParams params;
    protected ImagePickHelper helper;

    @Override
    public Observable<Result> getObservable() {
        return observable;
    }

    @Override
    synchronized public void setResult(Result result) {
        Log.i(logTag, "setResult -> result : " + result);
        if (subscriber != null) {
            subscriber.onNext(result);
            // complete clears the subscriber, so any further setResult call emits nothing.
            complete();
        }
    }

    @Override
    public void cancel() {
        // Completes without emitting, so subscribers see onCompleted with no value.
        Log.i(logTag, "cancel -> tag : " + tag);
        complete();
    }

    @Override
    synchronized public void complete() {
        if (subscriber != null) {
            Log.i(logTag, "complete -> tag : " + tag);
            subscriber.onCompleted();
            subscriber = null;
            // Runs only while a subscriber is held, so repeated complete or cancel calls cancel
            // the tag at most once per subscription.
            ImagePickerImpl.getInstance().cancelTask(tag);
        }
    }

    @Override
    public ImageParams getParams() {
        return params;
    }

    @Override
    public Observable<Result> execute() {
        Log.i(logTag, "execute()");
        observable = Observable.create(new Observable.OnSubscribe<Result>() {
            @Override
            public void call(Subscriber<? super Result> subscriber1) {
                subscriber = subscriber1;
                launch();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread());
        return observable;
    }


    public String getTag() {
        return tag;
    }

    @Override
    public void setParams(ImageParams params) {
        // A new helper is built for each params; until the first call, helper is null.
        this.params = params;
        this.helper = new ImagePickHelper(params);
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public <ChildResult> void subscribeChild(final Subscriber<ChildResult> observer) {
        // Executes the child and relays its events to observer; each child value also goes to
        // setData, which forwards it up the parent chain. With no child, observer receives no
        // events.
        if (child != null) {
            ((RxExecutable<Result, ChildResult>) child).execute().subscribe(new Subscriber<ChildResult>() {
                @Override
                public void onCompleted() {
                    Log.i(logTag, "childExecute -> onCompleted");
                    observer.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    Log.i(logTag, "childExecute -> onError", e);
                    observer.onError(e);
                }

                @Override
                public void onNext(ChildResult childResult) {
                    Log.i(logTag, "childExecute -> onNext : " + childResult);
                    setData(childResult);
                    try {
                        // An exception thrown by the observer's onNext is turned into onError on
                        // that same observer.
                        observer.onNext(childResult);
                    } catch (Exception e) {
                        observer.onError(e);
                    }
                }
            });
        }
    }

    @Override
    public int getStatus() {
        // Fixed for every RxOperation; it matches the value RxImagePickerImpl builds its registry
        // with.
        return 102;
    }


    protected abstract void launch();


}
