/*
 * Lets a bridge handler report results of type T, a BaseResult2, as success, failure or action. It
 * also reaches its JsHost and context, and registers listeners for activity results and host
 * destruction.
 */
package com.dianping.titans.js;

import android.content.Context;
import android.content.Intent;

import com.dianping.titansmodel.BaseResult2;

public interface JsHostCallback<T extends BaseResult2> {

    JsHost getJsHost();

    void successCallback(T result);

    void failCallback(T result);

    void actionCallback(T result);

    Context getContext();

    void setOnActivityResultListener(OnActivityResultListener listener);

    void setOnDestroyListener(OnDestroyListener listener);

    interface OnDestroyListener {

        void onDestroy();
    }

    interface OnActivityResultListener {

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
