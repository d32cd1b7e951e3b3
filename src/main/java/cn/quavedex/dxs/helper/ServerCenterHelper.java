/*
 * Builds customer-service center addresses and opens them in the in-app web container.
 * gotoServerCenter(context, from) picks a base address by environment, appends the key for the
 * entry code plus a sysName query, adds token, location and device parameters, then wraps the
 * whole address as the "url" parameter of the KNB scheme URI. The view intent is fired only after
 * ReportChangeShopHelper reports completion. The helper is an enum singleton and holds no changing
 * state.
 */
package cn.quavedex.dxs.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.knb.KnbContextProvider;
import cn.quavedex.dxs.location.LocalDataManager;

/**
 * 服务中心助手
 */
public enum ServerCenterHelper {
    /**
     * The single constant is the shared instance; every field below is fixed, so concurrent
     * callers share nothing mutable.
     */
    INSTANCE;

    /**
     * Entry codes passed as from; each selects one key in getServerCenterUrl(int), and any code
     * not listed falls back to the home key.
     */
    public static final int FROM_HOME_PAGE = 1;//首页
    public static final int FROM_MINE_PAGE = 2;//我的
    public static final int FROM_SMS_PAGE = 3;//短信购买
    public static final int FROM_DIANCAN_PAGE = 4;//点餐助手
    public static final int FROM_UNBIND_PAGE = 5;//人员解绑
    public static final int FROM_UNION_PAGE = 6;//关联店铺
    public static final int FROM_ORDER_PAGE = 7;//我的订单
    public static final int FROM_DIAGNOSIS_PAGE = 8;//诊断分析
    public static final int FROM_OPERATION_PAGE = 9;//运营目标
    /**
     * Keys are appended straight onto the base address, which already ends with a slash, so they
     * form the last path segment.
     */
    String appKeyHome = "saas_zhuanyezhinengfuwu_home_dianxiaosuanapp";
    String appKeyMine = "saas_zhuanyezhinengfuwu_help_dianxiaosuanapp";
    String smsKey = "saas_zhuanyezhinengfuwu_duanxingoumai";
    String diancanKey = "saas_zhuanyezhinengfuwu_diancanzhushou";
    String unbindKey = "saas_zhuanyezhinengfuwu_renyuanjiebang";
    String unionKey = "saas_zhuanyezhinengfuwu_guanliandianpu";
    String orderKey = "saas_zhuanyezhinengfuwu_wodedingdan";
    String diagnosisKey = "saas_zhuanyezhinengfuwu_zhenduanfenxin";
    String operationKey = "saas_zhuanyezhinengfuwu_yingyunmubiao";
    /**
     * getServerCenterUrl() chooses between these two bases.
     */
    String urlBeta = "https://kf.51ping.com/csCenter/access/";
    String urlProd = "https://kf.dianping.com/csCenter/access/";

    /**
     * Appends to and returns the same builder, so parameters land after the sysName query already
     * in the parsed address; locCity joins city id and name with "_", e.g. id 1 and name "Beijing"
     * give "1_Beijing".
     */
    private Uri.Builder filterCustomService(Uri.Builder builder) {
        String locCity = LocalDataManager.getInstance().getCityId() + "_" + LocalDataManager.getInstance().getCityName();
        builder.appendQueryParameter("accessToken", LoginSession.getToken(DxsApplication.getInstance()))
                .appendQueryParameter("locCity", locCity)
                .appendQueryParameter("appVer", "2.17.5")
                .appendQueryParameter("appName", "px_dxs")
                .appendQueryParameter("sysVer", android.os.Build.VERSION.RELEASE);

        return builder;
    }

    /**
     * No config loaded or envType 1 selects the production base; any other envType, e.g. 2,
     * selects the beta base.
     */
    public String getServerCenterUrl() {
        ServerConfig.EnvironmentConfig environmentConfig = ServerConfig.environmentConfig;
        //envType为1或未配置环境时使用正式地址
        String urlCenter = environmentConfig == null || environmentConfig.getEnvType() == 1
                ? urlProd : urlBeta;
        return urlCenter;
    }

    public void gotoServerCenter(Context context, final int from) {
        Uri.Builder builder = Uri.parse(getServerCenterUrl(from)).buildUpon();
        builder = filterCustomService(builder);
        Uri uri = builder.build();
        // The full center address becomes one encoded "url" query value, so the web container
        // receives it as a single parameter.
        gotoServerCenter(context, Uri.parse(KnbContextProvider.KNB_SCHEME_URL).buildUpon().appendQueryParameter("url", uri.toString()).build());
    }

    public void gotoServerCenterFromHome(final Context context) {
        gotoServerCenter(context, FROM_HOME_PAGE);

    }

    public void gotoServerCenterFromMine(final Context context) {
        gotoServerCenter(context, FROM_MINE_PAGE);
    }

    /**
     * A plain substring test, so both base addresses match; null or empty input returns false.
     */
    public boolean isServerCenterUri(String url) {
        boolean isServerCenterUri = false;
        if (!TextUtils.isEmpty(url) && url.contains("csCenter")) {
            isServerCenterUri = true;
        }
        return isServerCenterUri;
    }

    /**
     * Example: from = 3 with production config gives the production base + smsKey +
     * "?sysName=android".
     */
    private String getServerCenterUrl(int from) {
        String baseUrl = getServerCenterUrl();
        String url;
        switch (from) {
            case FROM_MINE_PAGE:
                url = baseUrl + appKeyMine;
                break;
            case FROM_SMS_PAGE:
                url = baseUrl + smsKey;
                break;
            case FROM_DIANCAN_PAGE:
                url = baseUrl + diancanKey;
                break;
            case FROM_UNBIND_PAGE:
                url = baseUrl + unbindKey;
                break;
            case FROM_UNION_PAGE:
                url = baseUrl + unionKey;
                break;
            case FROM_ORDER_PAGE:
                url = baseUrl + orderKey;
                break;
            case FROM_DIAGNOSIS_PAGE:
                url = baseUrl + diagnosisKey;
                break;
            case FROM_OPERATION_PAGE:
                url = baseUrl + operationKey;
                break;
            case FROM_HOME_PAGE:
            default:
                url = baseUrl + appKeyHome;
                break;
        }
        // "?" is correct here because base plus key carry no query yet; filterCustomService later
        // adds its parameters with "&".
        url += "?sysName=android";
        return url;
    }

    /**
     * The activity starts only inside onComplete, so if the report callback never fires nothing
     * opens; no FLAG_ACTIVITY_NEW_TASK is set, so context is expected to be an Activity.
     */
    public void gotoServerCenter(final Context context, final Uri uri) {
        ReportChangeShopHelper.INSTANCE.reportHotelChanged(context, new ReportChangeShopHelper.ChangeShopCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
    }
}
