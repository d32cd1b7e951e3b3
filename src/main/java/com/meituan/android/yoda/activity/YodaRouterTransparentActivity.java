/*
 * Acts as a transparent relay screen: it reads verification settings from the query parameters of
 * the URI it was launched with, starts a verification flow through PickerFactory, and reports the
 * outcome back. onCreate hands control to handleWebCall, and if that returns false the activity
 * finishes at once. If the flow starts, the activity stays open until one of the listener
 * callbacks fires. That callback adds its code and message to a shared result JSON that already
 * holds action and requestCode, sends it to JsResultDispatcher, broadcasts a matching intent
 * within the app's own package, and then schedules finish on the main-thread handler.
 */
package com.meituan.android.yoda.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dianping.titans.js.JsResultDispatcher;
import com.meituan.android.yoda.PickerFactory;
import com.meituan.android.yoda.YodaBuilder;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.plugins.YodaPlugin;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.retrofit.Error;

import java.util.List;

import org.json.JSONObject;

/**
 * 远程验证的中转Activity
 */
public class YodaRouterTransparentActivity extends AppCompatActivity {
    private static final String TAG = YodaRouterTransparentActivity.class.getSimpleName();

    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_CANCEL = "cancel";
    private static final String REQUEST_CODE = "requestCode";
    private static final String ACTION = "action";
    private static final String CODE = "code";
    private static final String MESSAGE = "message";
    private static final String ERROR_CODE = "errorCode";
    private static final String RESPONSE_CODE = "responseCode";
    private static final String KEY_ENV = "env";

    /**
     * Used both as the default environment and as the replacement when the env parameter parses to
     * 0.
     */
    private static final int ONLINE = 1;    // 线上环境

