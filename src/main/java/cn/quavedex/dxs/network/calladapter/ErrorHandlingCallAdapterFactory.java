/*
 * Supplies call adapters that put error reporting in front of RxJava2 adapters. get asks an inner
 * RxJava2CallAdapterFactory for an adapter and, when one exists, wraps it in
 * ErrorHandlingCallAdapter together with the Retrofit instance's callback executor and the
 * listener passed to create.
 */
package cn.quavedex.dxs.network.calladapter;

import cn.quavedex.dxs.network.ErrorListener;

import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory rxAdapterFactory;
    private final ErrorListener errorListener;

    private ErrorHandlingCallAdapterFactory(Scheduler scheduler, ErrorListener errorListener) {
        // A null scheduler gives the plain RxJava2 factory, whose calls run on the subscribing
        // thread; otherwise that scheduler becomes the default subscribeOn for every adapted call.
        if (scheduler == null) {
            rxAdapterFactory = RxJava2CallAdapterFactory.create();
        } else {
            rxAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler);
        }
        this.errorListener = errorListener;
    }

    public static ErrorHandlingCallAdapterFactory create(Scheduler scheduler, ErrorListener errorListener) {
        return new ErrorHandlingCallAdapterFactory(scheduler, errorListener);
    }

    /**
     * Wraps the RxJava2 call adapter so that errors are reported to the error listener.
     */
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> rxCallAdapter = rxAdapterFactory.get(returnType, annotations, retrofit);
        // Null means the return type is not an RxJava2 type, so Retrofit tries its other
        // factories, and such methods, a plain Call for instance, get no error reporting from
        // here.
        if (rxCallAdapter == null) {
            return null;
        }
        // With no executor set on the Retrofit builder this is Retrofit's platform default, which
        // on Android posts to the main thread; ErrorHandlingCall needs it non-null whenever a
        // listener is set.
        Executor callbackExecutor = retrofit.callbackExecutor();
        return new ErrorHandlingCallAdapter(rxCallAdapter, callbackExecutor, errorListener);
    }
}
