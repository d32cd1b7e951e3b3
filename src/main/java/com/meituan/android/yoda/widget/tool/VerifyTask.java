/*
 * Drives one verification flow for a scene on a FragmentActivity. The constructor loads the
 * scene's cached result and prepares a loading dialog in the IosLoadingBuilder style, and
 * launchAction picks an Action from that data and shows its fragment. The Action receives callback
 * and uses it to show (0) or hide (1) the loading dialog. Back presses first dismiss the loading
 * dialog and otherwise go to FragmentStackManager; release drops the listener, the data and the
 * activity reference.
 */
package com.meituan.android.yoda.widget.tool;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.Action;
import com.meituan.android.yoda.action.ActionFactory;
import com.meituan.android.yoda.config.launch.LaunchConfigHolder;
import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.interfaces.InputCompleteListener;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.FragmentStackManager;
import com.meituan.android.yoda.util.ViewUtils;
import com.meituan.android.yoda.util.YodaUrlBuilder;

import java.lang.ref.WeakReference;

public final class VerifyTask {
    private static final String TAG = "h";
    private String sceneId;
    private WeakReference<FragmentActivity> activityRef;
    private ActionResultHolder verifyData;
    private YodaResponseListener responseListener;
    private int requestCode = -1;
    private int resultCode;
    private int verifyType;

    private LoadingDialog loadingDialog;
    // 0 显示加载框，1 关闭加载框
    private InputCompleteListener<Integer> callback = new InputCompleteListener<Integer>() {
        @Override
        public void onComplete(Integer value) {
            // Values other than 0 and 1 are ignored; LoadingDialog defers showing, so a hide that
            // arrives within its delay means nothing is ever shown.
            switch (value) {
                case 0:
                    if (loadingDialog != null) {
                        loadingDialog.scheduleShow();
                    }
                    break;
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                    break;
            }
        }
    };

    private VerifyTask(String sceneId, FragmentActivity activity, int requestCode) {
        this.sceneId = sceneId;
        verifyData = DataCache.get(sceneId);
        activityRef = new WeakReference<>(activity);
        this.requestCode = requestCode;
        // The IosLoadingBuilder style shows no text, so the loading message set here is not
        // displayed.
        loadingDialog = LoadingDialog.LoadingBuilder.create(activity, LoadingDialog.TYPE_IOS)
                .setMessage(AppUtils.getStringOrEmpty(R.string.yoda_verify_common_text_loading))
                .build();
    }

    public boolean onBackPressed() {
        return dismissLoading();
    }

    public void release() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismissDialog();
            }
        }
        // After release activityRef is null, so launchAction and dismissLoading pass a null
        // activity to ViewUtils.isActivityInvalid.
        responseListener = null;
        verifyData = null;
        activityRef = null;
    }

    public static VerifyTask create(String sceneId, FragmentActivity activity, int requestCode) {
        return new VerifyTask(sceneId, activity, requestCode);
    }

    public VerifyTask setResponseListener(YodaResponseListener listener) {
        this.responseListener = listener;
        return this;
    }

    public VerifyTask launchAction(String sceneId, int type, @Nullable Bundle bundle) {
        try {
            FragmentActivity activity = activityRef != null ? activityRef.get() : null;
            if (ViewUtils.isActivityInvalid(activity)) {
                return this;
            }
            Action action = null;
            // Nothing is launched when the scene has no cached data or no verifyTypes.
            if (verifyData != null) {
                if (verifyData.verifyTypes != null) {
                    if (verifyData.verifyTypes.isOriginOnly(type)) {
                        if (bundle != null) {
                            // Both listIndex and the URL's last argument come from resultCode, so
                            // setResultCode must run before this call; otherwise the default 0 is
                            // used.
                            bundle.putString("listIndex", String.valueOf(getResultCode()));
                            String pageType = verifyData == null ? "" : String.valueOf(verifyData.result.data.get("action"));
                            bundle.putString("wenview_url", YodaUrlBuilder.buildUrl(this.sceneId, pageType, "meituan", String.valueOf(getResultCode())));
                        }
                        // All origin-only types are launched as this one fixed action type with
                        // the prepared bundle; other types use the requested type.
                        action = ActionFactory.createAction(2147483644, bundle);
                    } else {
                        action = ActionFactory.createAction(type, bundle);
                    }
                }
            }
            if (action != null) {
                // Records the type of the action that was actually created, which differs from the
                // argument for origin-only types.
                verifyType = action.getType();
                // An empty sceneId argument falls back to the one given at creation.
                action.showFragment(LaunchConfigHolder.getConfig().getSource(), TextUtils.isEmpty(sceneId) ? this.sceneId : sceneId, activity, requestCode, responseListener, callback);
            }
        } catch (Exception e) {
            // Any exception during launch is printed and swallowed, and the task is still returned
            // for chaining.
            e.printStackTrace();
        }
        return this;
    }

    public int getVerifyType() {
        return verifyType;
    }

    private boolean dismissLoading() {
        // Returns true as soon as a visible loading dialog is dismissed, so that back press only
        // closes the dialog.
        if (loadingDialog != null && loadingDialog.dismissDialog()) {
            return true;
        }
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        if (ViewUtils.isActivityInvalid(activity)) {
            return false;
        }
        return FragmentStackManager.getInstance().onBackPressed(activity);
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
