/*
 * Links the logged-in user's phone number to a shop account. The user enters an account and
 * password, the password is encrypted and sent through ShopRequest.bindHotel, and a reply carrying
 * a token marks the user as bound. On success, the hotel name and address go into PosDataCache and
 * the token, hotel id and login info go into LoginSession. Then MainActivity starts and this
 * screen finishes. The title bar has no back button, and the forgot-password link opens
 * ErpUserDialog.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.RelevanceShopBinding;
import cn.quavedex.dxs.dialog.ErpUserDialog;
import cn.quavedex.dxs.net.SimpleResultObserver;
import cn.quavedex.dxs.net.request.ShopRequest;
import cn.quavedex.dxs.net.response.BindHotelResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.DesUtils;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.SignUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;

import com.meituan.android.common.statistics.Statistics;

/**
 * 关联店铺
 */
@BindLayout(R.layout.activity_relevance_shop)
public class RelevanceShopActivity extends BaseBindingActivity<RelevanceShopBinding> {
    /**
     * Read from LoginSession in initData, then updated in place on a successful bind before being
     * saved back.
     */
    private LoginInfoBean userInfo;

    @Override
    protected View[] bindOnClickListener() {
        return new View[]{bindingView.firstTextView, bindingView.secondTextView};
    }

    @Override
    protected void initData() {
        userInfo = LoginSession.getLoginInfo(getContext());
    }

    @Override
    protected void initView() {
        // No back button is shown in the title bar.
        titleBar.setBackVisible(false);
        titleBar.setTitle("关联店铺");
        showContentView();
    }

    public void onPasswordClick() {
        new ErpUserDialog(RelevanceShopActivity.this).show();
    }

    public void onRelevance() {
        String mAccount = bindingView.firstEditText.getText().toString().trim();
        String mPassword = bindingView.secondEditText.getText().toString().trim();

        // Both fields are checked after trimming, so whitespace-only input counts as empty.
        if (StringUtils.isEmpty(mAccount) || StringUtils.isEmpty(mPassword)) {
            ToastUtils.showShort("账号或密码不能为空");
            return;
        }

        String phoneNum = userInfo.getPhoneNum();
        // The password is encrypted with DesUtils, whose first argument is a sign built by
        // SignUtil from the account and this context. The account and phone number are passed as
        // they are.
        new ShopRequest().bindHotel(phoneNum, mAccount, DesUtils.encrypt(SignUtil.generateSign(mAccount, this), mPassword), new SimpleResultObserver<BindHotelResponse>() {
            @Override
            public void onResult(BindHotelResponse result, int returnCode) {
                LogUtil.error("shopRelatedRequest onResponse...");
                if (result != null && result.getData() != null) {
                    String token = result.getData().getToken();
                    // An empty token is only logged; the user sees no message and stays on this
                    // screen.
                    if (StringUtils.isNotEmpty(token)) {

//                        登入 1.保存酒店名字
                        PosDataCache.getInstance(RelevanceShopActivity.this.getContext()).putString("hotelName", result.getData().getHotelName());

//                        2.保存酒店地址
                        PosDataCache.getInstance(RelevanceShopActivity.this.getContext()).putString("hotelAddress", result.getData().getHotelAddress());

//                        登入 2.保存token和绑定酒店状态
                        userInfo.setToken(token);
                        userInfo.setIsBindHotel(1);
                        userInfo.setHotelId(result.getData().getHotelId());

//                        登入 3.保存token,hotelId
                        LoginSession.saveHotelId(RelevanceShopActivity.this.getContext(), result.getData().getHotelId());
                        LoginSession.saveToken(RelevanceShopActivity.this.getContext(), token);
                        // The login info is saved only after userInfo carries the token, the bind
                        // flag and the hotel id.
                        LoginSession.saveLoginInfoBean(RelevanceShopActivity.this.getContext(), userInfo);

                        // 登入 4.跳转到home页面
                        Intent intent = new Intent(RelevanceShopActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing keeps this screen out of the back stack behind MainActivity.
                        finish();
                    } else {
                        LogUtil.error("shopRelatedRequest token is null...");
                    }
                }
            }
        });

    }

    @Override
    protected void onStart() {
        // Turns off automatic page-view reporting for this page key before super.onStart runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_password:// 忘记密码
                onPasswordClick();
                break;
            case R.id.tv_wx_relevance:// 关联店铺
                onRelevance();
                break;
            default:
                break;
        }
    }
}
