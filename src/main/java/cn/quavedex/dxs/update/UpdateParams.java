/*
 * Supplies the values UpdateChecker sends when it asks the server for a newer build. These are the
 * device SDK level, a channel, a city id, a user id and a base URL, plus a fixed app name,
 * platform and version code. Apart from the constants, each getter reads its source afresh on
 * every call.
 */
package cn.quavedex.dxs.update;

import android.os.Build;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.location.LocalDataManager;
import cn.quavedex.dxs.util.CacheManager;

import com.sankuai.common.utils.CollectionUtils;

import java.util.List;

/**
 * 类描述：cn.quavedex.dxs.update
 *
 */

public class UpdateParams {

    private final static String TEST_BASE_URL = "https://api.mobile.test.example";
    private final static String PRODUCTION_BASE_URL = "https://api.mobile.example";

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * When the device model matches any entry of the shared CacheManager list, ignoring case, the
     * model itself becomes the channel in upper case; e.g. model "abc-1" with entry "ABC-1" gives
     * "ABC-1". An empty model, an empty list or no match returns the application's channel.
     */
    public static String getChannel() {
        String deviceName = Build.MODEL;
        // 判断机型是否在屏蔽渠道机型列表
        if (!TextUtils.isEmpty(deviceName)) {
            List<String> blackDeviceList = CacheManager.getInstance().getList();
            if (!CollectionUtils.isEmpty(blackDeviceList)) {
                for (String bD : blackDeviceList) {
                    if (bD.equalsIgnoreCase(deviceName))
                        return deviceName.toUpperCase();
                }
            }
        }
        return DxsApplication.getInstance().getChannel();
    }

    public static long getCi() {
        return LocalDataManager.getInstance().getCityId();
    }

    public static String getUserId() {
        // The login's hotel id is sent as the user id, and an empty id is sent as "0".
        String userId = LoginSession.getLoginInfo(DxsApplication.getInstance()).getHotelId();
        return TextUtils.isEmpty(userId) ? "0" : userId;
    }

    public static String getBaseUrl() {
        // 环境设置页选了非线上环境时, 升级检查也走该环境的服务器
        ServerConfig.EnvironmentConfig env = ServerConfig.environmentConfig;
        // A null environment config, or the online environment, falls through to the fixed
        // production URL.
        if (env != null && env.getEnvType() != ServerConfig.EnvType.ENV_ONLINE) {
            return ServerConfig.getBaseUrl();
        }
        return PRODUCTION_BASE_URL;
    }

    public static String getAppName() {
        return "px_dxs";
    }

    public static String getPlatform() {
        return "android";
    }

    public static int getVersionCode() {
        return 21705;
    }

}
