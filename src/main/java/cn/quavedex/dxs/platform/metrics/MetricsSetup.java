package cn.quavedex.dxs.platform.metrics;

import android.os.Build;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.location.LocalDataManager;
import cn.quavedex.dxs.platform.unionid.DeviceUuid;
import cn.quavedex.dxs.util.AppInfoUtil;
import cn.quavedex.dxs.util.JsonUtil2;

import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.snare.ExceptionFilter;

import java.util.HashMap;
import java.util.Map;

public class MetricsSetup {

  public static void init() {
    // The same MetricsManager instance receives both calls; this call comes before the setup call
    // below.
    MetricsManager.getInstance().setDebugEnabled(false);
    final DxsApplication app = DxsApplication.getInstance();
    MetricsManager.getInstance().init(app, new MetricsConfig() {

      @Override public String getAppVersion() {
        return AppInfoUtil.getVersionName(app);
      }

      @Override public String getAppName() {
        // Huawei devices on Android 8.1 (O_MR1) get a separate debug name. Every other device gets
        // px_dxs. getToken() uses the same rule and must stay in step.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && "huawei".equalsIgnoreCase(Build.BRAND)) {
          return "px_dxs_debug";
        }
        return "px_dxs";
      }

      @Override public String getChannel() {
        return DxsApplication.getInstance().getChannel();
      }

      @Override public long getCityId() {
        return LocalDataManager.getInstance().getCityId();
      }

      @Override public String getDeviceInfo() {
        // An empty model or brand becomes "unknown". The result is a JSON object with three string
        // keys, e.g. android_sdk "27" on Android 8.1.
        String model = TextUtils.isEmpty(Build.MODEL) ? "unknown" : Build.MODEL;
        String brand = TextUtils.isEmpty(Build.BRAND) ? "unknown" : Build.BRAND;

        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("device_model", model);
        deviceInfo.put("device_brand", brand);
        deviceInfo.put("android_sdk", String.valueOf(Build.VERSION.SDK_INT));
        return JsonUtil2.toJson(deviceInfo);
      }

      @Override public ExceptionFilter getExceptionFilter() {
        // Keeps the superclass default.
        return super.getExceptionFilter();
      }

      @Override public String getToken() {
        // Chosen by the same device rule as getAppName().
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && "huawei".equalsIgnoreCase(Build.BRAND)) {
          return "YOUR_METRICS_KEY_DEBUG";
        }
        return "YOUR_METRICS_KEY";
      }

      @Override public String getUserId() {
        return LoginSession.getHotelId(app);
      }

      @Override public String getUuid() {
        return DeviceUuid.getUuid();
      }
    });
  }

  /**
   * Both branches call startPageSpeed(pageName). useSampling only adds the stopSpeedMeter() call on
   * the object it returns.
   */
  public static void startTrace(String pageName, boolean useSampling) {
    if (useSampling) {
      MetricsManager.getInstance().startPageSpeed(pageName).stopSpeedMeter();
    } else {
      MetricsManager.getInstance().startPageSpeed(pageName);
    }
  }

}
