/*
 * Login screen that has to be passed before staff can be unbound. It checks the user name, the
 * password and a verification code drawn on the device, then asks the server for an auth code for
 * the logged-in hotel and opens UnbindActivity with that code. initData reads the hotel id from
 * the login session and the hotel name from the cache, and initTitle shows the name. Each of the
 * three fields has a length cap applied by its text watcher through checkLength, and a clear icon
 * whose visibility follows the field's text and focus. The running login request is kept in
 * loginDisposable so that onDestroy can cancel it.
 */
package cn.quavedex.dxs.activity.function.unbind;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.LoginUnbindBinding;
import cn.quavedex.dxs.minterface.TextWatcherAdapter;
import cn.quavedex.dxs.net.request.UnbindRequest;
import cn.quavedex.dxs.net.response.UnbindLoginResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.DesUtils;
import cn.quavedex.dxs.util.InputFilterUtils;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.SignUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.view.KeyboardLayout;

import com.meituan.android.common.statistics.Statistics;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

@BindLayout(R.layout.activity_login_unbind)
public class LoginForUnbindActivity extends BaseBindingActivity<LoginUnbindBinding> {
    /**
     * Hotel id sent with the login request; set in initData.
     */
    String hotelId;
    String hotelName;
    /**
     * Subscription of the running login request, kept so onDestroy can dispose it and stop its
     * callbacks from touching a destroyed screen.
     */
    private Disposable loginDisposable;


    /**
     * Cuts the field's text to at most length characters and keeps the cursor in range. Example:
     * with a limit of 32, 35 characters typed and the cursor at 35, the text becomes the first 32
     * characters and the cursor is clamped to 32. setText fires the watchers again, but the length
     * is then within the limit, so nothing more changes.
     */
    private void checkLength(EditText view, int length) {
        Editable editable = view.getText();
        int newLen = editable.length();
        if (newLen > length) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            view.setText(str.substring(0, length));
            editable = view.getText();
            int truncatedLen = editable.length();
            if (selEndIndex > truncatedLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }
    @Override
    protected View[] bindOnClickListener() {
        // Clicks on these views go to onViewClick: the login button, the verification code view
        // (tapping it draws a new code) and the three clear icons.
        return new View[] {bindingView.tvLoginUnbindLogin, bindingView.ctvVerifyCode, bindingView.ivLoginUnbindUserNameClean,bindingView.ivLoginUnbindPasswordClean,bindingView.ivLoginUnbindVerifyCodeClean};
    }

    @Override
    protected void initData() {
        hotelId = LoginSession.getLoginInfo(getContext()).getHotelId();
        hotelName = PosDataCache.getInstance(DxsApplication.getInstance()).getString("hotelName");
    }

    @Override
    protected void initView() {
        initTitle();
        showContentView();
    }

    @Override
    public void onBackPressed() {
        exitLeftToRight();
    }




    @Override
    protected void onStart() {
        // Automatic page-view reporting is turned off for this page before super.onStart runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.ctvVerifyCode:
                // Tapping the code image draws a new code, so an answer typed for the old code no
                // longer matches.
                bindingView.ctvVerifyCode.refresh();
                break;
            case R.id.tvLoginUnbindLogin:
                goToLogin();
                break;
            case R.id.ivLoginUnbindUserNameClean:
                bindingView.etLoginUnbindUserName.setText("");
                break;
            case R.id.ivLoginUnbindPasswordClean:
                bindingView.etLoginUnbindPassword.setText("");
                break;
            case R.id.ivLoginUnbindVerifyCodeClean:
                bindingView.etLoginUnbindVerifyCode.setText("");
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each field gets a filter from InputFilterUtils; the length caps are applied separately
        // by the watchers below.
        bindingView.etLoginUnbindUserName.setFilters(new InputFilter[]{InputFilterUtils.InputFilterFactory.createFilter()});
        bindingView.etLoginUnbindPassword.setFilters(new InputFilter[]{InputFilterUtils.InputFilterFactory.createFilter()});
        bindingView. etLoginUnbindVerifyCode.setFilters(new InputFilter[]{InputFilterUtils.InputFilterFactory.createFilter()});
        bindingView.etLoginUnbindUserName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text and focus; an empty or
                // unfocused field hides it.
                if (!TextUtils.isEmpty(s.toString()) && bindingView.etLoginUnbindUserName.isFocused()) {
                    bindingView.ivLoginUnbindUserNameClean.setVisibility(View.VISIBLE);
                } else {
                    bindingView.ivLoginUnbindUserNameClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The toast fires for input longer than 32 characters, and checkLength then trims
                // it back to 32; the length checked here is taken before trimming.
                if(s.toString().length() > 32){
                    ToastUtils.showWithRetry(getContext(),"用户名最多32个字符");
                }
                checkLength(bindingView.etLoginUnbindUserName,32);
            }
        });

