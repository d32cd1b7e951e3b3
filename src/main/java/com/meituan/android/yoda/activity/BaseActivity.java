/*
 * Base verification screen: it turns a picked risk group or a next step into a launch request on
 * the VerifyTask controller, building a web URL bundle for one special code. onCreate applies the
 * configured theme before inflating the layout and registers the activity as its own first
 * messenger. Activity results, permission results and back presses go to at most one page
 * callback. selectedRiskGroupIndex and mCallPackage are shared by the group-switching and
 * launching methods.
 */
package com.meituan.android.yoda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArraySet;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.callbacks.ActionCaller;
import com.meituan.android.yoda.callbacks.HostCallbacks;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.interfaces.MessengerHost;
import com.meituan.android.yoda.interfaces.PageCallback;
import com.meituan.android.yoda.interfaces.YodaPageCallback;
import com.meituan.android.yoda.model.ActionTracker;
import com.meituan.android.yoda.model.behavior.BehaviorReporter;
import com.meituan.android.yoda.util.YodaUrlBuilder;
import com.meituan.android.yoda.widget.tool.VerifyTask;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

abstract class BaseActivity  extends AppCompatActivity implements HostCallbacks, PageCallback, MessengerHost {

    protected VerifyTask mViewController;
    protected YodaResponseListener yodaLocalProxyListener;
    protected YodaResponseListener yodaConfirmProxyListener;
    protected String mRequestCode;
    protected ActionResultHolder mCallPackage;

    /**
     * 点击确认后的选中item
     */
    private int selectedRiskGroupIndex;
    /**
     * The set keeps one entry per messenger even if it is added twice. The initial capacity is 8.
     */
    private Set<PageCallback> mActivityMessengers = new ArraySet<>(8);

    protected YodaPageCallback mActivityLifecycleCallback;

    // 是否是通栏模式的标识, uiType == 0 为通栏
    private int uiType;

    @Override
    public void setCountryCode(String[] countryCode) {
    }

    @Override
    public void setCountryCode(JSONObject countryCode) {
    }

    @Override
    public void switchVerifyList(String message, int position, Bundle bundle) {
        // The index is stored and pushed to the controller before the null check, so the
        // controller sees the new index even when nothing is launched.
        setSelectedRiskGroupIndex(position);
        // Without a package or its risk groups, an error is shown and no action is launched.
        if (mCallPackage == null || mCallPackage.riskGroups == null) {
            ActionTracker.ErrorTipManager.getInstance().showError("mCallerPackage is null", BaseActivity.this, null);
            return;
        }
        mCallPackage.selectedGroupIndex = getSelectedRiskGroupIndex();
        boolean isTouchTontOption = mCallPackage.riskGroups.isTouchOption(mCallPackage.selectedGroupIndex);
        int riskResultCode;
        // A touch option gets the code 2147483644, which handleByViewController checks for.
        // Otherwise the group's first type is used: a list of [5, 7] gives 5, and a null or empty
        // list gives 0.
        if (isTouchTontOption) {
            riskResultCode = 2147483644;
        } else {
            // 打开新的分组列表的第一项
            ArrayList<Integer> result = mCallPackage.riskGroups.getTypeList(getSelectedRiskGroupIndex());
            if (result == null || result.isEmpty()) {
                riskResultCode = 0;
            } else {
                riskResultCode = result.get(0);
            }
        }
        handleByViewController(message, riskResultCode);
    }

    protected void setSelectedRiskGroupIndex(int selectedRiskGroupIndex) {
        this.selectedRiskGroupIndex = selectedRiskGroupIndex;
        // mViewController is dereferenced here, so it must be assigned before any group is
        // selected.
        mViewController.setResultCode(selectedRiskGroupIndex);
    }

    protected int getSelectedRiskGroupIndex() {
        return selectedRiskGroupIndex;
    }

