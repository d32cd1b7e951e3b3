// Stand-in for the verification SDK's verification page base (com.meituan.android.yoda.fragment.BaseFragment), missing from the tree:
// holds the request, talks to NetworkClient, and hands the result to the caller's YodaResponseListener.
package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.Action;
import com.meituan.android.yoda.action.ActionFactory;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.interfaces.CompletionCallback;
import com.meituan.android.yoda.interfaces.FragmentCallback;
import com.meituan.android.yoda.interfaces.InputCompleteListener;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    /** 在本页内切到别的验证方式 */
    public interface PageNavigator {
        void openPage(String requestCode, int type, Bundle args);

        void switchVerifyType(String requestCode, int groupIndex, Bundle args);
    }

    protected String requestCode;
    protected String preRequestCode;
    /** 本次验证的页面数据（DataCache 中 requestCode 对应的一份） */
    protected ActionResultHolder verifyData;
    protected String pageInfo;
    protected String logTag = getClass().getSimpleName();
    protected String submitUrl = "verify";
    protected String requestUrl = "verify";
    protected String actionType = "verify";
    protected FragmentCallback callback;
    protected YodaResponseListener yodaListener;
    protected InputCompleteListener<Integer> completeListener;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> pendingOnAttach = new ArrayList<>();
    private boolean resultDelivered;

    protected final PageNavigator fragmentCallback = new PageNavigator() {
        @Override
        public void openPage(String code, int type, Bundle args) {
            Action action = ActionFactory.createAction(type, args);
            FragmentActivity activity = getActivity();
            if (action != null && activity != null && getView() != null && getView().getParent() instanceof View) {
                action.showFragment(0, code, activity, ((View) getView().getParent()).getId(), yodaListener, completeListener);
            }
        }

        @Override
        public void switchVerifyType(String code, int groupIndex, Bundle args) {
            if (verifyData == null || verifyData.verifyTypes == null) {
                return;
            }
            ArrayList<Integer> group = verifyData.verifyTypes.getOriginType(groupIndex);
            if (group != null && !group.isEmpty()) {
                openPage(code, group.get(0), args);
            }
        }
    };

    /** 提交答案后的回复：成功交给调用方，失败交给本页 */
    protected final ResponseListener<YodaResult> verifyListener = new ResponseListener<YodaResult>() {
        @Override
        public void onSuccess(String code, @NonNull YodaResult result) {
            Object token = result.data == null ? null : result.data.get("response_code");
            String responseCode = token == null ? "" : token.toString();
            onVerifySuccess(code, responseCode);
            onSuccessResult(code, responseCode);
            onRequestSuccess(code, responseCode);
            onPwdSuccess(code, responseCode);
            if (BaseFragment.this instanceof FragmentCallback) {
                ((FragmentCallback) BaseFragment.this).onYodaResponse(code, responseCode);
                return;
            }
            deliverSuccess(responseCode);
        }

        @Override
        public void onError(String code, @NonNull Error error) {
            onVerifyError(code, error);
            onVerifyFailure(code, error);
            onFailureResult(code, error);
            onRequestError(code, error);
            onPwdFailure(code, error);
        }
    };
    protected final ResponseListener<YodaResult> responseListener = verifyListener;

    public void initArguments(Bundle args, YodaResponseListener listener, InputCompleteListener<Integer> completeListener) {
        setArguments(args);
        this.yodaListener = listener;
        this.completeListener = completeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            requestCode = args.getString("request_code");
            preRequestCode = args.getString("pre_request_code");
        }
        verifyData = DataCache.get(requestCode);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        ArrayList<Runnable> tasks = new ArrayList<>(pendingOnAttach);
        pendingOnAttach.clear();
        for (Runnable task : tasks) {
            handler.post(task);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // 页面随宿主一起关闭而没有结果：视为用户取消
        Activity activity = getActivity();
        if (!resultDelivered && activity != null && activity.isFinishing() && yodaListener != null) {
            resultDelivered = true;
            yodaListener.onCancel(requestCode);
        }
    }

    private void deliverSuccess(String responseCode) {
        if (resultDelivered) {
            return;
        }
        resultDelivered = true;
        DataCache.remove(requestCode);
        if (yodaListener != null) {
            yodaListener.onYodaResponse(TextUtils.isEmpty(preRequestCode) ? requestCode : preRequestCode, responseCode);
        }
    }

    private void deliverError(String code, Error error) {
        if (resultDelivered) {
            return;
        }
        resultDelivered = true;
        if (yodaListener != null) {
            yodaListener.onError(code, error);
        }
    }

    // ---- 状态 ----
    protected boolean isFragmentDetached() {
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }

    protected boolean isFragmentInvalid() {
        return isFragmentDetached();
    }

    protected boolean isPageClosed() {
        return isFragmentDetached();
    }

    // ---- 加载框（由 VerifyTask 的回调显示/关闭） ----
    protected void showLoading() {
        if (completeListener != null) {
            completeListener.onComplete(0);
        }
    }

    protected void dismissLoading() {
        if (completeListener != null) {
            completeListener.onComplete(1);
        }
    }

    /** 公开：声纹的录音子页（另一个包）在结果到达后关掉加载框 */
    public void hideLoading() {
        dismissLoading();
    }

    protected void showProgress() {
        showLoading();
    }

    protected void hideProgress() {
        dismissLoading();
    }

    protected void setButtonEnabled(View button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    protected void setViewEnabled(View view, boolean enabled) {
        setButtonEnabled(view, enabled);
    }

    // ---- 错误处理 ----
    /**
     * 终止验证的错误码交给调用方并返回 true；其它错误按需提示并返回 false，由本页重试。
     */
    protected boolean handleError(String code, Error error, boolean showToast) {
        if (error == null) {
            return false;
        }
        if (ErrorCodes.isAllowed(error.code, code)) {
            deliverError(code, error);
            return true;
        }
        if (showToast && !isFragmentDetached()) {
            AppUtils.showToast(getActivity(), TextUtils.isEmpty(error.message) ? "" : error.message);
        }
        return false;
    }

    protected boolean handleRetryableError(String code, Error error, boolean showToast) {
        return handleError(code, error, showToast);
    }

    /** 不终止验证的错误才需要本页提示 */
    protected boolean shouldShowToast(String code, Error error) {
        return error != null && !ErrorCodes.isAllowed(error.code, code);
    }

    protected boolean isInputError(String code, Error error) {
        return error != null && !ErrorCodes.isAllowed(error.code, code) && !ErrorCodes.isIdentityError(error);
    }

    // ---- 请求 ----
    protected int verifyType() {
        int[] candidates = {getFragmentCode(), getRequestCode(), getRequestType(), getBizType(), getPageType()};
        for (int type : candidates) {
            if (type > 0) {
                return type;
            }
        }
        Object type = verifyData == null || verifyData.result == null ? null : verifyData.result.data.get("type");
        return type == null ? 0 : AppUtils.parseInt(type.toString());
    }

    protected void requestData(Object extra, ResponseListener<YodaResult> listener) {
        NetworkClient.getInstance().request(requestCode, listener);
    }

    protected void requestInfo(Object extra, ResponseListener<YodaResult> listener) {
        requestData(extra, listener);
    }

    /** 下发短信/语音验证码 */
    protected void sendRequest(Map<String, String> params, ResponseListener<YodaResult> listener) {
        NetworkClient.getInstance().send(requestCode, params, listener);
    }

    public void requestWithSignature(HashMap<String, String> params, ResponseListener<YodaResult> listener) {
        sendRequest(params, listener);
    }

    protected void postRequest(Map<String, String> params, ResponseListener<YodaResult> listener) {
        NetworkClient.getInstance().verify(logTag, verifyType(), null, requestCode, "0", params, listener);
    }

    protected void request(Map<String, String> params, ResponseListener<YodaResult> listener) {
        postRequest(params, listener);
    }

    protected void requestWithFile(Map<String, String> params, File file, String mimeType, ResponseListener<YodaResult> listener) {
        NetworkClient.getInstance().upload(logTag, verifyType(), requestCode, params, file, listener);
    }

    protected void verify(Map<String, String> params, ResponseListener<YodaResult> listener) {
        postRequest(params, listener);
    }

    protected void verify(Map<String, String> params, String url) {
        postRequest(params, verifyListener);
    }

    protected void submitRequest(Map<String, String> params, String url) {
        postRequest(params, verifyListener);
    }

    protected Prompt parsePrompt(Object data, Class<?> type) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(data instanceof String ? (String) data : gson.toJson(data), Prompt.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    protected String getConfirmType() {
        return String.valueOf(verifyType());
    }

    // ---- 延时任务 ----
    protected void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    protected void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    protected void startDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    protected void runOnAttached(Runnable task) {
        if (isAdded()) {
            handler.post(task);
        } else {
            pendingOnAttach.add(task);
        }
    }

    // ---- 埋点（本替身只保留接口，不上报） ----
    protected void bindBid(View view, String bid) {
    }

    protected void setViewBid(View view, String bid) {
    }

    protected void reportView(View view, String bid) {
    }

    protected void bindTrackId(View view, String bid) {
    }

    protected void trackView(View view, String bid) {
    }

    // ---- 点击与"选择其他验证方式" ----
    protected View bindClick(View root, int id, String bid, View.OnClickListener listener) {
        View view = root == null ? null : root.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    protected View bindClick(View root, int id, String bid, CompletionCallback callback) {
        return bindClick(root, id, bid, v -> {
            if (callback != null) {
                callback.onComplete();
            }
        });
    }

    /** 还有别的验证分组时显示按钮，点后切到下一组 */
    protected View setupChooseOtherTypeButton(View root, int id, String bid, CompletionCallback completionCallback) {
        View view = root == null ? null : root.findViewById(id);
        if (view == null) {
            return null;
        }
        if (verifyData == null || verifyData.verifyTypes == null || verifyData.verifyTypes.getOriginCount() <= 1) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            if (completionCallback != null) {
                completionCallback.onComplete();
            }
            int current = verifyData.verifyTypes.findGroupIndex(verifyType());
            int next = (current + 1) % verifyData.verifyTypes.getOriginCount();
            fragmentCallback.switchVerifyType(requestCode, next, null);
        });
        return view;
    }

    public View createView(View root, int id, String bid, CompletionCallback callback) {
        return setupChooseOtherTypeButton(root, id, bid, callback);
    }

    protected View bindOtherTypeView(View root, int id, String bid, CompletionCallback callback) {
        return setupChooseOtherTypeButton(root, id, bid, callback);
    }

    protected View bindView(View root, int id, String bid, CompletionCallback callback) {
        return setupChooseOtherTypeButton(root, id, bid, callback);
    }

    // ---- 子类按各自的名字覆写的页面钩子（基类默认什么也不做） ----
    protected void clearInputs(boolean withGuard) {
    }
    protected void forwardEvent(String type) {
    }
    protected void forwardFailure(String data, int code, Bundle extras) {
    }
    protected void forwardMessage(String type) {
    }
    protected void forwardSuccess(String data, int code, Bundle extras) {
    }
    int getBizType() {
        return 0;
    }
    String getCid() {
        return "";
    }
    protected int getDefaultValue() {
        return 0;
    }
    String getDescriptionText() {
        return "";
    }
    int getFragmentCode() {
        return 0;
    }
    protected int getInputMode() {
        return 0;
    }
    int getMaxValue() {
        return 0;
    }
    protected int getMode() {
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
    int getRequestCode() {
        return 0;
    }
    int getRequestType() {
        return 0;
    }
    protected int getSceneType() {
        return 0;
    }
    protected int getStyleFlag() {
        return 0;
    }
    protected int getTitleResId() {
        return 0;
    }
    protected void onCodeError(String requestCode, int requestCodeId, Bundle cidBindingBundle) {
    }
    protected void onCodeFailure(String requestCode, int requestCodeId, Bundle cidBindingBundle) {
    }
    void onDetached() {
    }
    protected void onErrorCode(String preCode, int errorCode, Bundle args) {
    }
    protected void onFailureResult(String requestCode, Error error) {
    }
    protected void onFocusChanged(boolean hasFocus) {
    }
    protected void onInputUnused(String specialActionType) {
    }
    protected void onLoadingChanged(boolean isLoading) {
    }
    protected void onNotifyHidden(String requestCode) {
    }
    protected void onNotifyShown(String requestCode) {
    }
    protected void onPreSubmit(String preCode) {
    }
    protected void onPwdExtra(String sid) {
    }
    protected void onPwdFailure(String sid, Error error) {
    }
    protected void onPwdNotice(String sid, int level, Bundle data) {
    }
    protected void onPwdStep(String sid) {
    }
    protected void onPwdSuccess(String sid, String token) {
    }
    protected void onPwdTip(String sid, int level, Bundle data) {
    }
    protected void onRequestError(String preCode, Error error) {
    }
    protected void onRequestSuccess(String code, String response) {
    }
    protected void onSmsRequestError(String requestCode, int code, Bundle data) {
    }
    protected void onSmsRequestFailed(String requestCode, int handlerType, Bundle data) {
    }
    protected void onSmsVerifyError(String requestCode) {
    }
    protected void onSubmitFailed(String preCode) {
    }
    void onSubmitReset() {
    }
    protected void onSuccessCode(String code, int result, Bundle args) {
    }
    protected void onSuccessResult(String requestCode, String data) {
    }
    protected void onVerifyCancel(String requestCode) {
    }
    protected void onVerifyError(String requestCode, Error error) {
    }
    protected void onVerifyFailed(String requestCode, int errorType, Bundle rawData) {
    }
    protected void onVerifyFailure(String requestCode, Error error) {
    }
    protected void onVerifyFinish(String requestCode) {
    }
    protected void onVerifyNext(String requestCode, int errorType, Bundle rawData) {
    }
    protected void onVerifySuccess(String requestCode, String data) {
    }
    protected void onVisibilityChanged(boolean visible) {
    }
    protected void refresh(boolean reSend) {
    }
    void releaseResources() {
    }
    void releaseViews() {
    }
    void reset() {
    }
    void resetViews() {
    }}
