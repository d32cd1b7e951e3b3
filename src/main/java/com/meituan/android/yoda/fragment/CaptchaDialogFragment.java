/*
 * Shows a dialog where the user types the text from a captcha image, then submits it for
 * verification. Once the views are bound, setupCaptcha reads the request codes from the arguments,
 * wires the buttons and loads the first image. loadCaptcha sends a request whose reply goes to
 * CaptchaRefreshCallback, which reads and writes this fragment's view fields directly. On confirm,
 * the trimmed text goes to CaptchaCaller and the confirm button is disabled. The button is enabled
 * again in onRequestSuccess or onRequestError, and the latter also picks one of several error
 * outcomes.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.callbacks.CaptchaCaller;
import com.meituan.android.yoda.callbacks.RequestListener;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.network.NetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;

import java.lang.ref.WeakReference;

public final class CaptchaDialogFragment extends BaseDialogFragment {
    /**
     * The fields without the private modifier are read by CaptchaRefreshCallback in the same
     * package, and releaseViews sets some of them to null.
     */
    BaseImageView captchaImage;
    BaseEditText captchaInput;
    TextView titleView;
    TextView rightButton;
    private TextView leftButton;
    private View loadingProgress;

    /**
     * Loads a new captcha image.
     */
    final void loadCaptcha() {
        // The spinner is shown before the request. CaptchaRefreshCallback hides it again on both
        // success and error.
        setLoading(true);
        if (!isFinishing()) {
            // The reply goes to CaptchaRefreshCallback, which puts the new bitmap and title in
            // place and empties the input.
            NetworkClient.getInstance().requestCaptcha(requestCode, requestId, new CaptchaRefreshCallback(this));
        }
    }

    private void setupCaptcha() {
        // The arguments must hold both codes. requestCode is read here because loadCaptcha at the
        // end of this method sends it.
        requestCode = getArguments().getString("request_code");
        preRequestCode = getArguments().getString("pre_request_code");

        setViewBid(captchaImage, "b_luhnbo0a");
        setViewBid(captchaInput, "b_ns7kwk2a");
        // Tapping the image fetches a new captcha, replacing the current one.
        captchaImage.setOnClickListener(v -> loadCaptcha());
        leftButton.setOnClickListener(v -> cancelDialog());
        rightButton.setOnClickListener(v -> {
            StatisticsModel.of(buildBidParams("b_08apldau")).writeClick();
            String captcha;
            // captchaInput becomes null after releaseViews, so a click that arrives then submits
            // nothing and only shows the toast.
            if (captchaInput == null) {
                captcha = "";
            } else {
                captcha = captchaInput.getText().toString();
            }
            // Empty or blank input only shows a toast. Nothing is sent and the button stays
            // enabled.
            if (TextUtils.isEmpty(captcha.trim())) {
                AppUtils.showToast(rightButton, R.string.yoda_captcha_is_null);
            } else {
                // Disabling confirm blocks a second submit while this one is in flight. Both
                // request callbacks enable it again.
                setConfirmEnabled(false);
                // Only the trimmed text is sent, for example " ab12 " becomes "ab12".
                submitCaptcha(captcha.trim());
            }
        });

        loadCaptcha();
    }

    @Override
    void releaseViews() {
        if (captchaImage != null) {
            captchaImage.setOnClickListener(null);
            captchaImage = null;
        }
        if (captchaInput != null) {
            captchaInput = null;
        }
        if (titleView != null){
            titleView = null;
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The keyboard is hidden before the dialog goes away, so it does not stay open over the
        // host screen.
        ViewUtils.hideSoftInput(captchaInput);
        super.dismissAllowingStateLoss();
    }

    @Override
    protected void submitCaptcha(String captcha) {
        // Nothing is sent once the fragment is finishing or the text is empty.
        if (!isFinishing() && !TextUtils.isEmpty(captcha)) {
            ((RequestListener)listener).onVerifyStart(preRequestCode);
            CaptchaCaller caller = new CaptchaCaller(getActivity(), listener, captcha, requestId);
            // Both codes are passed, and the captcha text and requestId go in through the
            // constructor.
            caller.verifyWithCode(preRequestCode, requestCode);
        }
    }

    @Override
    protected void onPreSubmit(String preCode) {

    }

    @Override
    protected void onCaptchaFailed(String preCode) {

    }

    @Override
    protected void onOtherResult(String requestCode, int captchaResult, @Nullable Bundle data) {

    }

    @Override
    String getPageCode() {
        return "c_dg0f08gv";
    }

    @Override
    int getRequestType() {
        return VerifyType.TYPE_CAPTCHA;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.yoda_fragment_captcha, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // The callback is dropped before super.onDestroy runs.
        callback = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must come first, because setupCaptcha sets listeners on the views it binds.
        bindViews(view);
        setupCaptcha();
    }

    @Override
    protected void onRequestSuccess(String preCode, String response) {
        setConfirmEnabled(true);
    }

    @Override
    protected void onRequestError(String preCode, Error error) {
        // Confirm is enabled again on every error path, so the user can retry.
        setConfirmEnabled(true);

        int code = error.code;
        switch (code) {
            // For this code the dialog stays open: the server message is shown and a new captcha
            // image is loaded for another try.
            case 121020:
                AppUtils.showToast(rightButton, error.message);
                loadCaptcha();
                break;
            default:
                // Whitelisted codes close the dialog, show the toast against the activity, and
                // forward the error to every listener that has not been collected.
                if (ErrorCodes.isWhitelisted(code)) {
                    dismissDialog();
                    AppUtils.showToast(getActivity(), error.message);
                    for (WeakReference<YodaResponseListener> kv :
                            responseListeners) {
                        // The weak references may already be cleared, so each one is checked
                        // before onError is called.
                        if (responseListeners.size() > 0 && kv.get() != null) {
                            kv.get().onError(preCode, error);
                        }
                    }
                } else if (ErrorCodes.isIdentityError(error)) {
                    AppUtils.showToast(rightButton, R.string.yoda_error_net);
                } else {
                    AppUtils.showToast(rightButton, error.message);
                }
                break;
        }
    }

    private void setConfirmEnabled(boolean enabled) {
        if (rightButton != null) {
            rightButton.setEnabled(enabled);
        }
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.yoda_captcha_title);
        captchaImage = (BaseImageView) view.findViewById(R.id.yoda_captcha_image);
        loadingProgress = view.findViewById(R.id.yoda_captcha_loading_progress);
        captchaInput = (BaseEditText) view.findViewById(R.id.yoda_captcha_input);

        // A single 10 dp padding value is used on all four sides of both buttons.
        int padding = (int) AppUtils.dpToPx(10f);

        // cancel button
        leftButton = (TextView) view.findViewById(R.id.yoda_captcha_left_btn);
        leftButton.setText(AppUtils.getStringOrEmpty(R.string.yoda_captcha_dialog_negative_button));
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftButton.setPadding(padding, padding, padding, padding);
        leftButton.setTextColor(UIConfigManager.getStyle().getPrimaryColor());

        // verify button
        rightButton = (TextView) view.findViewById(R.id.yoda_captcha_right_btn);
        rightButton.setText(AppUtils.getStringOrEmpty(R.string.yoda_captcha_dialog_confirm_button));
        rightButton.setPadding(padding, padding, padding, padding);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightButton.setTextColor(UIConfigManager.getStyle().getPrimaryColor());
    }

    void setLoading(boolean loading) {
        // The spinner and the image swap visibility. loadingProgress is not null-checked, so
        // bindViews must run before any call here.
        loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (captchaImage != null) {
            captchaImage.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }
}
