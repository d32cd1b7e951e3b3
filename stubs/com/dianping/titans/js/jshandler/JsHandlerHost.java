// Stand-in for the Titans SDK's bridge handler contract (JsHandlerHost), which the tree lacks.
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.dianping.titans.js.JsCallback;

import org.json.JSONObject;

public interface JsHandlerHost {
    void doExec();

    void jsCallback(JSONObject jsonObject);

    void setJsCallback(JsCallback callback);

    void setJsHandlerVerifyStrategy(JsCallFilter filter);

    void setJsHandlerReportStrategy(JsResultReporter reporter);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onDestroy();
}