        bindingView.etLoginUnbindPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && bindingView.etLoginUnbindPassword.isFocused()) {
                    bindingView.ivLoginUnbindPasswordClean.setVisibility(View.VISIBLE);
                } else {
                    bindingView.ivLoginUnbindPasswordClean.setVisibility(View.GONE);
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Same pattern as the user name, with a cap of 16 characters for the password.
                if(s.toString().length() > 16){
                    ToastUtils.showWithRetry(getContext(),"密码最多16个字符");
                }
                checkLength(bindingView.etLoginUnbindPassword,16);
            }
        });
        bindingView. etLoginUnbindVerifyCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && bindingView.etLoginUnbindVerifyCode.isFocused()) {
                    bindingView.ivLoginUnbindVerifyCodeClean.setVisibility(View.VISIBLE);
                } else {
                    bindingView.ivLoginUnbindVerifyCodeClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The verification code input is capped at 4 characters in the same way.
                if(s.toString().length() > 4){
                    ToastUtils.showWithRetry(getContext(),"验证码最多4个字符");
                }
                checkLength(bindingView.etLoginUnbindVerifyCode,4);
            }
        });
        bindingView.etLoginUnbindUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is handled here: the user name's clear icon follows its text,
                // and the other two clear icons are hidden.
                if(hasFocus){
                    if(!TextUtils.isEmpty(bindingView.etLoginUnbindUserName.getText().toString())){
                        bindingView.ivLoginUnbindUserNameClean.setVisibility(View.VISIBLE);
                    }else {
                        bindingView.ivLoginUnbindUserNameClean.setVisibility(View.GONE);
                    }
                    bindingView.ivLoginUnbindPasswordClean.setVisibility(View.GONE);
                    bindingView.ivLoginUnbindVerifyCodeClean.setVisibility(View.GONE);
                }
            }
        });

        bindingView. etLoginUnbindPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This runs on both gaining and losing focus: the other two icons are hidden, and
                // the password's clear icon follows whether the password is empty.
                bindingView.ivLoginUnbindUserNameClean.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(bindingView.etLoginUnbindPassword.getText().toString())){
                    bindingView.ivLoginUnbindPasswordClean.setVisibility(View.VISIBLE);
                }else {
                    bindingView.ivLoginUnbindPasswordClean.setVisibility(View.GONE);
                }
                bindingView.ivLoginUnbindVerifyCodeClean.setVisibility(View.GONE);
            }
        });
        bindingView. etLoginUnbindVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same pattern for the verification code field.
                bindingView.ivLoginUnbindUserNameClean.setVisibility(View.GONE);
                bindingView.ivLoginUnbindPasswordClean.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(bindingView.etLoginUnbindVerifyCode.getText().toString())){
                    bindingView.ivLoginUnbindVerifyCodeClean.setVisibility(View.VISIBLE);
                }else {
                    bindingView.ivLoginUnbindVerifyCodeClean.setVisibility(View.GONE);
                }

            }
        });
        bindingView.keyboardLayout.setOnkbdStateListener(new KeyboardLayout.OnKbdStateListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // On keyboard state -3 the form is scrolled after a 100 ms delay, so the window's
                // visible frame is read only once that delay has passed.
                if (state == -3) {
                    bindingView.llLoginUnbindUserName.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final Rect r = new Rect();
                            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                            // The scroll target is the user name row's bottom plus the navigation
                            // bar height minus the visible frame's bottom. Example: a bottom of
                            // 900, a bar of 100 and a visible bottom of 700 scroll the form to y =
                            // 300.
                            bindingView.svLoginUnbind.smoothScrollTo(0, bindingView.llLoginUnbindUserName.getBottom() + DensityUtils.getNavigationBarHeight(getContext()) - r.bottom);
                        }
                    }, 100);
                }
            }
        });
    }


    private void goToLogin() {
        // All three inputs are trimmed, so input made only of spaces counts as empty and is
        // stopped by the checks below.
        String userName = bindingView.etLoginUnbindUserName.getText().toString().trim();
        String password = bindingView.etLoginUnbindPassword.getText().toString().trim();
        String verifyCode = bindingView.etLoginUnbindVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort(getContext(), "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getContext(), "密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort(getContext(), "验证码不能为空");
            return;
        }

        // The code is checked on the device with a case-sensitive equals against the code the view
        // shows; a mismatch draws a new code and sends no request.
        if (!verifyCode.equals(bindingView.ctvVerifyCode.getCode())) {
            ToastUtils.showShort(getContext(), "验证码错误");
            bindingView.ctvVerifyCode.refresh();
            return;
        }
        // Any loading dialog already open is closed before a new one is shown.
        closeLoadingDialog();
        showLoadingDialog();
        UnbindRequest request = new UnbindRequest();
        // The request gets the user name, the result of DesUtils.encrypt over the password
        // together with a sign made from the user name, and the hotel id. Results are observed on
        // the main thread because the callbacks update views and start an activity.
        request.getUnbindLogin(userName, DesUtils.encrypt(SignUtil.generateSign(userName, this), password), hotelId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UnbindLoginResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                loginDisposable = d;
            }

            @Override
            public void onNext(UnbindLoginResponse unbindLoginResponse) {
                closeLoadingDialog();
                // A response without data only closes the loading dialog, and the screen stays as
                // it is.
                if(unbindLoginResponse.getData() != null){
                    loginSuccess(unbindLoginResponse.getData().getAuthCode());
                }
            }

            @Override
            public void onError(Throwable e) {
                closeLoadingDialog();
                if(e != null){
                    // Unknown host errors show the generic request error string; other errors show
                    // their message only if it has text, and otherwise nothing is shown.
                    if(e instanceof UnknownHostException){
                        ToastUtils.showShort(getContext(), getResources().getString(R.string.home_request_error));
                    }else if(StringUtils.hasText(e.getMessage())){
                        ToastUtils.showShort(getContext(), e.getMessage());
                    }
                }
                // A new code is drawn after every failed request, so the user has to read it and
                // type it again.
                bindingView.ctvVerifyCode.refresh();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleBar.setTitle("人员解绑");
        bindingView.tvHotelEntity.setText(hotelName);
    }

    private void loginSuccess(String authToken){
        // The auth code goes to UnbindActivity under the key authToken, which initTokenAndHotelId
        // reads there; finish removes this login screen, so Back from the list does not return to
        // it.
        Intent intent = new Intent(this,UnbindActivity.class);
        intent.putExtra("authToken",authToken);
        startActivity(intent);
        finish();
    }
}
