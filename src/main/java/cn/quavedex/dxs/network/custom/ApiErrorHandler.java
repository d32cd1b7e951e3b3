/*
 * Turns failed network calls into feedback for the user. onCallError first tracks timeouts on
 * IP-rewritten requests, then passes every error to onError. onError picks a toast or, for a
 * ClientErrorException, a code-specific dialog, screen switch or toast. The timeout tracking
 * shares state with RequestHeaderInterceptor: an IP URL that times out twice goes into its static
 * hostFallbackUrls list, and after that the interceptor stops using it. The errorDialog field
 * keeps this handler to one login dialog on screen at a time.
 */
package cn.quavedex.dxs.network.custom;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.activity.function.unbind.LoginForUnbindActivity;
import cn.quavedex.dxs.activity.function.unbind.UnbindActivity;
import cn.quavedex.dxs.dialog.JumpToLoginDialog;
import cn.quavedex.dxs.net.NetConstants;
import cn.quavedex.dxs.net.httpdns.HttpDnsManager;
import cn.quavedex.dxs.network.ErrorListener;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.network.custom.interceptor.RequestHeaderInterceptor;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.LogUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

/**
 * 异常处理
 */

public class ApiErrorHandler implements ErrorListener {

    /**
     * Set while a dialog from this handler is showing and cleared by its dismiss listener;
     * showErrorDialog checks it to drop repeat errors.
     */
    private JumpToLoginDialog errorDialog;

    /**
     * IP-based URLs that have timed out once. The list is static, so the count spans all handler
     * instances, and entries are never removed.
     */
    private static List<String> timeoutUrls = new ArrayList<>();
    @Override
    public void onCallError(Call call, Throwable throwable) {
        if (throwable instanceof SocketTimeoutException) {
            // RequestHeaderInterceptor stores the rewritten request in the original request's tag
            // only when it swapped the host for an IP, so a null or non-Request tag means no
            // rewrite happened.
            Object tag = call.request().tag();
            if (tag != null && tag instanceof Request) {
                Request rewrittenRequest = ((Request) tag);
                String url = rewrittenRequest.url().url().toString();
                if (HttpDnsManager.isIpAddress(Uri.parse(url).getHost())) {
                    // Example: the first timeout on a rewritten URL U records U here; a second
                    // timeout on U adds it to hostFallbackUrls, and from then on the interceptor
                    // keeps the hostname URL instead of U.
                    if (timeoutUrls.contains(url)) {
                        RequestHeaderInterceptor.hostFallbackUrls.add(url);
                    } else {
                        timeoutUrls.add(url);
                    }
                }
            }
        }
        // Runs for every error, so the timeout bookkeeping above only adds to the normal feedback.
        onError(throwable);
    }

    @Override
    public void onError(Throwable throwable) {
        // Order matters: ClientErrorException and SocketTimeoutException are both IOExceptions, so
        // testing IOException first would turn them into the generic network message. Throwables
        // that are not IOExceptions show nothing.
        if (throwable instanceof ClientErrorException) {
            handleClientError((ClientErrorException) throwable);
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtils.showWithRetry(DxsApplication.getInstance(), NetConstants.TIMEOUT_MSG);
        } else if (throwable instanceof IOException) {
            // 连接失败、断开
            ToastUtils.showWithRetry(DxsApplication.getInstance(), NetConstants.NETWORK_ERROR_MSG);
        }
    }

    @Override
    public void onHttpError(Response response) {

    }

    /**
     * Maps a server error code, such as one ResponseVerifyInterceptor builds from a failed JSON
     * body, to a dialog, a screen switch or a toast.
     */
    private void handleClientError(ClientErrorException e) {
        if (e != null) {
            int errorCode = e.errCode();
            switch (errorCode) {
                case 102:
                case 103:
                case 106:
                    showErrorDialog(DxsApplication.getInstance().getString(R.string.login_state_error_text));
                    LogUtil.error("" + errorCode);
                    break;
                case 107:
                case 108:
                    showErrorDialog(DxsApplication.getInstance().getString(R.string.jump_to_login_text));
                    break;
                case 109:
                    showErrorDialog(DxsApplication.getInstance().getString(R.string.unbinded_error_text));
                    break;
                // Code 101 switches screens instead of showing a dialog. From UnbindActivity it
                // opens LoginForUnbindActivity and finishes the unbind screen; from anywhere else
                // it opens LoginV2Activity.
                case 101:
                    if (AppUtils2.getLastActivity() != null && AppUtils2.getLastActivity() instanceof UnbindActivity) {
                        Intent intent = new Intent(AppUtils2.getLastActivity(), LoginForUnbindActivity.class);
                        AppUtils2.getLastActivity().startActivity(intent);
                        AppUtils2.getLastActivity().finish();
                    } else {
                        Intent intent = new Intent(DxsApplication.getInstance(), LoginV2Activity.class);
                        // NEW_TASK is required when an activity is started from the application
                        // context. CLEAR_TASK removes every activity already in that task, so the
                        // user cannot go back past the login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        DxsApplication.getInstance().startActivity(intent);
                    }
                    break;
                default:
                    // An empty message shows nothing. The literal "SEND ERROR" message is replaced
                    // by a fixed server-error text, and errors from the login endpoint are not
                    // toasted here.
                    if (StringUtils.isNotEmpty(e.errMessage())) {
                        if ("SEND ERROR".equals(e.errMessage())) {
                            ToastUtils.showWithRetry(DxsApplication.getInstance(), "服务器错误,请稍后再试!");
                        } else {
                            if (e.request() != null && e.request().url().url().toString().contains("dxs-api/app/v1/chinafhse/login")) {
                                //登录接口的错误不在此提示
                            } else {
                                ToastUtils.showWithRetry(DxsApplication.getInstance(), e.errMessage());
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void showErrorDialog(String msg) {
        // A dialog already on screen absorbs further errors, so a burst of failing calls produces
        // only one dialog.
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        if (AppUtils2.getLastActivity() == null){
            return;
        }
        // No dialog is shown when AppUtils2 reports no last activity or when that activity is
        // LoginV2Activity.
        if (AppUtils2.getLastActivity() != null && AppUtils2.getLastActivity() instanceof LoginV2Activity){
            return;
        }
        // The dialog is attached to the top activity, which AppUtils2 tracks separately from the
        // last activity checked above.
        Activity topActivity = AppUtils2.getTopActivity();
        if (topActivity != null) {
            errorDialog = new JumpToLoginDialog(topActivity);
            errorDialog.setMessage(msg);
            errorDialog.show();
        }
        if (errorDialog != null) {
            // Clearing the field on dismiss lets the next error open a fresh dialog.
            errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (errorDialog != null) {
                        errorDialog = null;
                    }
                }
            });
        }
    }

}
