// Stand-in for the Metrics SDK's shrunk config class "a" (not served) that the app subclasses: its short-named hooks feed the readable MetricsConfig getters.
package com.meituan.metrics.config;

import com.meituan.snare.ExceptionFilter;

public abstract class a extends MetricsConfig {
    /** App version. */
    public String b() {
        return "";
    }

    /** App name. */
    public String c() {
        return "";
    }

    /** Channel. */
    public String d() {
        return "";
    }

    /** City id. */
    public long e() {
        return -1;
    }

    /** Device facts (JSON). */
    public String f() {
        return "";
    }

    /** Crash filter. */
    public ExceptionFilter j() {
        return super.getExceptionFilter();
    }

    /** Token. */
    public String k() {
        return "";
    }

    /** User id. */
    public String o() {
        return "";
    }

    /** Device uuid. */
    public String p() {
        return "";
    }

    @Override
    public final String getAppVersion() {
        return b();
    }

    @Override
    public final String getAppName() {
        return c();
    }

    @Override
    public final String getChannel() {
        return d();
    }

    @Override
    public final long getCityId() {
        return e();
    }

    @Override
    public final ExceptionFilter getExceptionFilter() {
        return j();
    }

    @Override
    public final String getToken() {
        return k();
    }

    @Override
    public final String getUserId() {
        return o();
    }

    @Override
    public final String getUuid() {
        return p();
    }
}
