/*
 * Sets up the Statistics library. It first supplies the device UUID: at once if DeviceUuid already
 * has one, otherwise from a callback once the requested UUID arrives, while the rest of the setup
 * continues. It then sets the default channel name and initializes the library with an
 * IEnvironment. That environment reports the channel, user id, location, city and app name, and
 * returns null for every other field. Finally it registers the library's activity lifecycle
 * callbacks on the application.
 */
package cn.quavedex.dxs.platform.statistics;

import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.location.LocalDataManager;
import cn.quavedex.dxs.platform.unionid.DeviceUuid;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsActivityLifecycleCallbacks;

public class StatisticsSetup {

    public static void init() {
        if (TextUtils.isEmpty(DeviceUuid.getUuid())) {
            DeviceUuid.requestUuid(new DeviceUuid.UuidCallback() {
                @Override
                public void onGet(String uuid) {
                    // Runs when DeviceUuid delivers the requested UUID, and then sets it from
                    // DeviceUuid.getUuid().
                    Statistics.setUUID(DeviceUuid.getUuid());
                }
            });
        } else {
            Statistics.setUUID(DeviceUuid.getUuid());
        }
        Statistics.setDefaultChannelName("eco");
        Statistics.initStatistics(DxsApplication.getInstance(), new IEnvironment() {
            @Override
            public String getLoginType() {
                return null;
            }

            @Override
            public String getMno() {
                return null;
            }

            @Override
            public String getImsi() {
                return null;
            }

            @Override
            public String getPushId() {
                return null;
            }

            @Override
            public String getPs() {
                return null;
            }

            @Override
            public String getCh() {
                return DxsApplication.getInstance().getChannel();
            }

            @Override
            public String getLch() {
                return null;
            }

            @Override
            public String getSubcid() {
                return null;
            }

            @Override
            public String getUid() {
                // The uid is read from the current login info each time the library asks and
                // converted to text with String.valueOf.
                return String.valueOf(LoginSession.getLoginInfo(DxsApplication.getInstance()).getId());
            }

            @Override
            public String getLng() {
                // Longitude is the pair's second element and latitude (getLat) its first, so
                // getLatLng() must keep latitude first.
                return LocalDataManager.getInstance().getLatLng().second;
            }

            @Override
            public String getLat() {
                return LocalDataManager.getInstance().getLatLng().first;
            }

            @Override
            public String getAppName() {
                // A fixed name here, unlike the metrics setup, where the app name depends on the
                // device.
                return "px_dxs";
            }

            @Override
            public String getCityId() {
                return String.valueOf(LocalDataManager.getInstance().getCityId());
            }
        });
        // Registered last, after initStatistics has returned.
        DxsApplication.getInstance().registerActivityLifecycleCallbacks(new StatisticsActivityLifecycleCallbacks());
    }
}
