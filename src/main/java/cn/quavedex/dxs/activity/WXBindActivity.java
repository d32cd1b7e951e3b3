/*
 * Holds the user on a WeChat linking screen until a WeChat OAuth result arrives. The back key is
 * swallowed with a hint dialog, and the link button creates the WeChat API, shows a loading dialog
 * and sends a SendAuth request. The outcome comes back as an AuthResultEvent over EventBus,
 * subscribed from initData until onDestroy and handled on the main thread. Success returns
 * RESULT_OK and finishes. Every failure logs the session out and goes back to LoginV2Activity,
 * either at once or after the user confirms a dialog.
 */
package cn.quavedex.dxs.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.databinding.WxBindBinding;
import cn.quavedex.dxs.dialog.ChangeShopBackDialog;
import cn.quavedex.dxs.dialog.HintTextDialog;
import cn.quavedex.dxs.dialog.LoadingDialog;
import cn.quavedex.dxs.eventbean.AuthResultEvent;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.ToastUtils;

import com.meituan.android.common.statistics.Statistics;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:微信关联
 */
@BindLayout(R.layout.activity_wx_bind)
public class WXBindActivity extends BaseBindingActivity<WxBindBinding> {

    /**
     * Created on each link click and closed when the auth result arrives.
     */
    private LoadingDialog loadingDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the screen cannot be left this way without
        // linking; each press shows a new hint dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HintTextDialog hintTextDialog = new HintTextDialog(this);
            hintTextDialog.setTitle("请您先微信关联");
            hintTextDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected View[] bindOnClickListener() {
        return new View[]{bindingView.wxStatusText};
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_wx_relevance:
                click_relevance();
                break;
        }
    }

    /**
     * Recreated on every click_relevance call.
     */
    private IWXAPI api;

    /**
     * 点击关联按钮
     */
    public void click_relevance() {
        //发送请求
        api = WXAPIFactory.createWXAPI(this, Confield.REDLINE_URL, true);
        // Without the WeChat client installed, no request is sent and no loading dialog is shown,
        // so nothing waits for an auth event.
        if (!api.isWXAppInstalled()) {
            HintTextDialog hintDialog = new HintTextDialog(this);
            hintDialog.setTitle("请先安装微信客户端");
            hintDialog.setMessage("确定");
            hintDialog.show();
            return;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Confield.REDLINE_URL is passed as the app id both when the API is created and when it is
        // registered before the request is sent.
        api.registerApp(Confield.REDLINE_URL);
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for a user-info authorization, and the state value comes
        // back with the response so it can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "dxsapp";
        api.sendReq(req);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so auth events arrive only while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        titleBar.setTitle("微信关联");
        titleBar.setBackVisible(false);     // 不显示返回按钮
        showContentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(AuthResultEvent authResultEvent) {
        // The loading dialog is closed first, whatever the outcome.
        closeDialogs(loadingDialog);    //关闭加载框
        if (!authResultEvent.isSuccess()) {
            //验证失败
            ToastUtils.showShort(WXBindActivity.this.getApplicationContext(), "微信绑定失败");
            if (authResultEvent.isBindFailed()) {
                // The event message is compared with the wechat_bind_again_fail string. Only that
                // exact text gets a dialog before logout, and any other bind failure logs out at
                // once.
                if (getResources().getString(R.string.wechat_bind_again_fail).equals(authResultEvent.getMessage())) {
                    //该微信已经绑定过了，请换一个吧,点确定关闭登陆页面，重新登陆
                    new ChangeShopBackDialog(getContext(), authResultEvent.getMessage(), getString(R.string.ok), new ChangeShopBackDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            LoginSession.logout(getContext());
                            goBackActivity(LoginV2Activity.class);
                            finish();
                        }
                    }).show();
                } else {
                    //其他失败信息，退出登录并返回登录页
                    LoginSession.logout(getContext());
                    goBackActivity(LoginV2Activity.class);
                    finish();
                }
            } else {
                //提示
                new ChangeShopBackDialog(getContext(), getResources().getString(R.string.wx_auth_fail_tip), getString(R.string.ok), new ChangeShopBackDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        LoginSession.logout(getContext());
                        goBackActivity(LoginV2Activity.class);
                        finish();
                    }
                }).show();
            }
        } else {
            //验证成功,设置返回值，关闭当前页面
            this.setResult(Activity.RESULT_OK);
            // RESULT_OK is set just above, so a caller that started this screen for a result sees
            // success.
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


}
