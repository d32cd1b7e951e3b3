/*
 * Decides where the app goes at launch after a one-second delay. First run goes to the guide, no
 * stored session goes to login, and a logged-in user goes to MainActivity or WXBindActivity
 * depending on getIsBindWechat. When featureVersion is set, the target's class name goes to
 * GuideActivity in the NEXT_ACTIVITY extra so the guide runs first. For a logged-in user the
 * discussion profile is fetched unless the cached copy carries the marker vCode that a successful
 * fetch writes. After a failed fetch, up to three retries are made before the app falls back to
 * logout.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.LocalConfig;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.ConfigRequest;
import cn.quavedex.dxs.net.request.DiscussionUserRequest;
import cn.quavedex.dxs.net.response.ConfigResponse;
import cn.quavedex.dxs.net.response.DiscussionUserInfoResponse;
import cn.quavedex.dxs.platform.metrics.MetricsSetup;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.MessageInfoManager;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ThreadUtils;
import cn.quavedex.dxs.util.WebViewHelper;

import com.meituan.android.common.statistics.Statistics;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * splash界面
 */
public class SplashActivity extends BaseBindingActivity {
    /**
     * Intent extra key that holds the fully qualified class name of the screen GuideActivity
     * should open next.
     */
    public static final String NEXT_ACTIVITY = "targetActivity";
    /**
     * Delay in milliseconds before the routing runnable in dealLogic runs.
     */
    private static final int DELAYTIME = 1000;

    /**
     * Set by a back press so that the delayed routing runnable returns without navigating.
     */
    private boolean isExit = false;
    /**
     * Counts failed profile fetches across all getUserInfo calls and is never reset. Failures 1 to
     * 3 each trigger another request; the fourth makes it 4, which is over 3, so logout runs.
     */
    private int retryTimes = 0;
    private LocalConfig localConfig;
    /**
     * Stays false unless dealLogic sets it. When true, every route in judgeWechatBind and the
     * logged-out route pass through GuideActivity first.
     */
    private boolean featureVersion;

