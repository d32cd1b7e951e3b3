package cn.quavedex.dxs.bean.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.databinding.LoginV2ActivityBinding;
import cn.quavedex.dxs.dialog.VerificationCodeDialog;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;

/**
 * 登录页(activity_login_v2)的输入与点击: 手机号校验后先过图形验证码(VerificationCodeDialog)再发短信验证码,
 * 60 秒后可重发; 手机号和验证码都填了才交给页面登录; 切换环境、协议和隐私政策交给页面打开。
 */
public class LoginViewModel implements View.OnClickListener {

    private static final long RESEND_MILLIS = 60 * 1000L;

    private final Context context;
    private final LoginV2ActivityBinding binding;
    private LoginViewModelCallback callback;
    private CountDownTimer timer;

    public LoginViewModel(Context context, LoginV2ActivityBinding binding) {
        this.context = context;
        this.binding = binding;
        // 上次登录成功的手机号
        String history = PosDataStore.getHistoryPhoneNum();
        if (StringUtils.isNotEmpty(history)) {
            binding.etPhone.setText(history);
        }
        binding.tvSendCode.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.tvEnvironment.setOnClickListener(this);
        binding.tvProtocol.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
    }

    public void setCallback(LoginViewModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        if (v == binding.tvSendCode) {
            sendSmsCode();
        } else if (v == binding.tvLogin) {
            login();
        } else if (v == binding.tvEnvironment) {
            callback.onChangeServer();
        } else if (v == binding.tvProtocol) {
            callback.onRegisterProtocolClick();
        } else if (v == binding.tvPrivacy) {
            callback.onPrivacyPolicyClick();
        }
    }

    private String phone() {
        return binding.etPhone.getText().toString().trim();
    }

    /** 空手机号或格式不对时提示, 返回 false。 */
    private boolean checkPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void sendSmsCode() {
        final String phone = phone();
        if (!checkPhone(phone)) {
            return;
        }
        new VerificationCodeDialog(context, phone, new VerificationCodeDialog.OnCodeListener() {
            @Override
            public void onSuccess() {
                startCountDown();
                callback.onSendSmsCode(phone);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    private void login() {
        String phone = phone();
        if (!checkPhone(phone)) {
            return;
        }
        String code = binding.etSmsCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        callback.onLoginClick(phone, code);
    }

    private void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        binding.tvSendCode.setEnabled(false);
        timer = new CountDownTimer(RESEND_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvSendCode.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                binding.tvSendCode.setEnabled(true);
                binding.tvSendCode.setText(R.string.binding_login_send_code);
            }
        };
        timer.start();
    }

    public interface LoginViewModelCallback {
        /** 短信验证码已发往该手机号 */
        void onSendSmsCode(String phone);

        void onLoginClick(String phone, String code);

        void onChangeServer();

        void onRegisterProtocolClick();

        void onAgreementClick();

        void onPrivacyPolicyClick();
    }
}
