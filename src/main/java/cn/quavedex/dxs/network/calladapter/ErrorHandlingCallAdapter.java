/*
 * Decorates another call adapter: each call is wrapped in an ErrorHandlingCall before the delegate
 * adapts it, so whatever the delegate returns, such as an Observable, executes through the
 * error-reporting wrapper.
 */
package cn.quavedex.dxs.network.calladapter;

import cn.quavedex.dxs.network.ErrorListener;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class ErrorHandlingCallAdapter<R> implements CallAdapter<R, Object> {
    private final CallAdapter<?, ?> delegate;

    private final Executor callbackExecutor;
    private final ErrorListener errorListener;

    public ErrorHandlingCallAdapter(CallAdapter<?, ?> delegate, Executor callbackExecutor, ErrorListener errorListener) {
        this.delegate = delegate;
        this.callbackExecutor = callbackExecutor;
        this.errorListener = errorListener;
    }

    @Override
    public Object adapt(Call<R> call) {
        ErrorHandlingCall<R> errorHandlingCall = new ErrorHandlingCall<>(call, callbackExecutor, errorListener);
        // The raw CallAdapter cast is needed because the delegate's wildcard types cannot accept a
        // Call<R>; the delegate's own adapt decides the returned type.
        return ((CallAdapter) delegate).adapt(errorHandlingCall);
    }

    @Override
    public Type responseType() {
        // Delegated so Retrofit converts the body into the type the wrapped adapter expects.
        return delegate.responseType();
    }
}