    private void getConfig() {
        new ConfigRequest().observeConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigResponse o) {
                        if (o.getData() != null) {
                            ServerConfig.useDirectIp = o.getData().getHTTPDNS() == 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * For a user whose getIsBindWechat is 1, fetches the discussion profile by hotel id and then
     * routes through judgeWechatBind. Any other user goes straight to WXBindActivity without a
     * fetch.
     */
    private void getUserInfo(final LoginInfoBean info) {
        if (info.getIsBindWechat() == 1) {
            new DiscussionUserRequest().fetchDiscussionUserInfo(info.getHotelId(), new ResultObserver<DiscussionUserInfoResponse>() {
                @Override
                public void onError(Throwable e) {
                    // The not-logged-in error message logs out at once, with no retry.
                    if ("未登录".equals(e.getMessage())) {
                        logout();
                    } else {
                        retryTimes++;
                        if (retryTimes > 3) {
                            logout();
                        } else {
                            getUserInfo(info);
                        }
                    }
                }

                @Override
                public void onResult(DiscussionUserInfoResponse discussionUserInfoResponse, int code) {
                    // Stamps the marker vCode before saving, so the check in dealLogic can skip
                    // this fetch on later launches.
                    discussionUserInfoResponse.getData().setvCode("zs1g0bb0xbb");
                    PosDataStore.setDiscussionUserInfo(discussionUserInfoResponse.getData());
                    // The profile id is copied into the login info, which is saved again before
                    // routing.
                    info.setId(discussionUserInfoResponse.getData().getId());
                    PosDataStore.saveLoginInfo(info);
                    judgeWechatBind(info);
                }
            });
        } else {
            // This branch decides about the guide from the stored localConfig (present and not
            // shown), not from featureVersion.
            if (localConfig != null && !localConfig.isShow()) {
                Intent intent = new Intent();
                intent.setClass(this, GuideActivity.class);
                intent.putExtra(NEXT_ACTIVITY, WXBindActivity.class.getName());
                startActivity(intent);
            } else {
                startActivity(WXBindActivity.class);
            }
            finish();
        }
    }


    /**
     * Chooses MainActivity when getIsBindWechat is 1 and WXBindActivity otherwise. With
     * featureVersion it wraps that target in a GuideActivity intent. The splash always finishes
     * afterwards.
     */
    private void judgeWechatBind(LoginInfoBean info) {
        if (info.getIsBindWechat() == 1) {
            if (featureVersion) {
                Intent intent = new Intent();
                intent.setClass(this, GuideActivity.class);
                intent.putExtra(NEXT_ACTIVITY, MainActivity.class.getName());
                startActivity(intent);
            } else {
                startActivity(MainActivity.class);
            }
        } else {
            if (featureVersion) {
                Intent intent = new Intent();
                intent.setClass(this, GuideActivity.class);
                intent.putExtra(NEXT_ACTIVITY, WXBindActivity.class.getName());
                startActivity(intent);
            } else {
                startActivity(WXBindActivity.class);
            }
        }

        finish();

    }


    /**
     * Clears the session, message state, cached hotel fields, cookies and push tags and alias,
     * then replaces the splash with LoginV2Activity.
     */
    private void logout() {
        MessageInfoManager.INSTANCE.release();
        LoginSession.logout(getContext());
        PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelName", "");
        PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress", "");
        WebViewHelper.clearCookies(getContext());
        JPushInterface.cleanTags(DxsApplication.getInstance(), 0);
        JPushInterface.deleteAlias(DxsApplication.getInstance(), 0);
        startActivity(LoginV2Activity.class);
        finish();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * featureVersion becomes true when no local config is stored, or when all three conditions
     * hold: the config is shown, its app version code is below the current one, and its guide
     * version code is below the configured one. For example, shown with 10 < 12 and 3 < 4 gives
     * true; if the config is not shown, it stays false.
     */
    protected void dealLogic() {
        localConfig = PosDataStore.getLocalConfig();
        if (localConfig == null ||
                (localConfig.isShow() && localConfig.getAppVersionCode() < AppUtils2.getVersionCode()
                        && localConfig.getGuideVersionCode() < AppUtils2.getConfigVersion())) {
            featureVersion = true;
        }

        ThreadUtils.runOnMainDelayed(new Runnable() {

            @Override
            public void run() {
                if (isExit) {
                    return;
                }

                // Any value of isRunGuide other than true counts as first run. The session and the
                // discussion info are cleared, so the guide starts without a logged-in user.
                boolean runGuide = PosDataCache.getInstance(getContext())
                        .getBoolean("isRunGuide");
                Intent intent = new Intent();
                if (!runGuide) //判断是否跑过引导，否跳转到引导界面
                {
                    LoginSession.logout(getContext());
                    PosDataStore.clearDiscussionUserInfo();
                    startActivity(GuideActivity.class);
                    finish();
                } else {
                    LoginInfoBean info = LoginSession.getLoginInfo(getContext());
                    //未登录，返回登录页
                    if (info == null || info.isEmpty()) {
                        LoginSession.logout(getContext());
                        intent.putExtra(NEXT_ACTIVITY, LoginV2Activity.class.getName());
                        if (featureVersion) {
                            intent.setClass(SplashActivity.this, GuideActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(LoginV2Activity.class);
                        }
                        finish();
                    } else {
                        // A cached profile is used only if its vCode equals the marker written in
                        // getUserInfo. Otherwise, or with no cache at all, the profile is fetched
                        // again.
                        DiscussionUserInfoResponse.UserInfo clubUserInfo = PosDataStore.getDiscussionUserInfo();
                        if (clubUserInfo == null) {
                            getUserInfo(info);
                        } else if (StringUtils.isNotEmpty(clubUserInfo.getvCode()) && "zs1g0bb0xbb".equals(clubUserInfo.getvCode())) {
                            judgeWechatBind(info);
                        } else {
                            getUserInfo(info);
                        }
                    }
                }
            }
        }, DELAYTIME);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isExit = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else here. The brought-to-front check below then finishes this
        // splash when the launch only brought an existing task forward, skipping all routing.
        AppUtils2.finishUnlessLaunchActivity(this);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The translucent status bar flag exists from API 19 onward, so it is applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Routing starts here rather than in initView, which is empty, and only after the
        // early-finish checks above have passed.
        dealLogic();
        MetricsSetup.startTrace("splash_create", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MetricsSetup.startTrace("splash_resume", false);
    }

    @Override
    protected void onStart() {
        // Automatic page-view reporting for this page key is turned off before super.onStart runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            MetricsSetup.startTrace("window_focus", true);
        }

    }
}