    /**
     * Delay in milliseconds between reporting a result and closing the activity.
     */
    private static final long FINSH_DELAYED = 500L;
    /**
     * Bound to the main looper, so the delayed finish runs on the UI thread whichever thread the
     * listener callback arrives on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each call posts its own delayed finish; every listener callback calls this once, after
     * dispatching and broadcasting.
     */
    private void finishActivityDelayed() {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, FINSH_DELAYED);
    }

    /** URI 里该参数的值; 没给或读不出时用默认值 */
    private static String queryOr(Uri uri, String key, String def) {
        try {
            String value = uri.getQueryParameter(key);
            // Only an absent parameter (null) or a thrown exception yields the default; an empty
            // value is returned as-is. For example, cancelActionTitle= gives "", and the non-empty
            // check further down then leaves that key out of params.
            return value != null ? value : def;
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Returns true only when the verification flow was started. It returns false when the URI is
     * missing or empty, when requestCode is empty, or when setup throws, and onCreate then
     * finishes the activity.
     */
    private boolean handleWebCall() {
        Uri uri = getIntent().getData();
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return false;
        }

        // Captured by the listener callbacks below; action and requestCode are filled in here, and
        // the callback that fires adds the outcome fields.
        final JSONObject result = new JSONObject();

        String requestCode = uri.getQueryParameter(REQUEST_CODE);
        String action = uri.getQueryParameter(ACTION);

        String title = uri.getQueryParameter("title");
        String content = uri.getQueryParameter("content");
        String imgUrl = uri.getQueryParameter("imgUrl");
        String btnText = uri.getQueryParameter("btnText");
        String titleColor = uri.getQueryParameter("titleColor");
        String contentColor = uri.getQueryParameter("contentColor");
        String btnColor = uri.getQueryParameter("btnColor");
        String btnBgColor = uri.getQueryParameter("btnBgColor");
        String btnCornerRadius = uri.getQueryParameter("btnCornerRadius");
        String pColor1 = uri.getQueryParameter("pColor1");
        String pColor2 = uri.getQueryParameter("pColor2");
        String pColor3 = uri.getQueryParameter("pColor3");
        String pColor4 = uri.getQueryParameter("pColor4");
        int imgWidth;
        int imgHeight;
        // Both sizes share one try block, so a failure on either resets both to 240. For example,
        // imgWidth=300 with no imgHeight first assigns 300, then the height parse throws, and both
        // become 240.
        try {
            imgWidth = Integer.parseInt(uri.getQueryParameter("imgWidth"));
            imgHeight = Integer.parseInt(uri.getQueryParameter("imgHeight"));
        } catch (Exception e) {
            e.printStackTrace();
            imgWidth = 240;
            imgHeight = 240;
        }
        // These "" defaults are overwritten with null when the parameter is absent; the later
        // non-empty checks treat null and "" the same way.
        String imgFilterColor = "";
        String btnBgColor1 = "";
        String btnBgColor2 = "";
        // A value of 0 means "not set" here; titleFontSize and btnFontSize are left out of params
        // while they stay 0.
        int titleFontSize = 0;
        int contentFontSize = 15;
        int btnFontSize = 0;
        try {
            imgFilterColor = uri.getQueryParameter("imgFilterColor");
        } catch (Exception e) {
        }
        try {
            btnBgColor1 = uri.getQueryParameter("btnBgColor1");
        } catch (Exception e) {
        }
        try {
            btnBgColor2 = uri.getQueryParameter("btnBgColor2");
        } catch (Exception e) {
        }
        try {
            titleFontSize = Integer.parseInt(uri.getQueryParameter("titleFontSize"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // contentFontSize ends non-zero in every case, because absent or invalid input keeps
            // 15 and an explicit 0 becomes 15, so it is always put into params.
            contentFontSize = Integer.parseInt(uri.getQueryParameter("contentFontSize"));
            if (contentFontSize == 0) {
                contentFontSize = 15;
            }
        } catch (Exception e) {

        }
        try {
            // An absent or invalid btnFontSize stays 0 and is omitted, but an explicit
            // btnFontSize=0 becomes 19.
            btnFontSize = Integer.parseInt(uri.getQueryParameter("btnFontSize"));
            if (btnFontSize == 0) {
                btnFontSize = 19;
            }
        } catch (Exception e) {

        }

        String naviBarColor = uri.getQueryParameter("naviBarColor");
        String naviBarTitle = uri.getQueryParameter("naviBarTitle");
        String naviBarTitleColor = uri.getQueryParameter("naviBarTitleColor");
        String naviBarItemColor = uri.getQueryParameter("naviBarItemColor");
        String naviBarRightItemColor = uri.getQueryParameter("naviBarRightItemColor");
        String naviBarRightItemText = uri.getQueryParameter("naviBarRightItemText");
        String backgroundColor = uri.getQueryParameter("backgroundColor");
        // Boolean.parseBoolean returns true only for "true" in any letter case; an absent or other
        // value gives false.
        boolean ignoreFaceGuide = Boolean.parseBoolean(uri.getQueryParameter("ignoreFaceGuide"));
        // The default return-button label is used only when the parameter is absent.
        String cancelActionTitle = queryOr(uri, "cancelActionTitle", "返回");

        String cancelActionJumpURL = "";
        try {
            cancelActionJumpURL = uri.getQueryParameter("cancelActionJumpURL");
        } catch (Exception e) {
        }

        String errorActionJumpURL = "";
        try {
            errorActionJumpURL = uri.getQueryParameter("errorActionJumpURL");
        } catch (Exception e) {
        }

        String errorActionTitle = queryOr(uri, "errorActionTitle", "退出");

        String faceFaqActionTitle = queryOr(uri, "faceFaqActionTitle", "人脸验证遇到问题");

        String faceFaqActionTitleColor = queryOr(uri, "faceFaqActionTitleColor", "#FE8C00");

        // Defaults to 14 when absent or invalid; an explicit 0 leaves the key out of params.
        int faceFaqActionTitleFontSize = 14;
        try {
            faceFaqActionTitleFontSize = Integer.parseInt(uri.getQueryParameter("faceFaqActionTitleFontSize"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String faceFaqActionRef = queryOr(uri, "faceFaqActionRef", "http://verify.example/faceHelp");

        String faceFaqContact = "";
        try {
            faceFaqContact = uri.getQueryParameter("faceFaqContact");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String userProtocolUrlTextColor = queryOr(uri, "userProtocolUrlTextColor", "#FE8C00");

        String userProtocolUrl = queryOr(uri, "userProtocolUrl", "http://verify.example/faceProtocol");

        String userProtocolUrlText = queryOr(uri, "userProtocolUrlText", "《人脸识别服务通用规则》");

        String userProtocolBubbleText = queryOr(uri, "userProtocolBubbleText", "请先阅读法务协议");

        // Stays -1 when absent or not an integer, and is passed to the builder unchanged.
        int themeResId = -1;
        try {
            themeResId = Integer.parseInt(uri.getQueryParameter("themeResId"));
        } catch (Exception e) {
        }
        // Only a non-empty value is parsed, so an absent value keeps true, while any non-empty
        // value other than "true" gives false.
        boolean faceFaqShowFaqEntry = true;
        try {
            String faceFaqShowFaqEntryStr = uri.getQueryParameter("faceFaqShowFaqEntry");
            if (!TextUtils.isEmpty(faceFaqShowFaqEntryStr)) {
                faceFaqShowFaqEntry = Boolean.parseBoolean(faceFaqShowFaqEntryStr);
            }
        } catch (Exception e) {

        }

        // An absent, invalid or zero env falls back to ONLINE; any other integer is passed through
        // to EnvPlugin.
        int env = ONLINE;
        try {
            env = Integer.parseInt(uri.getQueryParameter(KEY_ENV));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (env == 0) {
            env = ONLINE;
        }

        if (TextUtils.isEmpty(action)) {
            action = "yoda_default_callback";
        }
        // The result fields are set before the requestCode check. When that check fails, nothing
        // is dispatched and no broadcast is sent.
        try {
            result.put(ACTION, action);
            result.put(REQUEST_CODE, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(requestCode)) {
            return false;
        }
        try {
            // 设置请求的环境线上线下，默认线上
            YodaPlugins.getInstance().register(new EnvPlugin(env));
            YodaPlugins.getInstance().init();
            // Each callback uses its own pair of codes: success puts code 0 in the JSON and
            // broadcasts 1, cancel puts 1 and broadcasts 0, and error puts 2 and broadcasts -1.
            // Every callback then schedules the delayed finish.
            PickerFactory pickerFactory = PickerFactory.create(this, new YodaResponseListener() {
                @Override
                public void onYodaResponse(String requestCode, String response) {
                    try {
                        result.put(RESPONSE_CODE, response);
                        result.put(CODE, 0);
                        result.put(MESSAGE, STATUS_SUCCESS);
                        JsResultDispatcher.dispatch(result);
                        sendResult(1, requestCode, response, null);
                        finishActivityDelayed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String requestCode, Error error) {
                    try {
                        result.put(CODE, 2);
                        result.put(ERROR_CODE, error.code);
                        result.put(MESSAGE, error.message);
                        JsResultDispatcher.dispatch(result);
                        sendResult(-1, requestCode, null, error);
                        finishActivityDelayed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel(String requestCode) {
                    try {
                        result.put(CODE, 1);
                        result.put(MESSAGE, STATUS_CANCEL);
                        JsResultDispatcher.dispatch(result);
                        sendResult(0, requestCode, null, null);
                        finishActivityDelayed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The first nine keys are put even when their value is null; org.json removes the
            // mapping for a null value, so those keys end up absent. The keys after them are added
            // only when non-empty or non-zero.
            JSONObject params = new JSONObject();

            try {
                params.put("title", title);
                params.put("content", content);
                params.put("btnText", btnText);
                params.put("imgUrl", imgUrl);
                params.put("titleColor", titleColor);
                params.put("contentColor", contentColor);
                params.put("btnColor", btnColor);
                params.put("btnBgColor", btnBgColor);
                params.put("btnCornerRadius", btnCornerRadius);
                if (!TextUtils.isEmpty(pColor1)) {
                    params.put("pColor1", pColor1);
                }
                if (!TextUtils.isEmpty(pColor2)) {
                    params.put("pColor2", pColor2);
                }
                if (!TextUtils.isEmpty(pColor3)) {
                    params.put("pColor3", pColor3);
                }
                if (!TextUtils.isEmpty(pColor4)) {
                    params.put("pColor4", pColor4);
                }
                // The sizes are 240 after a parse failure, so they are dropped only when a parsed
                // value is zero or negative. For example, imgWidth=-5 with imgHeight=10 sends only
                // imgHeight.
                if (imgWidth > 0) {
                    params.put("imgWidth", imgWidth);
                }
                if (imgHeight > 0) {
                    params.put("imgHeight", imgHeight);
                }
                if (!TextUtils.isEmpty(imgFilterColor)) {
                    params.put("imgFilterColor", imgFilterColor);
                }
                if (!TextUtils.isEmpty(btnBgColor1)) {
                    params.put("btnBgColor1", btnBgColor1);
                }
                if (!TextUtils.isEmpty(btnBgColor2)) {
                    params.put("btnBgColor2", btnBgColor2);
                }
                if (titleFontSize != 0) {
                    params.put("titleFontSize", titleFontSize);
                }
                if (contentFontSize != 0) {
                    params.put("contentFontSize", contentFontSize);
                }
                if (btnFontSize != 0) {
                    params.put("btnFontSize", btnFontSize);
                }

                if (!TextUtils.isEmpty(naviBarColor)) {
                    params.put("naviBarColor", naviBarColor);
                }
                if (!TextUtils.isEmpty(naviBarTitle)) {
                    params.put("naviBarTitle", naviBarTitle);
                }
                if (!TextUtils.isEmpty(naviBarTitleColor)) {
                    params.put("naviBarTitleColor", naviBarTitleColor);
                }
                if (!TextUtils.isEmpty(naviBarItemColor)) {
                    params.put("naviBarItemColor", naviBarItemColor);
                }
                if (!TextUtils.isEmpty(naviBarRightItemColor)) {
                    params.put("naviBarRightItemColor", naviBarRightItemColor);
                }
                if (!TextUtils.isEmpty(naviBarRightItemText)) {
                    params.put("naviBarRightItemText", naviBarRightItemText);
                }
                if (!TextUtils.isEmpty(backgroundColor)) {
                    params.put("backgroundColor", backgroundColor);
                }

                if (!TextUtils.isEmpty(cancelActionTitle)) {
                    params.put("cancelActionTitle", cancelActionTitle);
                }
                if (!TextUtils.isEmpty(cancelActionJumpURL)) {
                    params.put("cancelActionJumpURL", cancelActionJumpURL);
                }
                if (!TextUtils.isEmpty(errorActionJumpURL)) {
                    params.put("errorActionJumpURL", errorActionJumpURL);
                }
                if (!TextUtils.isEmpty(errorActionTitle)) {
                    params.put("errorActionTitle", errorActionTitle);
                }
                if (!TextUtils.isEmpty(faceFaqActionTitle)) {
                    params.put("faceFaqActionTitle", faceFaqActionTitle);
                }
                if (!TextUtils.isEmpty(faceFaqActionTitleColor)) {
                    params.put("faceFaqActionTitleColor", faceFaqActionTitleColor);
                }
                if (faceFaqActionTitleFontSize != 0) {
                    params.put("faceFaqActionTitleFontSize", faceFaqActionTitleFontSize);
                }
                if (!TextUtils.isEmpty(faceFaqActionRef)) {
                    params.put("faceFaqActionRef", faceFaqActionRef);
                }
                if (!TextUtils.isEmpty(faceFaqContact)) {
                    params.put("faceFaqContact", faceFaqContact);
                }

                if (!TextUtils.isEmpty(userProtocolUrl)) {
                    params.put("userProtocolUrl", userProtocolUrl);
                }
                if (!TextUtils.isEmpty(userProtocolUrlTextColor)) {
                    params.put("userProtocolUrlTextColor", userProtocolUrlTextColor);
                }
                if (!TextUtils.isEmpty(userProtocolBubbleText)) {
                    params.put("userProtocolBubbleText", userProtocolBubbleText);
                }
                if (!TextUtils.isEmpty(userProtocolUrlText)) {
                    params.put("userProtocolUrlText", userProtocolUrlText);
                }

                // These two flags are always sent, whether they were given or defaulted.
                params.put("faceFaqShowFaqEntry", faceFaqShowFaqEntry);
                params.put("ignoreFaceGuide", ignoreFaceGuide);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The same requestCode goes to the builder and to submit. Returning true keeps the
            // activity open until a listener callback schedules finish.
            pickerFactory.start(YodaBuilder.builder()
                    .params(params)
                    .requestCode(requestCode)
                    .themeResId(themeResId)).submit(requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                result.put(CODE, 2);
                result.put(MESSAGE, e.toString());
                JsResultDispatcher.dispatch(result);
            } catch (Exception e1) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Supplies the caller-chosen environment to the plugin system by overriding getEnv; it is
     * registered before init in handleWebCall.
     */
    private static class EnvPlugin extends YodaPlugin {
        // 请求环境，由调用方传入
        int env;

        public EnvPlugin(int env) {
            this.env = env;
        }

        @Override
        public int getEnv() {
            return env;
        }
    }

    /**
     * Broadcasts locally, limited to this app's package. errorCode is 1, 0 or -1 as chosen by the
     * callbacks, requestCode and responseCode are added only when non-empty, and the error extra
     * is always set, null on success and cancel.
     */
    private void sendResult(int errorCode, String requestCode,
                            String responseCode, Error error) {
        Intent intent = new Intent("com.meituan.android.yoda."
                + "result");
        intent.setPackage(getPackageName());
        intent.putExtra(ERROR_CODE, errorCode);
        if (!TextUtils.isEmpty(requestCode)) {
            intent.putExtra(REQUEST_CODE, requestCode);
        }
        if (!TextUtils.isEmpty(responseCode)) {
            intent.putExtra(RESPONSE_CODE, responseCode);
        }
        intent.putExtra("error", error);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void overridePendingTransition(final int enterAnim, final int exitAnim) {
        // Always passes 0 and 0 and ignores the arguments, so every transition request, including
        // the one in onPause, runs without animation.
        super.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {

        try {
            // The translucent status flag is added before super.onCreate; any exception from it is
            // ignored so launch continues.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Exception e) {
        }

        super.onCreate(savedInstanceState);
        // On true the activity waits for a callback to finish it; on false it closes at once with
        // nothing more reported.
        if (handleWebCall()) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Calls the overridden method above, so leaving the screen uses no exit animation.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The activity hands the permission result on to each non-null support fragment, and the
        // null list case is skipped before the loop.
        final List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list == null) {
            return;
        }
        for (Fragment fragment : list) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
