/*
 * Verification-code dialog for a phone number. Construction sizes it and immediately fetches a
 * code image through LoginRequest. The submit view is enabled once five characters are typed, and
 * the code is sent by a click or the keyboard Done action; verifyCode then checks phone and code
 * with getSmsCode. On success it dismisses and calls OnCodeListener.onSuccess; on error it clears
 * the input and fetches a fresh image. The close view dismisses and calls onCancel.
 */
package cn.quavedex.dxs.dialog;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogVerificationCodeBinding;
import cn.quavedex.dxs.minterface.TextWatcherAdapter;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.SimpleResultObserver;
import cn.quavedex.dxs.net.request.LoginRequest;
import cn.quavedex.dxs.net.response.SmsCodeResponse;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.SoftInputUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

@BindLayout(R.layout.dialog_verification_code)
public class VerificationCodeDialog extends BaseDialog<DialogVerificationCodeBinding> {

    /**
     * Phone number sent with both the image request and the verification request.
     */
    private String phone;
    private String title;
    private OnCodeListener listener;
    /**
     * Created in initView; requestCode and verifyCode both use it, so initView has to run before
     * any request.
     */
    private LoginRequest smsRequest;

    public VerificationCodeDialog(Context context, String phone, OnCodeListener listener) {
        super(context);
        this.phone = phone;
        initView();
        this.listener = listener;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.ivVerifyClose, binding.etVerifyCode, binding.ivVerifyRefresh, binding.tvVerifyHint,
                binding.ivVerifyClear};
    }


    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            // codeIv reloads the image; the false flag suppresses the extra generic failure
            // toasts.
            case R.id.codeIv:
                requestCode(phone, false);
                break;

            // Same path as the keyboard Done action.
            case R.id.okTv:
                submitCode();
                break;

            case R.id.closeIv:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;

            // Clearing the text also triggers the watcher, which disables submit and hides this
            // clear view.
            case R.id.codeClearIv:
                binding.etVerifyCode.setText("");
                break;

            default:

                break;
        }
    }

    private void submitCode() {

        String code = binding.etVerifyCode.getText().toString();
        // Empty input shows a toast instead of going to the network.
        if (StringUtils.isNotEmpty(code)) {
            verifyCode(phone, code);
        } else {
            ToastUtils.showShort("请输入验证码");
        }
    }

    private void initView() {
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        // Example: on a 1080 by 2340 screen the content is 950 by 819 pixels, because the casts
        // truncate 950.4 and 819.0.
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams((int) (width * 0.88), (int) (height * 0.35)));
        setBackKeyBlocked(false);
        setDismissable(false);
        // Must exist before the requestCode call just below uses it.
        smsRequest = new LoginRequest();
        requestCode(phone, false);
        // Submit starts disabled because the input starts empty.
        binding.tvVerifyHint.setEnabled(false);
        binding.etVerifyCode.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // The threshold is length 5: "1234" keeps submit disabled with the unenable
                // background, and "12345" enables it with the normal one.
                if (s != null && StringUtils.isNotEmpty(s.toString()) && s.toString().length() >= 5) {
                    binding.tvVerifyHint.setEnabled(true);
                    binding.tvVerifyHint.setBackgroundResource(R.drawable.bg_shape_rf_4785ff);
                } else {
                    binding.tvVerifyHint.setBackgroundResource(R.drawable.bg_shape_rf_4785ff_unenable);
                    binding.tvVerifyHint.setEnabled(false);
                }

                if (s != null && StringUtils.isNotEmpty(s.toString())) {
                    binding.ivVerifyClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivVerifyClear.setVisibility(View.INVISIBLE);
                }
            }

        });

        // Returning false leaves the action unconsumed, so the editor's own handling of Done still
        // runs after submitCode.
        binding.etVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitCode();
                }
                return false;
            }
        });

    }

    /**
     * 请求验证码
     *
     * @param phone
     */
    private void requestCode(final String phone, final boolean isAutoLogin) {
        // When offline, only a toast is shown, and the image and progress views keep their current
        // state.
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.showShort(context.getString(R.string.home_request_error));
            return;
        }
        // State 0 hides the image view and shows the progress bar while the request runs.
        showCodeState(0);
        // The image is reset to the error drawable first, so the previous image is not left in
        // place if the load fails.
        binding.ivVerifyRefresh.setImageDrawable(context.getResources().getDrawable(R.drawable.image_code_error));
        smsRequest.getVerificationCode(phone, new SimpleResultObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // isAutoLogin adds a generic failure toast. Timeouts, refused connections and
                // NetworkErrorException get the network toast either way, so both toasts can show.
                // Every call shown here passes false.
                if (isAutoLogin) {
                    ToastUtils.showShort("获取验证码失败");
                }
                if (e instanceof SocketTimeoutException
                        || e instanceof ConnectException
                        || e instanceof NetworkErrorException) {
                    ToastUtils.showShort(context.getString(R.string.home_request_error));
                }
                showCodeState(1);
            }

            @Override
            public void onResult(ResponseBody body, int responseCode) {
                // The body bytes are decoded as a bitmap; state 2 reveals it, and the keyboard is
                // opened on the input field.
                if (body != null) {
                    InputStream inputStream = body.byteStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    binding.ivVerifyRefresh.setImageBitmap(bitmap);
                    showCodeState(2);
                    SoftInputUtil.requestFocusAndShowKeyboard(getContext(), binding.etVerifyCode);
                } else {
                    if (isAutoLogin) {
                        ToastUtils.showShort("获取验证码失败!");
                    }
                    showCodeState(1);
                }
            }
        });
    }

    //验证验证码
    private void verifyCode(final String phone, String code) {
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.showShort(context.getString(R.string.home_request_error));
            return;
        }
        ((BaseBindingActivity) context).showLoadingDialog();
        smsRequest.getSmsCode(phone, code, new ResultObserver<SmsCodeResponse>() {
            @Override
            public void onError(Throwable e) {
                ((BaseBindingActivity) context).closeLoadingDialog();
                // A failed check clears the input and loads a new image, so each attempt uses a
                // fresh code.
                binding.etVerifyCode.setText("");
                requestCode(phone, false);
            }

            @Override
            public void onResult(final SmsCodeResponse data, int responseCode) {
                ((BaseBindingActivity) context).closeLoadingDialog();
                // The returned code is only logged, masked by StringUtils.maskCode.
                if (data != null && data.getData() != null) {
                    LogUtil.errorConsoleOnly("收到验证码：" + StringUtils.maskCode(data.getData().getCode()));
                }
                // Any response that reaches onResult leads to dismiss and onSuccess, including one
                // with null data.
                dismiss();
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * 显示验证码状态
     *
     * @param state
     */
    private void showCodeState(int state) {
        // States 1 and 2 set the same visibility: 1 follows a failure, with the error drawable
        // kept, and 2 follows a loaded image. Other values change nothing.
        if (state == 0) {
            binding.ivVerifyRefresh.setVisibility(View.GONE);
            binding.pbVerifyLoading.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            binding.ivVerifyRefresh.setVisibility(View.VISIBLE);
            binding.pbVerifyLoading.setVisibility(View.GONE);
        } else if (state == 2) {
            binding.ivVerifyRefresh.setVisibility(View.VISIBLE);
            binding.pbVerifyLoading.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initViews() {
        //无需初始化，内部处理
    }

    public interface OnCodeListener {
        void onSuccess();

        void onCancel();
    }
}
