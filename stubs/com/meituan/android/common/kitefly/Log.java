// Stand-in for the KiteFly SDK's Log (not served): one log entry built by its Builder.
package com.meituan.android.common.kitefly;

import java.util.HashMap;
import java.util.Map;

public class Log {
    public final String log;
    public final String tag;
    public final Double value;
    public final String reportChannel;
    public final String token;
    public final String details;
    public final String raw;
    public final Map<String, Object> optional;
    public final Map<String, Object> env;
    public final boolean lv4LocalStatus;
    public final long ts = System.currentTimeMillis();

    private Log(Builder b) {
        log = b.log;
        tag = b.tag;
        value = b.value;
        reportChannel = b.reportChannel;
        token = b.token;
        details = b.details;
        raw = b.raw;
        optional = b.optional;
        env = b.env;
        lv4LocalStatus = b.lv4LocalStatus;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("log", log);
        map.put("tag", tag);
        map.put("value", value);
        map.put("reportChannel", reportChannel);
        map.put("token", token);
        map.put("details", details);
        map.put("raw", raw);
        map.put("optional", optional);
        map.put("env", env);
        map.put("ts", ts);
        return map;
    }

    @Override
    public String toString() {
        return toMap().toString();
    }

    public static class Builder {
        private final String log;
        private String tag;
        private Double value;
        private String reportChannel;
        private String token;
        private String details;
        private String raw;
        private Map<String, Object> optional;
        private Map<String, Object> env;
        private boolean lv4LocalStatus;

        public Builder(String log) {
            this.log = log;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder value(Double value) {
            this.value = value;
            return this;
        }

        public Builder reportChannel(String reportChannel) {
            this.reportChannel = reportChannel;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder raw(String raw) {
            this.raw = raw;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder optional(Map optional) {
            this.optional = optional;
            return this;
        }

        public Builder env(Map<String, Object> env) {
            this.env = env;
            return this;
        }

        public Builder lv4LocalStatus(boolean lv4LocalStatus) {
            this.lv4LocalStatus = lv4LocalStatus;
            return this;
        }

        public Log build() {
            return new Log(this);
        }
    }
}
