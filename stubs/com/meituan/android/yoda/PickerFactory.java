// Stand-in for the verification SDK's entry (com.meituan.android.yoda.PickerFactory), missing from the tree:
// fetches the page for a requestCode from NetworkClient and shows its first verification type through VerifyTask / ActionFactory.
package com.meituan.android.yoda;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UIConfig;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.data.TypeChecker;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.FragmentStackManager;
import com.meituan.android.yoda.util.ViewUtils;
import com.meituan.android.yoda.widget.tool.VerifyTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public final class PickerFactory {
    private final WeakReference<FragmentActivity> activityRef;
    private final YodaResponseListener listener;
    private YodaBuilder builder = YodaBuilder.builder();

    private PickerFactory(FragmentActivity activity, YodaResponseListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        AppUtils.init(activity);
    }

    public static PickerFactory create(FragmentActivity activity, YodaResponseListener listener) {
        return new PickerFactory(activity, listener);
    }

    public PickerFactory start(YodaBuilder builder) {
        if (builder != null) {
            this.builder = builder;
        }
        return this;
    }

    /** 按 requestCode 拉取验证页并展示第一种验证方式；调用方的样式参数先交给 UIConfigManager */
    public void submit(final String requestCode) {
        FragmentActivity host = activityRef.get();
        if (host != null) {
            UIConfigManager.setStyle(host, new UIConfig() {
                @Override
                public int getDisplayMode() {
                    return 0;
                }

                @Override
                public String getTitle() {
                    return builder.params == null ? null : builder.params.optString("naviBarTitle", null);
                }

                @Override
                public String getSubtitle() {
                    return null;
                }

                @Override
                public int getThemeRes() {
                    return builder.themeResId;
                }

                @Override
                public ViewParams getCustomViewParams() {
                    return null;
                }

                @Override
                public JSONObject getExtras() {
                    return builder.params;
                }
            });
        }
        NetworkClient.getInstance().request(requestCode, new ResponseListener<YodaResult>() {
            @Override
            public void onSuccess(String code, @NonNull YodaResult result) {
                FragmentActivity activity = activityRef.get();
                if (ViewUtils.isActivityInvalid(activity)) {
                    return;
                }
                Object types = result.data.get("type");
                TypeChecker checker = TypeChecker.of(types == null ? "" : types.toString());
                ArrayList<Integer> first = checker.getOriginType(0);
                if (first == null || first.isEmpty()) {
                    if (listener != null) {
                        listener.onError(code, AppUtils.createDataParseError());
                    }
                    return;
                }
                ActionResultHolder holder = new ActionResultHolder();
                holder.result = result;
                holder.verifyTypes = checker;
                DataCache.put(code, holder);
                if (builder.themeResId != -1) {
                    activity.setTheme(builder.themeResId);
                }
                FragmentStackManager.getInstance().clear();
                VerifyTask.create(code, activity, android.R.id.content)
                        .setResponseListener(listener)
                        .launchAction(code, first.get(0), null);
            }

            @Override
            public void onError(String code, @NonNull Error error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
            }
        });
    }
}
