/*
 * Runs the settings screen. It shows the image cache size, the app label and version, and whether
 * a newer version exists, then sends each row click to a dialog, another screen, a web page or an
 * account action. Logout asks the server to log the device out and then clears the local session,
 * push registration, cookies and cached hotel fields whatever the reply. Account cancellation goes
 * through a confirm dialog, a server request and a success dialog before doing the same clearing,
 * and it also blanks the stored phone number. Both flows start LoginV2Activity and then call
 * AppUtils2.finishAllActivities.
 */
package cn.quavedex.dxs.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.databinding.SettingBinding;
import cn.quavedex.dxs.dialog.CallDialog;
import cn.quavedex.dxs.dialog.CancelAccountDialog;
import cn.quavedex.dxs.dialog.CancelAccountSuccessDialog;
import cn.quavedex.dxs.dialog.CleanDataDialog;
import cn.quavedex.dxs.dialog.ExitDialog;
import cn.quavedex.dxs.eventbean.LogoutEvent;
import cn.quavedex.dxs.minterface.Cleanable;
import cn.quavedex.dxs.minterface.CancellableCallback;
import cn.quavedex.dxs.minterface.SizeUnit;
import cn.quavedex.dxs.mvp.activity.NotificationSettingsActivity;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.LogOutRequest;
import cn.quavedex.dxs.net.response.LogOutRespnse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.platform.unionid.DeviceUuid;
import cn.quavedex.dxs.update.UpdateHandler;
import cn.quavedex.dxs.update.checker.UpdateChecker;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.MessageInfoManager;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.UserIconUtil;
import cn.quavedex.dxs.util.WebViewHelper;
import cn.quavedex.dxs.util.imageloader.ImageCacheManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@BindLayout(R.layout.activity_setting)
public class SettingActivity extends BaseBindingActivity<SettingBinding> {

    private static final String TAG = SettingActivity.class.getName();
    private boolean mIsNewVersionAvailable;
    /**
     * The call, exit and clean-data dialogs are created lazily on the first click and kept for
     * later clicks, so each type has at most one instance per activity.
     */
    private CallDialog callDialog;
    private ExitDialog exitDialog;
    private CleanDataDialog dataDialog;

    /**
     * First step of account cancellation. A new dialog is built on every click. Only onConfirm
     * moves on to confirmCancelAccount; cancelling does nothing.
     */
    private void cancelAccount() {
        CancelAccountDialog cancelDialog = new CancelAccountDialog(this);
        cancelDialog.setListener(new CancellableCallback() {
            @Override
            public void onConfirm() {
                confirmCancelAccount();
            }

            @Override
            public void onCancel() {

            }
        });
        cancelDialog.show();
    }

    /**
     * Reached only after the server reported a successful cancellation. Confirming this dialog
     * performs the local sign-out, and dismissing it leaves the user on this screen.
     */
    private void cancelAccountSuccess() {
        CancelAccountSuccessDialog successDialog = new CancelAccountSuccessDialog(this);
        successDialog.setListener(new CancellableCallback() {
            @Override
            public void onConfirm() {
                // Same clearing sequence as finishLogout in logout, except that the remembered
                // phone number is also blanked.
                EventBus.getDefault().post(new LogoutEvent());
                MessageInfoManager.INSTANCE.release();
                PosDataStore.clearDiscussionUserInfo();
                LoginSession.logout(getContext());
                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelName", "");
                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress", "");
                WebViewHelper.clearCookies(getContext());
                JPushInterface.stopPush(DxsApplication.getInstance());
                JPushInterface.cleanTags(DxsApplication.getInstance(), 0);
                JPushInterface.deleteAlias(DxsApplication.getInstance(), 0);
                PosDataStore.setHistoryPhoneNum("");
                Intent intent = new Intent(SettingActivity.this, LoginV2Activity.class);
                startActivity(intent);
                AppUtils2.finishAllActivities();
            }

            @Override
            public void onCancel() {

            }
        });
        successDialog.show();
    }

