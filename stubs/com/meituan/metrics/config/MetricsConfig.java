// Stand-in for the Metrics SDK's MetricsConfig (not served): the app-side settings Metrics is started with; the switches keep the SDK's local defaults.
package com.meituan.metrics.config;

import com.meituan.snare.DefaultStrategy;
import com.meituan.snare.ExceptionFilter;

public abstract class MetricsConfig {
    public abstract String getToken();

    public abstract String getChannel();

    public abstract String getUserId();

    public ExceptionFilter getExceptionFilter() {
        return new DefaultStrategy();
    }

    public String getAppVersion() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public long getCityId() {
        return -1;
    }

    public String getUuid() {
        return "";
    }

    /** Device facts (JSON). */
    public String getDeviceInfo() {
        return "";
    }

    public boolean isCrashEnabled() {
        return true;
    }

    public boolean isAppStartupEnabled() {
        return true;
    }

    public boolean isLaggyEnabled() {
        return true;
    }

    public boolean isBigImageEnabled() {
        return true;
    }

    public boolean isAnrEnabled() {
        return true;
    }

    public boolean isSamplerEnabled() {
        return true;
    }

    public boolean isTrafficDisabled() {
        return false;
    }

    public String getSamplerKey() {
        return null;
    }

    public int getCrashQueryLimit() {
        return 10;
    }

    public int getMaxCrashRecords() {
        return 50;
    }

    public String getH5UrlRegex() {
        return "^https?://.*\\.(html?|css|js)(\\?.*)?$";
    }

    public String getImageUrlRegex() {
        return "^https?://.*\\.(png|jpe?g|gif|webp)(\\?.*)?$";
    }

    public String getVideoUrlRegex() {
        return "^https?://.*\\.(mp4|m3u8|flv)(\\?.*)?$";
    }
}
