// Stand-in for the Titans SDK's handler that hands a typed call to the app adapter (DelegatedJsHandler), which the tree lacks.
package com.dianping.titans.js;

import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titansmodel.BaseResult2;
import com.dianping.titansmodel.apimodel.JsonDeserializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class DelegatedJsHandler<P, R extends BaseResult2> extends BaseJsHandler implements JsHostCallback<R> {
    private P args;
    private OnActivityResultListener activityResultListener;
    private OnDestroyListener destroyListener;

    /**
     * 按泛型参数P解析页面传来的args: JSONObject原样, JsonDeserializable用readFrom读入
     */
    @SuppressWarnings("unchecked")
    public P args() {
        if (args != null) {
            return args;
        }
        JSONObject json = jsBean() == null || jsBean().argsJson == null ? new JSONObject() : jsBean().argsJson;
        Type type = getClass().getGenericSuperclass();
        Class<?> clazz = JSONObject.class;
        if (type instanceof ParameterizedType) {
            Type p = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (p instanceof Class) {
                clazz = (Class<?>) p;
            }
        }
        if (JsonDeserializable.class.isAssignableFrom(clazz)) {
            try {
                JsonDeserializable value = (JsonDeserializable) clazz.getDeclaredConstructor().newInstance();
                value.readFrom(json);
                args = (P) value;
            } catch (Exception e) {
                args = null;
            }
        } else {
            args = (P) json;
        }
        return args;
    }

    @Override
    public JsHost getJsHost() {
        return jsHost();
    }

    @Override
    public Context getContext() {
        return jsHost() == null ? null : jsHost().getContext();
    }

    private void answer(R result, String status) {
        JSONObject json = result == null ? new JSONObject() : result.toJson();
        try {
            json.put("status", status);
        } catch (JSONException e) {
        }
        jsCallback(json);
    }

    @Override
    public void successCallback(R result) {
        answer(result, "success");
    }

    @Override
    public void failCallback(R result) {
        answer(result, "fail");
    }

    @Override
    public void actionCallback(R result) {
        answer(result, "action");
    }

    @Override
    public void setOnActivityResultListener(OnActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    @Override
    public void setOnDestroyListener(OnDestroyListener listener) {
        this.destroyListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
    }
}
