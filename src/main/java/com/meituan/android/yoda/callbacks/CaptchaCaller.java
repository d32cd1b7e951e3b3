/*
 * Verifies a captcha code: each call sends the stored captcha as the "captchacode" query parameter
 * to NetworkClient.verify, together with TAG2, the number 1, the stored requestId and "0". The
 * result goes to the listener given at construction.
 */
package com.meituan.android.yoda.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;

import java.util.HashMap;

public final class CaptchaCaller extends BaseCaller {

    private static final String TAG2 = "d";
    private String captcha;
    private String requestId;

    public CaptchaCaller(FragmentActivity activity, ResponseListener<YodaResult> listener, String captcha, String requestId) {
        super(activity, listener);
        this.captcha = captcha;
        this.requestId = requestId;
    }

    @Override
    public void verify(String request_code) {
        HashMap<String, String> qp = new HashMap<>();
        qp.put("captchacode", captcha);
        // Here the request code is passed through as the code argument.
        NetworkClient.getInstance().verify(TAG2, 1, requestId, request_code,
                "0", qp, listener);
    }

    @Override
    public void verifyWithCode(String request_code, String validate_code) {
        HashMap<String, String> qp = new HashMap<>();
        qp.put("captchacode", captcha);
        NetworkClient.getInstance().verify(TAG2, 1, requestId, validate_code,
                "0", qp, listener);
    }

}
