package cn.quavedex.dxs.knb;

import android.content.Context;
import android.provider.Settings;

import cn.quavedex.dxs.common.LoginSession;

import com.sankuai.meituan.android.knb.KnbFacade;

/**
 * KNB 网页容器所需的宿主信息: 登录 token、门店、设备与版本
 */
public class KnbContextProvider implements KnbFacade.HostInfo {
    /** 打开 KNB 网页容器 (KnbWebViewActivity) 的 scheme, 目标网页放在 url 参数里 */
    public static final String KNB_SCHEME_URL = "dxs://quavedex.cn/web";

    private final Context context;

    public KnbContextProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getChannel() {
        return "px_dxs";
    }

    @Override
    public String getSession() {
        return getToken();
    }

    @Override
    public String getToken() {
        String token = LoginSession.getToken(context);
        return token == null ? "" : token;
    }

    @Override
    public String getUserId() {
        String hotelId = LoginSession.getHotelId(context);
        return hotelId == null ? "" : hotelId;
    }

    @Override
    public String getCityId2() {
        return "";
    }

    @Override
    public String getLocation() {
        return "";
    }

    @Override
    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @Override
    public String getAppKey() {
        return context.getPackageName();
    }

    @Override
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getCityId() {
        return getCityId2();
    }

    @Override
    public String getCityName() {
        return "";
    }

    @Override
    public String getLat() {
        return "";
    }

    @Override
    public String getLng() {
        return "";
    }

    @Override
    public String getUUID() {
        return getDeviceId();
    }

    @Override
    public String getSessionId() {
        return getSession();
    }

    @Override
    public String getAppToken() {
        return getToken();
    }
}