    protected void handleByViewController(String message, int riskTypeCode) {
        Bundle suffix = null;
        // 该类型需要通过网页完成验证
        if (riskTypeCode == 2147483644) {
            suffix = new Bundle();
            // String concatenation turns a null "action" entry into the text "null". With no
            // package, the action is the empty string.
            String action = mCallPackage != null ? mCallPackage.yodaResult.data.get("action") + "" : "";
            // The URL is built from the message, the action, a fixed "meituan" and the selected
            // group index as text.
            String uri = YodaUrlBuilder.buildUrl(message, action, "meituan", String
                    .valueOf(getSelectedRiskGroupIndex()));
            suffix.putString("wenview_url", uri);
        }
        mViewController.launchAction(message, riskTypeCode, suffix);
    }


    @Override
    public void protectedVerify(String result) {
        // 执行接口回调
        ActionResultHolder cachePackage = DataCache.get(mRequestCode);
        // The holder is looked up by mRequestCode, and its listener and that listener's request
        // code build the caller that runs verify. The activity then finishes.
        ActionCaller.create(cachePackage.listener.getRequestCode(), cachePackage.listener).verify(result);
        // finish当前Activity
        finish();
    }

    @Override
    public void nextVerify(String message, int riskTypeCode, Bundle suffix) {
        // Passes the step straight to the controller, with no group lookup.
        mViewController.launchAction(message, riskTypeCode, suffix);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Exceptions from the superclass are printed and swallowed so the rest of setup still
            // runs.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //主题风格切换
        int theme = UIConfigManager.getStyle().getThemeRes();
        // -1 means no theme is configured. setTheme runs before setContentView so the inflated
        // layout uses the theme.
        if (theme != -1) {
            try {
                setTheme(theme);
            } catch (Exception ignore) {
            }
        }
        //0:通栏
        uiType = 0;
        setContentView(getContentView(uiType));
        // The page key turns off automatic page identification and automatic PV/PD reporting for
        // this screen.
        String pageInfoKey = AppUtil.generatePageInfoKey(this);
        Statistics.disablePageIdentify(pageInfoKey);
        Statistics.disableAutoPVPD(pageInfoKey);
        addMessenger(this);
    }

    /**
     * Subclasses map the ui type to a layout resource id.
     */
    abstract protected int getContentView(int type);

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching on pause pairs with attaching on resume, so the reporter tracks only the
        // foreground activity.
        BehaviorReporter.detachActivity(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BehaviorReporter.attachActivity(this);
    }

    protected boolean isToolbarScreenType() {
        return uiType == 0;
    }

    @Override
    public boolean remove(@NonNull YodaPageCallback activityLifecycleCallback) {
        // Clears the held callback whatever argument is passed, and always reports success.
        mActivityLifecycleCallback = null;
        return true;
    }
    @Override
    public void add(@NonNull YodaPageCallback callback) {
        // Only one callback is held, so a later add replaces the earlier one.
        mActivityLifecycleCallback = callback;
    }
    protected void fragmentHandleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mActivityLifecycleCallback != null) {
            mActivityLifecycleCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
    protected void fragmentHandleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mActivityLifecycleCallback != null) {
            mActivityLifecycleCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    protected boolean fragmentHandleBackPressed() {
        // Returns false when no callback is held or the callback throws; true only when the
        // callback says it handled the press.
        boolean res = false;
        try {
            if (mActivityLifecycleCallback != null) {
                res = mActivityLifecycleCallback.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void addMessenger(@NonNull PageCallback messenger) {
        mActivityMessengers.add(messenger);
    }

    @Override
    public void removeMessenger(@NonNull PageCallback messenger) {
        mActivityMessengers.remove(messenger);
    }

    @Override
    public Set<? extends PageCallback> getMessengers() {
        // Returns the live set, so callers see later additions and removals.
        return mActivityMessengers;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        // The persistent-state variant also prints and swallows restore exceptions.
        try {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
