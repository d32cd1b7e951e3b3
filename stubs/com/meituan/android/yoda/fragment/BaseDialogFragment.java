// Stand-in for the verification SDK's verification dialog base (com.meituan.android.yoda.fragment.BaseDialogFragment), missing from the tree:
// holds the request, receives the verify reply, and hands the result to the caller's YodaResponseListener.
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.RequestListener;
import com.meituan.android.yoda.interfaces.FragmentCallback;
import com.meituan.android.yoda.interfaces.InputCompleteListener;
import com.meituan.android.yoda.retrofit.Error;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDialogFragment extends DialogFragment {
    protected String requestCode;
    protected String preRequestCode;
    protected String requestId;
    protected String action;
    /** 日志标签 */
    protected String context = getClass().getSimpleName();
    protected YodaResponseListener responseListener;
    protected final List<WeakReference<YodaResponseListener>> responseListeners = new ArrayList<>();
    protected FragmentCallback callback;
    protected InputCompleteListener<Integer> completeListener;
    private boolean resultDelivered;

    /** 提交答案后的回复：成功交给调用方并关闭弹窗，失败交给本弹窗 */
    protected final RequestListener<YodaResult> listener = new RequestListener<YodaResult>() {
        @Override
        public void onVerifyStart(String code) {
        }

        @Override
        public void onSuccess(String code, @NonNull YodaResult result) {
            Object token = result.data == null ? null : result.data.get("response_code");
            String responseCode = token == null ? "" : token.toString();
            onRequestSuccess(code, responseCode);
            onVerifySuccess(code, responseCode);
            processSuccess(code, responseCode);
            if (BaseDialogFragment.this instanceof FragmentCallback) {
                ((FragmentCallback) BaseDialogFragment.this).onYodaResponse(code, responseCode);
                return;
            }
            resultDelivered = true;
            for (YodaResponseListener l : liveListeners()) {
                l.onYodaResponse(code, responseCode);
            }
            dismissDialog();
        }

        @Override
        public void onError(String code, @NonNull Error error) {
            onRequestError(code, error);
            onVerifyFailure(code, error);
            processError(code, error);
            if (BaseDialogFragment.this instanceof FragmentCallback) {
                ((FragmentCallback) BaseDialogFragment.this).onError(code, error);
            }
        }
    };

    public void initDialogArguments(Bundle args, YodaResponseListener listener, InputCompleteListener<Integer> completeListener) {
        setArguments(args);
        this.completeListener = completeListener;
        setResponseListener(listener);
    }

    public void setResponseListener(YodaResponseListener listener) {
        if (listener == null) {
            return;
        }
        this.responseListener = listener;
        for (YodaResponseListener l : liveListeners()) {
            if (l == listener) {
                return;
            }
        }
        responseListeners.add(new WeakReference<>(listener));
    }

    private List<YodaResponseListener> liveListeners() {
        List<YodaResponseListener> result = new ArrayList<>();
        for (WeakReference<YodaResponseListener> reference : responseListeners) {
            if (reference.get() != null) {
                result.add(reference.get());
            }
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            requestCode = args.getString("request_code");
            preRequestCode = args.getString("pre_request_code");
            requestId = args.getString("request_id");
            action = args.getString("action");
        }
    }

    // ---- 状态 ----
    protected boolean isFinishing() {
        FragmentActivity activity = getActivity();
        return !isAdded() || activity == null || activity.isFinishing();
    }

    protected boolean isFinished() {
        return isFinishing();
    }

    protected boolean isActivityFinishing() {
        return isFinishing();
    }

    protected String getAction() {
        return action;
    }

    // ---- 关闭 ----
    /** 关闭弹窗，不通知结果 */
    protected void dismissDialog() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    protected void finishVerify() {
        dismissDialog();
    }

    /** 用户放弃：通知调用方取消并关闭 */
    protected void cancelDialog() {
        if (!resultDelivered) {
            resultDelivered = true;
            for (YodaResponseListener l : liveListeners()) {
                l.onCancel(requestCode);
            }
        }
        dismissDialog();
    }

    protected void cancelVerify() {
        cancelDialog();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        cancelDialog();
    }

    // ---- 埋点（本替身只保留接口，不上报） ----
    protected void setViewBid(View view, String bid) {
    }

    protected Map<String, Object> buildBidParams(String bid) {
        Map<String, Object> params = new HashMap<>();
        params.put("bid", bid);
        params.put("requestCode", requestCode);
        return params;
    }

    protected Map<String, Object> getTrackInfo(String bid) {
        return buildBidParams(bid);
    }

    // ---- 子类按各自的名字覆写的弹窗钩子（基类默认什么也不做） ----
    int getBizType() {
        return 0;
    }
    String getPageCid() {
        return "";
    }
    String getPageCode() {
        return "";
    }
    String getPageKey() {
        return "";
    }
    String getPageName() {
        return "";
    }
    int getPageType() {
        return 0;
    }
    int getRequestType() {
        return 0;
    }
    int getVersion() {
        return 0;
    }
    protected void onAnotherAction(String sid) {
    }
    protected void onCaptchaFailed(String preCode) {
    }
    protected void onExtraAction(String sid) {
    }
    protected void onOtherResult(String requestCode, int captchaResult, Bundle data) {
    }
    protected void onPreSubmit(String preCode) {
    }
    protected void onRequestError(String preCode, Error error) {
    }
    protected void onRequestSuccess(String preCode, String response) {
    }
    void onSkip() {
    }
    protected void onVerifyExtra(String sid, int action, Bundle extra) {
    }
    protected void onVerifyFailure(String sid, Error error) {
    }
    protected void onVerifySuccess(String sid, String token) {
    }
    protected void processError(String requestCode, Error error) {
    }
    protected void processErrorInfo(String error) {
    }
    protected void processResult(String requestCode, int type, Bundle result) {
    }
    protected void processSuccess(String requestCode, String result) {
    }
    protected void processToken(String token) {
    }
    void releaseResources() {
    }
    void releaseViews() {
    }
    void resetTouchView() {
    }
    protected void submitCaptcha(String captcha) {
    }
    protected void submitResult(String token) {
    }
    protected void verify(String behavior) {
    }
}
