/*
 * Supplies the push library's PushConfig with this app's values. Each override returns either a
 * fixed resource id or constant, or a value looked up at call time from DeviceUuid, NetworkUtils2
 * or the DxsApplication singleton. The network and app-name lookups therefore need the application
 * instance to exist before the push library asks for them.
 */
package cn.quavedex.dxs.push.mt;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.platform.unionid.DeviceUuid;
import cn.quavedex.dxs.util.NetworkUtils2;

import com.dianping.base.push.pushservice.PushConfig;

/**
 * Overrides PushConfig's hooks with this app's device id, network info, app name, icons, colour and
 * a deep link.
 */
public class PushConfigProvider extends PushConfig {
    @Override
    public String getDeviceId() {
        return DeviceUuid.getUuid();
    }

    @Override
    public String getNetworkInfo() {
        return NetworkUtils2.getInfo(DxsApplication.getInstance());
    }

    @Override
    public String getAppName() {
        return DxsApplication.getInstance().getResources().getString(R.string.app_name);
    }

    /**
     * Returns the same large logo id as h().
     */
    @Override
    public int c() {
        return R.mipmap.ic_logo_large;
    }

    @Override
    public int d() {
        return R.color.bg_color_1;
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public int getSmallIcon() {
        return R.mipmap.ic_logo_small;
    }

    @Override
    public String getDefaultUrl() {
        // A fixed custom-scheme link pointing at the app's splash path.
        return "dxs://quavedex.cn/app/splash";
    }

    @Override
    public int h() {
        return R.mipmap.ic_logo_large;
    }
}
