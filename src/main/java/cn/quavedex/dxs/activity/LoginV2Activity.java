/*
 * Runs the phone and SMS code login screen: LoginViewModel owns the form and calls back into this
 * activity for code sending, login and the agreement links, while LoginRequest sends the login. A
 * successful login stores hotel and session data through PosDataCache and LoginSession. It then
 * either opens WeChat binding, or fetches discussion user info, reports app info and closes. The
 * state field records success, and finish posts it as a LoginStateEvent on EventBus each time it
 * runs. The binding screen comes back through onActivityResult, where RESULT_OK marks success and
 * closes.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.bean.login.LoginViewModel;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.databinding.LoginV2ActivityBinding;
import cn.quavedex.dxs.eventbean.LoginStateEvent;
import cn.quavedex.dxs.helper.ReportHelper;
import cn.quavedex.dxs.location.LocalDataManager;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.DiscussionUserRequest;
import cn.quavedex.dxs.net.request.LoginRequest;
import cn.quavedex.dxs.net.response.DiscussionUserInfoResponse;
import cn.quavedex.dxs.net.response.LoginInfoResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.StatusBarUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.UserIconUtil;
import cn.quavedex.dxs.util.WebViewHelper;

import com.meituan.android.common.sniffer.IEnvGetter;
import com.meituan.android.common.sniffer.Sniffer;

import org.greenrobot.eventbus.EventBus;

@BindLayout(R.layout.activity_login_v2)
public class LoginV2Activity extends BaseBindingActivity<LoginV2ActivityBinding> implements LoginViewModel.LoginViewModelCallback {

    /**
     * Built in initView around bindingView; it reaches this activity only after setListener
     * registers the callback.
     */
    private LoginViewModel viewModel;

    /**
     * Created in initData and reused for every login attempt.
     */
    private LoginRequest userRequest;



    @Override
    public void finish() {
        // Sends true only when state was set to 1 by a completed login, so listeners also get
        // false when the screen closes without logging in.
        EventBus.getDefault().post(new LoginStateEvent(state > 0));
        super.finish();
    }

    /**
     * 0 初始值，1 登录成功
     */
    private int state;

    @Deprecated
    private String phoneCode;

    @Override
    protected void initData() {
        userRequest = new LoginRequest();
    }

    @Override
    protected void initView() {
        // Clears WebView cookies first, so pages opened from this screen start without cookies
        // from an earlier session.
        WebViewHelper.clearCookies(this);
        hideTitleBar();
        viewModel = new LoginViewModel(this, bindingView);
        StatusBarUtil.setLightStatusBar(true,this);
        showContentView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK from the binding screen counts as success,
        // and a cancel leaves the login screen open with state unchanged.
        if (resultCode == RESULT_OK){
            state = 1;
            finish();
        }
    }

    @Override
    protected String getCid() {
        // Page id passed to PageStats.logModelClick alongside each button event id below.
        return "c_xwiqhnct";
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Relies on viewModel already existing from initView, otherwise this call would throw a
        // NullPointerException.
        viewModel.setCallback(this);
    }

    @Override
    public void onSendSmsCode(String code) {
        // Moves the cursor to the code field once a code has been requested; the code argument is
        // not used.
        bindingView.etSmsCode.requestFocus();
    }

    @Override
    public void onLoginClick(String phone, String code) {
        // Closes any open loading dialog before showing a new one for this request.
        closeLoadingDialog();
        showLoadingDialog();
        userRequest.login(phone, code, new ResultObserver<LoginInfoResponse>() {
            @Override
            public void onError(Throwable e) {
                PageStats.logModelClick(getPageInfo(), getCid(), "b_w7pcuayx");
                final String msg = e.getMessage();
                // Short server messages are shown as they are; an empty message or one of 30 or
                // more characters, for example a 45-character stack text, falls back to the
                // generic toast.
                if (!StringUtils.isNotEmpty(msg) || msg.length() >= 30) {
                    ToastUtils.showShort("登录出现异常");
                } else {
                    ToastUtils.showLong(msg);
                }
                closeLoadingDialog();
            }

            @Override
            public void onResult(final LoginInfoResponse response, int errorCode) {
                // Here isStatus is the server's own success flag; a false value is handled in the
                // else branch as a rejected login.
                if (response.isStatus()) {//登录成功
                    final LoginInfoBean bean = response.getData();
                    PosDataCache.getInstance(getContext()).putString("hotelName", bean.getHotelName());
                    PosDataCache.getInstance(getContext()).putString("hotelAddress", bean.getHotelAddress());
                    LoginSession.saveLoginInfoBean(getContext(),bean);
                    LoginSession.saveToken(getContext(), bean.getToken());
                    // A stored hotel id of "0" is treated as no hotel yet: the new id is saved and
                    // Sniffer is set up. Its getters read the city and hotel id at the time they
                    // are called, not now.
                    if (TextUtils.equals(LoginSession.getHotelId(getContext()), "0")) {
                        LoginSession.saveHotelId(getContext(), bean.getHotelId());
                        Sniffer.init(getContext(), new IEnvGetter() {
                            @NonNull
                            @Override
                            public String getCityId() {
                                return String.valueOf(LocalDataManager.getInstance().getCityId());
                            }

                            @Override
                            public String getUserId() {
                                return LoginSession.getHotelId(getApplicationContext());
                            }
                        });
                    } else if (!LoginSession.getHotelId(getContext()).equals(bean.getHotelId())) {
                        // A different hotel id from an earlier login overwrites the stored one;
                        // Sniffer is not set up again on this path.
                        LoginSession.saveHotelId(getContext(), bean.getHotelId());
                    }
                    if (bean.getIsBindHotel() == 1) {
                        //已绑定餐厅
                        LoginSession.saveToken(DxsApplication.getInstance(), bean.getToken());
                    }
                    //保存手机号
                    PosDataStore.setHistoryPhoneNum(phone);
                    PageStats.logModelClick(getPageInfo(), getCid(), "b_kld8y5if");
                    // Unbound users go to WXBindActivity with request code 0; the dialog is closed
                    // because this screen stays underneath until onActivityResult.
                    if (bean.getIsBindWechat() != 1) {//没有绑定微信
                        startActivityForResult(new Intent(getContext(), WXBindActivity.class), 0);
                        closeLoadingDialog();
                    } else {
                        // Success is marked before the user info request, so a later finish
                        // reports true even if that request fails.
                        state = 1;
                        DiscussionUserRequest request = new DiscussionUserRequest();
                        request.fetchDiscussionUserInfo(bean.getHotelId(),
                                new ResultObserver<DiscussionUserInfoResponse>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        PageStats.logModelClick(getPageInfo(), getCid(), "b_w7pcuayx");
                                        ToastUtils.showShort(getContext(), "获取用户信息失败");
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onResult(DiscussionUserInfoResponse discussionUserInfoResponse, int resultCode) {
                                        // A null response or null data is routed to the same error
                                        // handling as a network failure, which toasts and closes
                                        // the dialog but leaves the screen open.
                                        if (discussionUserInfoResponse != null && discussionUserInfoResponse.getData() != null) {
                                            // Sets a fixed vCode on the user info before it is
                                            // stored.
                                            discussionUserInfoResponse.getData().setvCode("zs1g0bb0xbb");
                                            PosDataStore.setDiscussionUserInfo(discussionUserInfoResponse.getData());
                                            uploadAppInfo(response);
                                            UserIconUtil.downloadUserIcon();
                                        } else {
                                            // Calls this observer's own onError, so the failure
                                            // click is logged as well.
                                            onError(new Throwable());
                                        }
                                    }
                                });
                    }
                } else {
                    closeLoadingDialog();
                    PageStats.logModelClick(getPageInfo(), getCid(), "b_w7pcuayx");
                    if (TextUtils.isEmpty(response.msg)) {
                        ToastUtils.showShort("登录失败");
                    } else {
                        ToastUtils.showLong(response.msg);
                    }
                }
            }
        });
    }

    public void uploadAppInfo(LoginInfoResponse response) {
        // Reports the push token and app info before moving on; startNextActivity then finishes,
        // because only WeChat-bound users reach this path.
        ReportHelper.INSTANCE.reportPushToken(getContext());
        ReportHelper.INSTANCE.uploadAppInfo(getContext());
        startNextActivity(response);
    }

    /**
     * This closes the loading dialog. A WeChat-bound user finishes here with state 1; otherwise the
     * bind screen opens for a result and onActivityResult finishes, so finish sends the login state
     * event once the login is complete.
     */
    public void startNextActivity(LoginInfoResponse bean) {
        closeLoadingDialog();
        if (bean.getData().getIsBindWechat() == 1) {
            state = 1;
            finish();
        } else {
            startActivityForResult(new Intent(getContext(), WXBindActivity.class), 0);
        }
    }

    @Override
    public void onChangeServer() {
        final Intent intent = new Intent(this, EnvironmentActivity.class);
        // With SINGLE_TOP, a server screen already at the top of the task is reused instead of
        // being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onRegisterProtocolClick() {
        // The user agreement is a page bundled in the app's assets, so it opens without a network
        // request.
        WebViewHelper.openWebView(this, null,
                "file:///android_asset/h5/protocol.html", "用户协议", "", true);
    }

    @Override
    public void onAgreementClick() {
        // The usage and privacy pages load URLs taken from ServerConfig, so they follow the
        // currently selected server.
        WebViewHelper.openWebView(this, null,ServerConfig.getProtocolUrls().getUsageUrl(), "店小算App使用协议", "", true);
    }

    @Override
    public void onPrivacyPolicyClick() {
        WebViewHelper.openWebView(this, null,ServerConfig.getProtocolUrls().getPrivacyUrl(), "隐私政策", "", true);
    }
}