    /**
     * Shows a loading dialog that every outcome closes. A network error or a null response shows a
     * fixed failure toast. A false status shows the server's msg. Only a true status moves on to
     * cancelAccountSuccess.
     */
    private void confirmCancelAccount() {
        showLoadingDialog();
        new LogOutRequest().logOut(new ResultObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                closeLoadingDialog();
                LogUtil.error(e.toString());
                ToastUtils.showShort(SettingActivity.this, "注销失败");
            }

            @Override
            public void onResult(BaseResponse baseResponse, int code) {
                closeLoadingDialog();
                if (baseResponse == null) {
                    ToastUtils.showShort(SettingActivity.this, "注销失败");
                } else {
                    if (!baseResponse.status) {
                        ToastUtils.showShort(SettingActivity.this, baseResponse.msg);
                    } else {
                        cancelAccountSuccess();
                    }
                }
            }
        });
    }

    /**
     * The upgrade check runs only inside the permission callback, so it starts after
     * write-external-storage access is granted. The string resource is passed along with the
     * permission request.
     */
    private void doUpdate() {
        checkPermission(new PermissionGrantedListener() {
            @Override
            public void superPermission() {
                UpdateChecker.INSTANCE.checkUpgrade(new UpdateHandler(SettingActivity.this, true));
            }
        }, R.string.write_external_storage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * If measuring the image cache throws, the size label stays blank instead of failing the
     * screen. The version label is built as the app label plus " v" plus the version name; for a
     * version name of 2.5.0 it ends in " v2.5.0".
     */
    private void showCacheSizeAndVersion() {
        String cacheSize = "";
        try {
            cacheSize = ImageCacheManager.getInstance().getCacheSize(this, SizeUnit.MB);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindingView.tvCacheSize.setText(cacheSize);
        bindingView.tvVersion.setText(AppUtils2.getAppLabel(DxsApplication.getInstance()) + " v" + AppUtils2.getVersionName(DxsApplication.getInstance()));
    }

    /**
     * When an update is needed, the row shows the new-version badge, the server's version name in
     * the info text and an arrow, and it is made clickable. Otherwise the badge and arrow are
     * hidden, the up-to-date text is shown, and clickability is turned off.
     */
    private void initVersionUpdateView() {
        this.mIsNewVersionAvailable = UserIconUtil.isAppUpdateNeeded(getContext());
        if (mIsNewVersionAvailable) {
            bindingView.tvNewVersion.setVisibility(View.VISIBLE);
            bindingView.tvVersionUpdateInfo.setText(getString(R.string.version_update_info, PosDataStore.getServerVersionName()));
            bindingView.ivUpdateArrow.setVisibility(View.VISIBLE);
            bindingView.llVersionUpdate.setClickable(true);
        } else {
            bindingView.tvNewVersion.setVisibility(View.GONE);
            bindingView.tvVersionUpdateInfo.setText(getString(R.string.version_updated_info));
            bindingView.ivUpdateArrow.setVisibility(View.GONE);
            bindingView.llVersionUpdate.setClickable(false);
        }
    }

    @Override
    protected View[] bindOnClickListener() {
        return new View[]{bindingView.tvBottomLink, bindingView.llContactUs, bindingView.llCleanCache,
                bindingView.llAbout, bindingView.llNotification, bindingView.llLogOut, bindingView.llVersionUpdate,
                bindingView.llServer, bindingView.llFeedback, bindingView.llPermission, bindingView.llCancelAccount, bindingView.llMoreSettings,bindingView.tvPrivacy,bindingView.tvPolicy};

    }

    /**
     * Fills the title, the update row and the cache and version labels, then reveals the content
     * view. It is called from initView.
     */
    protected void dealLogic() {
        titleBar.setTitle("设置");
        initVersionUpdateView();
        showCacheSizeAndVersion();
        showContentView();
    }

    @Override
    protected void initData() {
        // Hides the server-environment row, so its ll_server click case opens EnvironmentActivity
        // only if the row is made visible again.
        bindingView.llServer.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        dealLogic();
    }

    /**
     * The result path and the error path both call finishLogout, and the response body is never
     * read. The local sign-out therefore happens even when the server call fails. The request
     * carries the device UUID.
     */
    public void logout() {
        new LogOutRequest().logOutUser(DeviceUuid.getUuid(), new ResultObserver<LogOutRespnse>() {
            @Override
            public void onError(Throwable e) {
                LogUtil.error(e.toString());
                finishLogout();
            }

            @Override
            public void onResult(LogOutRespnse logOutRespnse, int code) {
                finishLogout();
            }

            private void finishLogout() {
                EventBus.getDefault().post(new LogoutEvent());
                MessageInfoManager.INSTANCE.release();
                PosDataStore.clearDiscussionUserInfo();
                LoginSession.logout(getContext());
                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelName", "");
                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress", "");
                WebViewHelper.clearCookies(getContext());
                JPushInterface.stopPush(DxsApplication.getInstance());
                JPushInterface.cleanTags(DxsApplication.getInstance(), 0);
                JPushInterface.deleteAlias(DxsApplication.getInstance(), 0);
                Intent intent = new Intent(SettingActivity.this, LoginV2Activity.class);
                startActivity(intent);
                AppUtils2.finishAllActivities();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike onTitleBarBackClicked, the hardware back button also calls
        // AppUtils2.finishUnlessLaunchActivity before the exit animation.
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    @Override
    protected void onTitleBarBackClicked() {
        exitLeftToRight();
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.ll_version_update:
                doUpdate();
                break;
            case R.id.ll_feedback:
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_soosdh3a_mc");
                // Feedback opens through an ACTION_VIEW deep link, so whichever activity handles
                // that URI receives it.
                Intent intentFeedBack = new Intent(Intent.ACTION_VIEW, Uri.parse("dxs://quavedex.cn/app/feedback"));
                startActivity(intentFeedBack);
                break;
            case R.id.ll_about:
                Intent intent = new Intent(SettingActivity.this, WebViewJSBridgeActivity.class);
                // The About page is a bundled HTML asset opened in WebViewJSBridgeActivity. The
                // extras mark it as local and give it its own title and page id.
                intent.putExtra("url", "file:///android_asset/h5/aboutUs.html");
                intent.putExtra("title", getString(R.string.about));
                intent.putExtra("isLocal", true);
                intent.putExtra("cid", "c_eco_5dbgiob5");
                startActivity(intent);
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_thpkbaay_mc");
                break;
            case R.id.ll_contact_us:
                if (callDialog == null) {
                    callDialog = new CallDialog(this);
                }
                callDialog.show();
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_4si7cnq5_mc");
                break;
            case R.id.ll_clean_cache:
                if (dataDialog == null) {
                    dataDialog = new CleanDataDialog(this);
                }
                dataDialog.show();
                // The callback is attached after show and replaced on every click. It wipes the
                // stored system and content message lists, both red-dot flags, the service cache
                // and the image cache. It then sets the size label to 0.00M directly instead of
                // measuring the cache again.
                dataDialog.setDismissCallback(new Cleanable() {
                    @Override
                    public void clean() {
                        PosDataCache.getInstance(getContext()).putList("messagesystemkey", new ArrayList());
                        PosDataCache.getInstance(getContext()).putList("messagekey", new ArrayList());
                        PosDataCache.getInstance(getContext()).putBoolean("system_red_dot", false);
                        PosDataCache.getInstance(getContext()).putBoolean("content_red_dot", false);
                        PosDataStore.clearServiceCache();
                        ImageCacheManager.getInstance().clearCache(SettingActivity.this);
                        bindingView.tvCacheSize.setText("0.00M");
                    }
                });
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_vl8f0hlk_mc");
                break;
            case R.id.ll_notification:
                startActivity(new Intent(this, NotificationSettingsActivity.class));
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_saqa74zo_mc");
                break;
            case R.id.ll_permission:
                startActivity(new Intent(this, SystemPermissionManagerActivity.class));
                break;
            case R.id.ll_server:
                Intent environmentIntent = new Intent(this, EnvironmentActivity.class);
                environmentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(environmentIntent);
                break;
            case R.id.ll_cancel_account:
                cancelAccount();
                break;
            case R.id.ll_log_out:
                if (exitDialog == null) {
                    exitDialog = new ExitDialog(this);
                }
                // The dialog is reused, but its listener is set again on every click. Confirming
                // logs out, while cancelling only records a click event. One click can record up
                // to two events: the open below, then confirm or cancel.
                exitDialog.setListener(new CancellableCallback() {
                    @Override
                    public void onConfirm() {
                        logout();
                        PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_rxlvvpqq_mc");
                    }

                    @Override
                    public void onCancel() {
                        PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_eustnkh0_mc");
                    }
                });
                exitDialog.show();
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_lm2hkmaz_mc");

                break;
            case R.id.tv_privacy:
                // The privacy and usage-terms pages use URLs from ServerConfig.getProtocolUrls and
                // pass null for the other web view options.
                WebViewHelper.openWebView(this, null, ServerConfig.getProtocolUrls().getPrivacyUrl(), null, null, false);
                break;
            case R.id.tv_policy:
                WebViewHelper.openWebView(this, null, ServerConfig.getProtocolUrls().getUsageUrl(), null, null, false);
                break;
        }
    }


    /**
     * Page id passed with every PageStats.logModelClick call on this screen.
     */
    @Override
    protected String getCid() {
        return "c_qnkxbymh";
    }
}
