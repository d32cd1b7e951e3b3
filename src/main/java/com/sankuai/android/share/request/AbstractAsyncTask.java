/*
 * Wraps one request in the ShareConcurrentTask lifecycle: subclasses implement requestData,
 * doInBackground records its return value or thrown exception in fields, and onPostExecute turns
 * that record into exactly one of onSuccess or onFailure, followed by onFinish.
 */
package com.sankuai.android.share.request;

import android.support.v4.content.ShareConcurrentTask;

import org.apache.http.client.HttpResponseException;

public abstract class AbstractAsyncTask<T> extends ShareConcurrentTask<Void, Integer, T> {
    private T result;
    private Exception error;

    public T getResult() {
        return result;
    }

    public Exception getError() {
        return error;
    }

    public String getErrorMessage() {
        // Only an HttpResponseException exposes its own message; any other exception, or no error
        // at all, yields the fixed retry text.
        if (error instanceof HttpResponseException) {
            return error.getMessage();
        }

        return "数据获取失败，请稍候重试";
    }

    @Override
    protected T doInBackground(Void... params) {
        // Both fields are reset on every run so a previous outcome cannot leak into the next
        // dispatch.
        try {
            result = requestData();
            error = null;
        } catch (Exception e) {
            result = null;
            error = e;
        }

        return getResult();
    }

    /**
     * 执行请求
     */
    protected abstract T requestData() throws Exception;

    /**
     * 成功
     */
    public void onSuccess(T result) {

    }

    /**
     * 失败
     */
    public void onFailure(Exception e) {

    }

    /**
     * 结束
     */
    public void onFinish() {
    }

    @Override
    protected void onPostExecute(T result) {
        try {
            // Dispatch keys on the error field, not on the result, so a null result with no
            // exception still reaches onSuccess; exceptions thrown by either handler are printed
            // and onFinish runs regardless.
            if (error == null) {
                onSuccess(result);
            } else {
                onFailure(error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onFinish();
        }
    }
}
