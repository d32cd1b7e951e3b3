/*
 * Drives an SMS code screen where the user enters, or is given, a phone number with a country
 * code, requests a code and submits it. bindViews must run before initData, because initData
 * writes the server values mobile, autoSend, mobileInterCode, country and switchText into the
 * views it finds. sendSmsCode posts the number and reports through SendCodeListener, which starts
 * a 60-second countdown that keeps sending disabled until resetCountDown runs. submitVerify posts
 * the typed code. Text watchers on both fields keep the send and verify buttons in step with the
 * input. A chosen country comes back through the setCountryCode callbacks once registerMessenger
 * has registered this fragment.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.callbacks.MessengerHost;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.data.CallbackStore;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.interfaces.WebViewMessenger;
import com.meituan.android.yoda.model.behavior.BehaviorReporter;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.CountDownHelper;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;
import com.meituan.android.yoda.widget.drawable.ArrowDrawable;
import com.meituan.android.yoda.widget.tool.ConfirmDialogBuilder;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SmsFragment extends BaseFragment implements WebViewMessenger {

    /**
     * Built lazily by showCantReceiveDialog and set to null in onDestroyView, so the next view
     * builds a new dialog.
     */
    AlertDialog cantReceiveDialog;
    private BaseTextView cannotGetCodeTip;
    BaseEditText phoneEditText;
    BaseEditText codeEditText;
    BaseButton sendCodeButton;
    BaseButton verifyButton;
    private BaseImageView clearPhoneIcon;
    private BaseImageView clearCodeIcon;
    private TextView countryCodeText;
    private BaseTextView countryText;

    /**
     * Set by the first sendSmsCode call. Until then showSwitchText does nothing, so the
     * channel-switch tip appears only after a code has been requested.
     */
    private boolean codeSent = false;
    /**
     * Phone number supplied by the server. When it is non-empty, the phone watcher stops
     * validating, updateVerifyButton only checks that a code was typed, and the request sends an
     * empty mobile value.
     */
    private String mobile;
    /**
     * Non-null only while a countdown exists; resetCountDown and releaseResources set it to null.
     * The phone watcher checks it, so typing a valid number cannot re-enable sending in the middle
     * of a countdown.
     */
    private CountDownHelper countDownTimer;
    /**
     * Tip text for switching the SMS channel. initData clears it for a preset number whose country
     * code is not 86, which turns both showSwitchText and hideCannotGetCodeTip into no-ops.
     */
    private String switchText;
    /**
     * A single listener shared by every clickable view and dispatched on the view id. Choosing a
     * country registers this fragment as a messenger before opening the region page, so that the
     * page's result can reach setCountryCode.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.yoda_sms_voice_clear_phone) {
                phoneEditText.setText("");
            } else if (id == R.id.yoda_sms_voice_btn_send_code) {
                sendSmsCode();
                showSwitchText();
            } else if (id == R.id.yoda_sms_voice_btn_verify) {
                ViewUtils.hideSoftInput(verifyButton);
                submitVerify();
            } else if (id == R.id.yoda_sms_voice_clear_confirm_code) {
                codeEditText.setText("");
            } else if (id == R.id.yoda_sms_voice_choose_country_code) {
                registerMessenger();
                openRegionChoice();
            } else if (id == R.id.yoda_sms_voice_cannot_get_code_tip_textView) {
                showCantReceiveDialog();
            }
        }
    };

    /**
     * 注册监听器
     */
    final void registerMessenger() {
        // Only an activity implementing MessengerHost can relay region-page messages; for any
        // other host, registration is skipped without error.
        if (getActivity() instanceof MessengerHost) {
            ((MessengerHost) getActivity()).addMessenger(this);
        }
    }

    /**
     * 获取去掉“+”符号的国家区号
     * {@link #countryCodeText}拿到的带"+"符号,比如+86
     *
     * @return [String]去掉"+"后的区号
     */
    private String getMobileInterCode() {
        // For example, "+86" returns "86"; text without a leading "+" is returned unchanged.
        String realCode = countryCodeText.getText().toString();
        if (realCode.startsWith("+")) {
            return realCode.substring(1);
        }
        return realCode;
    }

    private void hideCannotGetCodeTip() {
        // Hides the tip only when a switchText exists, which mirrors showSwitchText: that method
        // never shows the tip without one.
        if (!TextUtils.isEmpty(switchText)) {
            if (cannotGetCodeTip.getVisibility() == View.VISIBLE) {
                cannotGetCodeTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发送请求,获取验证码
     */
    final void sendSmsCode() {
        // Set before the request so that the showSwitchText call following each send can show the
        // tip. The send button stays disabled until SendCodeListener either starts the countdown
        // or re-enables it.
        codeSent = true;
        showLoading();
        setSendButtonEnabled(false);
        HashMap<String, String> requestBodyParams = new HashMap<>();
        // The typed number is sent only when no mobile was preset; otherwise the mobile value is
        // an empty string.
        requestBodyParams.put("mobile", TextUtils.isEmpty(mobile) ? phoneEditText.getText().toString() : "");
        requestBodyParams.put("mobileInterCode", getMobileInterCode());
        sendRequest(requestBodyParams, new SendCodeListener(SmsFragment.this));
    }

    private void updateVerifyButton() {
        // Verify is enabled only when the number is acceptable and the code field is non-empty. A
        // number is acceptable if it was preset, or if it is valid for the country code minus its
        // first character (for example, "+86" is checked as "86").
        if (!TextUtils.isEmpty(mobile) || AppUtils.isValidPhone(countryCodeText.getText().subSequence(1, countryCodeText.getText().length()).toString(), phoneEditText.getText().toString())) {
            if (TextUtils.isEmpty(codeEditText.getText())) {
                setButtonEnabled(verifyButton, false);
            } else {
                setButtonEnabled(verifyButton, true);
            }
        } else {
            setButtonEnabled(verifyButton, false);
        }
    }

    /**
     * 展示国家区号选择界面
     */
    final void openRegionChoice() {
        // Registering here also covers callers other than the click listener. The web page
        // replaces R.id.container inside this fragment and is added to the back stack, so pressing
        // back returns to the form.
        registerMessenger();
        Bundle bundle = new Bundle();
        bundle.putString("wenview_url", "https://verify.example/sms/regionalChoice.html");
        Fragment fragment = new SimpleWebViewFragment();
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    final void openSmsHelp() {
        // Without a fragmentCallback there is no host that can open the help page, so the call
        // does nothing.
        if (fragmentCallback == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("wenview_url", "https://verify.example/sms/smsHelp.html");
        fragmentCallback.openPage(requestCode, 2147483644, bundle);
    }

    /**
     * 选择其他验证方式
     */
    final void chooseOtherVerifyType() {
        if (fragmentCallback == null) {
            return;
        }
        // Looks for type 40 among the offered verify types. A negative index means it is not
        // offered and nothing happens; otherwise the host switches to that index.
        ArrayList<Integer> supportedVerifyTypes = new ArrayList<>(1);
        supportedVerifyTypes.add(40);

        int index = verifyData.verifyTypes.indexOfOriginType(supportedVerifyTypes);
        if (index < 0) {
            return;
        }
        fragmentCallback.switchVerifyType(requestCode, index, null);
    }

    private void initData() {
        // requestCode is read even when verifyData is missing. Without verifyData, no server
        // values are applied and nothing is sent automatically.
        requestCode = getArguments().getString("request_code");
        if (verifyData == null) {
            return;
        }
        Map<String, Object> userData = verifyData.result.data;
        Object json = userData.get("mobile");
        if (json != null) {
            mobile = json.toString();
        }

        //自动发送验证码
        boolean sendCodeAutomatically = false;
        json = userData.get("autoSend");
        if (json != null) {
            // Boolean.parseBoolean accepts only "true" (in any letter case) after trimming; any
            // other value leaves auto-send off.
            sendCodeAutomatically = Boolean.parseBoolean(json.toString().trim());
        }

        String mobileInterCode = null;
        //设置区号
        json = userData.get("mobileInterCode");
        if (json != null) {
            mobileInterCode = json.toString();
            // The code is shown with a "+" prefix, so "86" becomes "+86". showSwitchText compares
            // against "+86", and the validity checks drop the first character.
            countryCodeText.setText("+" + mobileInterCode);
        }

        //设置区号对应的地区名称
        json = userData.get("country");
        if (json != null) {
            String country = json.toString();
            countryText.setText(country);
        }

        //获取切换短信通道的提示文字
        json = userData.get("switchText");
        if (json != null) {
            this.switchText = json.toString();
        }

        // The number is fixed, so sending is allowed at once and the country picker is disabled.
        // For a code other than 86, the channel-switch tip is turned off.
        if (!TextUtils.isEmpty(mobile)) {
            phoneEditText.setText(mobile);
            setSendButtonEnabled(true);
            countryText.setEnabled(false);
            if (mobileInterCode != null && !"86".equals(mobileInterCode)) { //如果是国外的手机号则屏蔽切换短信通道功能
                switchText = null;
            }
        } else {
            // Here the user types the number. The length filter follows the country code, both
            // buttons start disabled, and after 300 ms the phone field takes focus and opens the
            // keyboard.
            if (mobileInterCode != null) {
                setPhoneLengthFilter(mobileInterCode);
            }
            updateVerifyButton();
            setSendButtonEnabled(false);
            phoneEditText.setEnabled(true);
            phoneEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    phoneEditText.requestFocus();
                    ViewUtils.showSoftInput(phoneEditText);
                }
            }, 300);
        }

        // Auto-send requests a code right away and may show the switch tip. Otherwise, a preset
        // number only gets its send button enabled.
        if (sendCodeAutomatically) {
            sendSmsCode();
            showSwitchText();
        } else {
            if (!TextUtils.isEmpty(mobile)) {
                setSendButtonEnabled(true);
            }
        }
    }

    /**
     * 解除监听器
     */
    private void unregisterMessenger() {
        // Counterpart of registerMessenger, called from releaseResources when the fragment lets go
        // of its resources.
        if (getActivity() instanceof MessengerHost) {
            ((MessengerHost) getActivity()).removeMessenger(this);
        }
    }

    /**
     * 重置计时器内容
     */
    final void resetCountDown() {
        // Runs when the countdown ends. It cancels any remaining timer, restores the button label
        // only while attached, and re-enables sending.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!isFragmentDetached()) {
            sendCodeButton.setText(AppUtils.getStringOrEmpty(R.string.yoda_sms_get_confirm_code));
        }
        setSendButtonEnabled(true);
        countDownTimer = null;
    }

    /**
     * 展示切换短信发送渠道的提示文字
     */
    final void showSwitchText() {
        // The tip requires a code to have been sent and a non-empty switchText.
        if (!codeSent || TextUtils.isEmpty(this.switchText)) {
            return;
        }

        // Shown only when countryCodeText is exactly "+86". The text is set once, on the first
        // show, and takes the custom text color unless the default style is active.
        if (cannotGetCodeTip.getVisibility() != View.VISIBLE && "+86".equals(countryCodeText.getText())) {
            if (cannotGetCodeTip.getText().length() == 0) {
                cannotGetCodeTip.setText(this.switchText);
                if (!UIConfigManager.getStyle().isDefaultStyle()) {
                    cannotGetCodeTip.setTextColor(UIConfigManager.getStyle().getTextColor());
                }
            }
            cannotGetCodeTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示收不到验证码的弹窗
     */
    final void showCantReceiveDialog() {
        // Built once per view and reused on later calls until the view is destroyed.
        if (cantReceiveDialog == null) {
            cantReceiveDialog = ConfirmDialogBuilder
                    .create(getActivity())
                    .addOptions(new String[]{
                            AppUtils.getStringOrEmpty(R.string.yoda_sms_phone_num_is_in_use),
                            getResources().getString(R.string.yoda_sms_phone_num_is_deprecated)},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // The first option closes the dialog and switches to another
                                    // verify type; the second closes it and opens the SMS help
                                    // page.
                                    if (which == 0) {
                                        cantReceiveDialog.dismiss();
                                        chooseOtherVerifyType();
                                    } else if (which == 1) {
                                        cantReceiveDialog.dismiss();
                                        openSmsHelp();
                                    }
                                }
                            })
                    .setTitle(AppUtils.getStringOrEmpty(R.string.yoda_sms_cant_receive_code))
                    .addButton(getResources().getString(R.string.yoda_sms_dialog_negative_button),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cantReceiveDialog.dismiss();
                                }
                            }).build();
        }
        cantReceiveDialog.show();
        // The dialog is attached to behavior reporting after every show, including when a cached
        // dialog is reused.
        BehaviorReporter.attachDialog(cantReceiveDialog);
    }

    /**
     * 启动短信验证码倒计时
     *
     */
    final void startCountDown() {
        // Sending stays disabled for the whole run. Any earlier timer is cancelled so that only
        // one countdown updates the button label.
        setSendButtonEnabled(false);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        //计时
        countDownTimer = CountDownHelper.create(60 * 1000, 1000,
                text -> sendCodeButton.setText(text),
                //计时结束，恢复按钮状态
                () -> resetCountDown());
        countDownTimer.start();
    }

    /**
     * 提交短信验证码
     */
    final void submitVerify() {
        // The verify button stays disabled until onVerifyError or one of the onSms error callbacks
        // re-enables it. The code is sent with the country code stripped of its "+".
        showLoading();
        setButtonEnabled(verifyButton, false);
        HashMap<String, String> requestBodyParams = new HashMap<>();
        requestBodyParams.put("smscode", codeEditText.getText().toString());
        requestBodyParams.put("mobileInterCode", getMobileInterCode());
        postRequest(requestBodyParams, verifyListener);
    }

    @Override
    void releaseResources() {
        // Only a timer that is still running gets cancelled and dropped here.
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unregisterMessenger();
        if (sendCodeButton != null) {
            // Listeners are detached so that later clicks cannot send requests after resources are
            // released.
            sendCodeButton.setOnClickListener(null);
        }
        if (verifyButton != null) {
            verifyButton.setOnClickListener(null);
        }
    }

    @Override
    protected int getSceneType() {
        return 1;
    }

    @Override
    String getCid() {
        return "c_iw8mjqjd";
    }

    @Override
    int getPageType() {
        return VerifyType.TYPE_MESSAGE;
    }

    @Override
    protected void onSmsVerifyError(String requestCode) {
        dismissLoading();
        setButtonEnabled(verifyButton, true);
    }

    @Override
    protected void onSmsRequestError(String requestCode, int code, @Nullable Bundle data) {
        dismissLoading();
        setButtonEnabled(verifyButton, true);
    }

    @Override
    protected void onSmsRequestFailed(String requestCode, int handlerType, @Nullable Bundle data) {
        dismissLoading();
        setButtonEnabled(verifyButton, true);
    }

    @Override
    protected void onInputUnused(String specialActionType) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention across configuration changes is requested only when this fragment has no
        // parent fragment.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_sms_voice, container, false);
    }

    @Override
    public void onDestroyView() {
        // The dialog goes away with the view because it belongs to that view's activity state;
        // showCantReceiveDialog builds a fresh one next time.
        if (cantReceiveDialog != null) {
            cantReceiveDialog.dismiss();
            cantReceiveDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //绑定控件
        bindViews(view);
        //初始化数据
        initData();
        // Bound after initData. The click is ignored once the fragment has detached, because it
        // can arrive late.
        bindClick(view, R.id.yoda_sms_voice_choose_other_type, "b_eidl1in8", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFragmentDetached()) {
                    return;
                }
                chooseOtherVerifyType();
            }
        });
    }

    @Override
    public void setCountryCode(String[] country) {
        // Index 0 holds the name and index 1 the code with its "+". While the phone field is
        // editable, the switch tip follows the code. The length filter is always updated, so "+86"
        // caps input at 11 characters.
        countryText.setText(country[0]);
        countryCodeText.setText(country[1]);
        if (phoneEditText.isEnabled()) {
            if ("+86".equals(country[1])) {
                showSwitchText();
            } else {
                hideCannotGetCodeTip();
            }
        }
        setPhoneLengthFilter(country[1]);
    }

    /**
     * 将数据渲染到view上
     * 这里包含了界面元素的初始化
     *
     * @param view fragment根试图
     */
    private void bindViews(View view) {
        // Makes the country row and its divider visible, and draws the picker arrow in the style's
        // arrow color.
        view.findViewById(R.id.yoda_sms_voice_choose_country_code_parent).setVisibility(View.VISIBLE);
        view.findViewById(R.id.yoda_sms_voice_cuttingLine).setVisibility(View.VISIBLE);
        view.findViewById(R.id.yoda_sms_voice_right_arrow_view).setBackground(
                new ArrowDrawable().reverse().setStrokeWidthDp(1.5f).setColor(UIConfigManager.getStyle().getStatusArrowColor()));
        // The country name view is the click target that opens the region page.
        countryText = (BaseTextView) view.findViewById(R.id.yoda_sms_voice_choose_country_code);
        countryText.setOnClickListener(clickListener);
        countryCodeText = (TextView) view.findViewById(R.id.yoda_sms_voice_country_code);

        clearPhoneIcon = (BaseImageView) view.findViewById(R.id.yoda_sms_voice_clear_phone);

        phoneEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_phone);
        reportView(phoneEditText, "b_41qfrkzg");
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit. Without a preset mobile, it toggles the clear icon and
            // enables sending only for a valid number while no countdown runs, disabling it
            // otherwise. updateVerifyButton always runs last.
            @Override
            public void afterTextChanged(Editable s) {
                //不能改已有值
                if (TextUtils.isEmpty(mobile)) {
                    if (phoneEditText.getText().length() > 0) {
                        if (clearPhoneIcon.getVisibility() == View.GONE) {
                            clearPhoneIcon.setVisibility(View.VISIBLE);
                        }
                        if (AppUtils.isValidPhone(countryCodeText.getText().subSequence(1, countryCodeText.getText().length()).toString(), phoneEditText.getText().toString())) {
                            //手机号有效，空闲情况下才可点击
                            if (countDownTimer == null || !countDownTimer.isRunning()) {
                                setSendButtonEnabled(true);
                            }
                        } else {
                            // 手机号输入有误，不能点击
                            if (sendCodeButton.isEnabled()) {
                                setSendButtonEnabled(false);
                            }
                        }
                    } else {
                        clearPhoneIcon.setVisibility(View.GONE);
                        //清空
                        if (sendCodeButton.isEnabled()) {
                            setSendButtonEnabled(false);
                        }
                    }
                }
                updateVerifyButton();
            }
        });

        sendCodeButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_send_code);
        sendCodeButton.setText(R.string.yoda_sms_get_confirm_code);
        reportView(sendCodeButton, "b_6c42l7x0");

        codeEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_code);
        reportView(codeEditText, "b_hxmpuuck");
        codeEditText.setCursorVisible(true);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while a code is typed, and verify is re-evaluated
                // after each edit.
                if (!TextUtils.isEmpty(s.toString())) {
                    clearCodeIcon.setVisibility(View.VISIBLE);
                } else {
                    clearCodeIcon.setVisibility(View.GONE);
                }
                updateVerifyButton();
            }
        });

        clearCodeIcon = (BaseImageView) view.findViewById(R.id.yoda_sms_voice_clear_confirm_code);

        verifyButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_verify);
        reportView(verifyButton, "b_2zo66yoa");

        cannotGetCodeTip = (BaseTextView) view.findViewById(R.id.yoda_sms_voice_cannot_get_code_tip_textView);

        // Listeners are attached only after every view is found, because the shared clickListener
        // uses several of them.
        clearPhoneIcon.setOnClickListener(clickListener);
        sendCodeButton.setOnClickListener(clickListener);
        verifyButton.setOnClickListener(clickListener);
        clearCodeIcon.setOnClickListener(clickListener);
        cannotGetCodeTip.setOnClickListener(clickListener);
    }

    /**
     * 根据请求码重新走验证流程，成功后重新发送验证码
     */
    final void retryWithRequestCode(String requestCode) {
        // Each outcome dismisses loading and removes its CallbackStore entry. Success resends the
        // code. An unhandled error or a cancel re-enables the send button while the fragment is
        // still attached.
        if (isFragmentDetached()) {
            return;
        }
        com.meituan.android.yoda.callbacks.ResultCallback resultCallback = new com.meituan.android.yoda.callbacks.ResultCallback(getActivity(), new YodaResponseListener() {
            @Override
            public void onError(String requestCode, Error error) {
                dismissLoading();
                if (!handleError(requestCode, error, true) && !isFragmentDetached()) {
                    setSendButtonEnabled(true);
                }

                CallbackStore.remove(requestCode);
            }

            @Override
            public void onYodaResponse(String requestCode, String responseData) {
                dismissLoading();
                if (!isFragmentDetached()) {
                    sendSmsCode();
                }
                CallbackStore.remove(requestCode);
            }

            @Override
            public void onCancel(String requestCode) {
                dismissLoading();
                if (!isFragmentDetached()) {
                    setSendButtonEnabled(true);
                }
                CallbackStore.remove(requestCode);
            }
        });

        // ActionCaller runs the verification for the given request code and reports the outcome to
        // resultCallback.
        com.meituan.android.yoda.callbacks.ActionCaller smsTypeCallback = com.meituan.android.yoda.callbacks.ActionCaller.create(getActivity(), resultCallback);
        smsTypeCallback.verify(requestCode);
    }

    void setSendButtonEnabled(boolean enabled) {
        // The enabled state and the text color always change together: darker grey when enabled,
        // lighter grey when disabled.
        if (enabled) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setTextColor(Color.parseColor("#666666"));
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
        }
    }

    /**
     * 设置输入框长度过滤器
     *
     */
    private void setPhoneLengthFilter(String countryCode) {
        // Accepts codes with or without a "+". Only 86 gets an 11-character limit; every other
        // code uses Integer.MAX_VALUE, which means no practical limit. Setting the filters
        // replaces any filters the field had before.
        if (countryCode == null) {
            return;
        }

        //去掉前面的"+"
        if (countryCode.startsWith("+")) {
            countryCode = countryCode.substring(1);
        }

        //默认长度
        int maxLen = Integer.MAX_VALUE;
        //国内手机号11位
        if ("86".equals(countryCode)) {
            maxLen = 11;
        }
        //设置输入框长度限制
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
    }

    @Override
    public void setCountryCode(JSONObject deprecatedParam) {
        // Handled like the array form, reading "name" and "code". A missing key throws before any
        // view changes, and the exception is only printed.
        if (deprecatedParam != null) {
            try {
                String country = deprecatedParam.getString("name");
                String countryCode = deprecatedParam.getString("code");
                countryText.setText(country);
                countryCodeText.setText(countryCode);
                if (phoneEditText.isEnabled()) {
                    if ("+86".equals(countryCode)) {
                        showSwitchText();
                    } else {
                        hideCannotGetCodeTip();
                    }
                }
                setPhoneLengthFilter(countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setBackground(int color) {
    }

    @Override
    public void pageBackTrack() {
    }

    @Override
    protected void onVerifySuccess(String requestCode, String data) {
        dismissLoading();
    }

    @Override
    protected void onVerifyError(String requestCode, Error error) {
        dismissLoading();
        // Unless the shared handler consumed the error, verify is re-enabled and the code field is
        // cleared. Clearing triggers the code watcher, whose updateVerifyButton call leaves verify
        // disabled until a new code is typed.
        if (handleError(requestCode, error, true)) {
            return;
        }
        setButtonEnabled(verifyButton, true);
        codeEditText.setText("");
    }

    @Override
    protected void clearInputs(boolean withGuard) {
        // Without the guard nothing is cleared. The phone field is cleared only while it is
        // enabled; the code field is always cleared.
        if (!withGuard) {
            return;
        }
        if (phoneEditText.isEnabled()) {
            phoneEditText.setText("");
        }
        codeEditText.setText("");
    }
}
