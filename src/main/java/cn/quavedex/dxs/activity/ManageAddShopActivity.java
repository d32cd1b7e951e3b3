/*
 * Lets a logged-in user bind a shop by entering an account and password. onRelevance checks the
 * fields and sends the phone number, the account and the password, encrypted with DesUtils using a
 * sign generated from the account, through ShopRequest.bindHotel, then handles the reply. canClick
 * blocks repeat submissions while a request is pending and is set back to true on each failure
 * branch. On success it updates the stored session if no hotel was bound yet, posts a
 * BindShopEvent, sets result 1 and finishes.
 */
package cn.quavedex.dxs.activity;

import android.text.InputType;
import android.view.View;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.RelevanceShopBinding;
import cn.quavedex.dxs.dialog.ErpUserDialog;
import cn.quavedex.dxs.eventbean.BindShopEvent;
import cn.quavedex.dxs.helper.ReportHelper;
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

import org.greenrobot.eventbus.EventBus;

@BindLayout(R.layout.activity_relevance_shop)
public class ManageAddShopActivity extends BaseBindingActivity<RelevanceShopBinding> {

    /**
     * Login info read in initData; on a first bind it is updated and saved back through
     * LoginSession.
     */
    private LoginInfoBean userInfo;
    /**
     * Read from the goHome extra, defaulting to false, and passed into the BindShopEvent.
     */
    private boolean needGoHomePage = false;
    private boolean canClick = true;

    @Override
    protected String getCid() {
        return "c_eco_p58idrs2";
    }

    @Override
    protected View[] bindOnClickListener() {
        return new View[]{bindingView.secondTextView, bindingView.firstTextView};
    }

    @Override
    protected void initData() {
        userInfo = LoginSession.getLoginInfo(getContext());
        needGoHomePage = getIntent().getBooleanExtra("goHome", false);
    }

    @Override
    protected void initView() {
        titleBar.setTitle("添加店铺");
        // Masks the typed password.
        bindingView.secondEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        showContentView();
    }

    @Override
    protected void onTitleBarBackClicked() {
        super.onTitleBarBackClicked();
        // The title-bar back and the system back both end with the left-to-right exit.
        exitLeftToRight();
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.tv_password:
                onPasswordClick();
                break;
            case R.id.tv_wx_relevance:
                // Cleared before the request so repeated taps send one request; each failure path
                // sets it to true again.
                if (canClick) {
                    canClick = false;
                    onRelevance();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitLeftToRight();
    }

    public void onPasswordClick() {
        PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_9715qejp_mc");
        new ErpUserDialog(this).show();
    }

    public void onRelevance() {
        String account = bindingView.firstEditText.getText().toString().trim();
        String pwd = bindingView.secondEditText.getText().toString().trim();
        // Both fields are trimmed first, so input that is only whitespace counts as empty.
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(pwd)) {
            canClick = true;
            ToastUtils.showShort("账号或密码不能为空");
            return;
        }
        String phoneNum = userInfo.getPhoneNum();
        // The password is sent encrypted with a sign derived from the account and this context,
        // not as typed.
        new ShopRequest().bindHotel(phoneNum, account, DesUtils.encrypt(SignUtil.generateSign(account, this), pwd), new SimpleResultObserver<BindHotelResponse>() {

            @Override
            public void onError(Throwable t) {
                canClick = true;
            }

            @Override
            public void onResult(BindHotelResponse result, int tag) {
                if (result.isStatus()) {
                    if (result.getData() == null) {
                        // A successful reply without data goes through onError so that canClick is
                        // restored.
                        onError(new Throwable());
                        return;
                    }
                    // An already bound shop shows a toast and reports the push token, but doesn't
                    // post an event or finish.
                    if (result.getData().getIsBindAlready() == 1) {
                        ToastUtils.showWithRetry(getContext(), "店铺已存在");
                        ReportHelper.INSTANCE.reportPushToken(getContext());
                        canClick = true;
                        return;
                    }
                    LogUtil.error("shopRelatedRequest onResponse...");
                    if (result != null && result.getData() != null) {
                        String token = result.getData().getToken();

                        if (StringUtils.isNotEmpty(token)) {
                            ReportHelper.INSTANCE.reportPushToken(getContext());
                            // Computed before setIsBindHotel(1) below, so it records whether this
                            // was the user's first bound hotel.
                            boolean isNewBind = userInfo.getIsBindHotel() == 0 ? true : false;
                            // Only a first bind writes the hotel fields, token and hotel id into
                            // the session and cache; later binds leave the session unchanged but
                            // still post the event.
                            if (userInfo.getIsBindHotel() == 0) {
                                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelName", result.getData().getHotelName());
                                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress", result.getData().getHotelAddress());
                                userInfo.setToken(token);
                                userInfo.setIsBindHotel(1);
                                userInfo.setHotelId(result.getData().getHotelId());
                                userInfo.setHotelName(result.getData().getHotelName());
                                userInfo.setHotelAddress(result.getData().getHotelAddress());
                                LoginSession.saveHotelId(getContext(), result.getData().getHotelId());
                                LoginSession.saveToken(getContext(), token);
                                LoginSession.saveLoginInfoBean(getContext(), userInfo);
                            }
                            // MainActivity's onBindShopSuccess subscribes to this event and
                            // updates the stored isBindHotel and the push tags from it.
                            EventBus.getDefault().post(new BindShopEvent(true, needGoHomePage, isNewBind, result.getData().getHotelId(), result.getData().getHotelName()));
                            ToastUtils.showWithRetry(getContext(), "添加成功");
                            // Result code 1 tells the caller the bind succeeded.
                            setResult(1);
                            finish();
                        } else {
                            // A missing token leaves the screen open and re-enables the button.
                            canClick = true;
                            LogUtil.error("shopRelatedRequest token is null...");
                            ToastUtils.showShort("token is null");
                        }
                    } else {
                        canClick = true;
                    }
                } else {
                    // A failed status shows the server's message and allows another try.
                    canClick = true;
                    ToastUtils.showWithRetry(getContext(), result.getMsg());
                }
            }
        });
    }
}
