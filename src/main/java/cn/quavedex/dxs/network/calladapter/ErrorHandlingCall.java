/*
 * Wraps a Retrofit call so that, besides the usual results, failures and non-2xx responses are
 * reported to an ErrorListener through a callback executor. Every Call method delegates to the
 * wrapped call; enqueue and execute add the reporting, and clone wraps the cloned delegate so
 * copies keep it. ErrorHandlingCallAdapter creates one around each call before the Rx adapter sees
 * it.
 */
package cn.quavedex.dxs.network.calladapter;

import cn.quavedex.dxs.network.ErrorListener;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorHandlingCall<T> implements Call<T> {
    private final Call<T> delegate;
    private final Executor callbackExecutor;
    /**
     * May be null, in which case nothing is reported and callbackExecutor is never used.
     */
    private final ErrorListener errorListener;

    public ErrorHandlingCall(Call<T> delegate,
                             Executor callbackExecutor, ErrorListener errorListener) {
        this.delegate = delegate;
        this.callbackExecutor = callbackExecutor;
        this.errorListener = errorListener;
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public void enqueue(final Callback<T> responseCallback) {
        // The inner callback runs on whatever thread the delegate calls it on; callbackExecutor is
        // used only for the listener notifications.
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onFailure(final Call<T> call, final Throwable throwable) {
                // The caller's callback hears of the failure first; the listener is notified
                // afterwards, asynchronously, unless the call was canceled.
                if (responseCallback != null)
                    responseCallback.onFailure(call, throwable);
                notifyFailure(call, throwable);
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (responseCallback != null) {
                    // If the caller's onResponse throws, the same callback's onFailure gets that
                    // throwable and the method returns, so no HTTP error notice and no listener
                    // failure notice is sent for this response.
                    try {
                        responseCallback.onResponse(call, response);
                    } catch (Throwable throwable) {
                        responseCallback.onFailure(call, throwable);
                        return;
                    }
                }
                // isSuccessful means a status in 200..299, so a 404 or 500 reaches the listener as
                // onHttpError after the caller's callback has run, even when no callback was
                // given.
                if (!response.isSuccessful()) {
                    notifyHttpError(response);
                }
            }
        });
    }

    /**
     * A non-2xx response is reported but still returned to the caller, not turned into an
     * exception.
     */
    @Override
    public Response<T> execute() throws IOException {
        try {
            Response<T> response = delegate.execute();
            if (!response.isSuccessful()) {
                notifyHttpError(response);
            }
            return response;
        } catch (Throwable throwable) {
            notifyFailure(delegate, throwable);
            throw throwable;
        }
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Call<T> clone() {
        // Clones the delegate rather than this wrapper, so the copy is unexecuted and shares the
        // same executor and listener.
        return new ErrorHandlingCall<>(delegate.clone(), callbackExecutor, errorListener);
    }

    /**
     * 通知网络请求出错, 在 callbackExecutor 中执行
     */
    private void notifyFailure(final Call<T> call, final Throwable throwable) {
        // Nothing is posted without a listener; with one, callbackExecutor must be non-null.
        // 应用自己取消的请求 (如 zip 中另一路出错后被 dispose) 不是网络失败: 出错时就判断, 回调运行时 Rx 已取消了出错的请求
        if (errorListener != null && (call == null || !call.isCanceled())) {
            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (call != null) {
                        errorListener.onCallError(call, throwable);
                    } else {
                        errorListener.onError(throwable);
                    }
                }
            });
        }
    }

    /**
     * 通知 HTTP 错误响应, 在 callbackExecutor 中执行
     */
    private void notifyHttpError(final Response response) {
        // Unlike notifyFailure, no cancellation check is made, and the listener gets
        // response.raw(), the underlying OkHttp response rather than the Retrofit wrapper.
        if (errorListener != null) {
            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    errorListener.onHttpError(response.raw());
                }
            });
        }
    }
}
