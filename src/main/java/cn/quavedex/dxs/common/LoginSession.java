/*
 * Keeps the login bean cached in DxsApplication in step with its persisted copy in PosDataStore.
 * Each method that reads or writes the bean first calls refreshLoginInfo. That call reloads the
 * stored bean when the cached one is missing or lacks a phone number or token, and otherwise
 * installs an empty LoginInfoBean. Writers then change the cached bean and save it back. All
 * session methods except the ready-flag ones are synchronized on the class.
 */
package cn.quavedex.dxs.common;

import android.content.Context;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.mvp.presenter.FunctionPresenter;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.WebViewHelper;

/**
 * 登录状态相关
 */

public class LoginSession {

    /**
     * Set only by markSessionReady and read without locking; nothing here resets it.
     */
    private static boolean sessionReady = false;




    /**
     * The token is written twice: under its own login_token key and inside the login_info JSON.
     */
    public static synchronized void saveToken(Context context, String value) {
        refreshLoginInfo(context);
        DxsApplication.getLoginInfo().setToken(value);
        PosDataStore.setLoginToken(value);
        PosDataStore.saveLoginInfo(DxsApplication.getLoginInfo());

    }

    /**
     * saveToken runs first, so login_token is left holding an empty string; then the cached bean
     * is nulled and login_info removed, and the next accessor rebuilds an empty bean through
     * refreshLoginInfo.
     */
    public static synchronized void logout(Context context) {
        saveToken(context, "");
        WebViewHelper.clearCookies(context);
        // 用户退出登录，将登录信息置空
        DxsApplication.setLoginInfo(null);
        PosDataStore.clearLoginInfo();
        FunctionPresenter.clearCache();
        MainActivity.resetState();
    }


    public static synchronized String getToken(Context context) {
        refreshLoginInfo(context);
        return DxsApplication.getLoginInfo().getToken();
    }

    public static synchronized String getHotelId(Context context) {
        refreshLoginInfo(context);
        return DxsApplication.getLoginInfo().getHotelId();
    }

    public static synchronized LoginInfoBean getLoginInfo(Context context) {
        refreshLoginInfo(context);
        return DxsApplication.getLoginInfo();
    }

    public static synchronized void saveHotelId(Context context, String value) {
        refreshLoginInfo(context);
        final LoginInfoBean loginInfo = DxsApplication.getLoginInfo();
        loginInfo.setHotelId(value);
        PosDataStore.setLoginHotelId(value);
        PosDataStore.saveLoginInfo(loginInfo);
    }

    /**
     * The token argument is read from the passed bean before saveToken's refresh, but the hotel id
     * is read after it. A passed bean lacking phone or token is swapped out by that refresh, so
     * the hotel id then comes from the stored or empty bean.
     */
    public static synchronized void saveLoginInfoBean(Context context, LoginInfoBean loginInfo) {
        refreshLoginInfo(context);
        DxsApplication.setLoginInfo(loginInfo);
        saveToken(context, DxsApplication.getLoginInfo().getToken());
        saveHotelId(context, DxsApplication.getLoginInfo().getHotelId());
        PosDataStore.saveLoginInfo(DxsApplication.getLoginInfo());
    }


    public static synchronized void saveHotelBind(Context context, String result) {
        PosDataStore.setHotelBind(result);
    }

    public static boolean isSessionReady() {
        return sessionReady;
    }

    public static synchronized String getHotelBind() {
        return PosDataStore.getHotelBind();
    }




    /**
     * 刷新登录的信息
     */
    private static synchronized void refreshLoginInfo(Context context) {
        LoginInfoBean loginInfoBean = DxsApplication.getLoginInfo();
        // Reloads only when the cache is null or missing phone or token; a loaded bean is accepted
        // only when it has both, otherwise an empty bean takes its place.
        if (null == loginInfoBean ||
                StringUtils.isAnyEmpty(loginInfoBean.getPhoneNum(), loginInfoBean.getToken())) {
            loginInfoBean = PosDataStore.getLoginInfo();
            if (null != loginInfoBean &&
                    StringUtils.isAllNotEmpty(loginInfoBean.getPhoneNum(), loginInfoBean.getToken())
                    ) {
                DxsApplication.setLoginInfo(loginInfoBean);
            } else {
                DxsApplication.setLoginInfo(new LoginInfoBean());
            }
        }
    }

    /**
     * 标记登录会话已就绪
     */
    public static void markSessionReady(){
        sessionReady = true;
    }

}
