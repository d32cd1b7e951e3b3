/*
 * Immutable scan settings, made only through ScanSettingsBuilder, holding a filter, a name, a
 * match count and a MatchPolicy. equals and hashCode cover all four fields, so settings compare by
 * value, except that MatchPolicy defines no equals and is compared by identity. MatchPolicy
 * carries a phy mask, a report delay and switches for duplicate and change reporting.
 * MatchPolicyBuilder supplies the defaults and copies them into a fresh policy through
 * package-private setters, and the deprecated factories route through that same builder.
 */
package com.android.scancenter.scan.setting;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * 扫描配置类
 * 调用ScanSettingsBuilder 构建
 */
public class ScanSettings2 {
    /**
     * Name used when setName is never called, so all unnamed settings share it.
     */
    private static final String DEFAULT_NAME = "default";
    public static final int MATCH_NUM_ONE = 1;
    public static final int MATCH_NUM_FEW = 2;
    public static final int MATCH_NUM_MAX = 3;
    /**
     * Match count constants; the builder starts at MATCH_NUM_FEW, which is 2.
     */
    public static final int MATCH_NUM_DEFAULT = MATCH_NUM_FEW;

    /**LE Coded PHY for advertising packets*/
    public static final int PHY_LE_CODED = 0x04;
    /** 默认扫描phy */
    public static final int PHY_ALL_SUPPORTED = 0x04 | 0x02 | 0x01;
    /**
     * Stored exactly as given to setMatchNum; nothing here checks it against the MATCH_NUM
     * constants.
     */
    private final int matchNum;
    private final ScanFilterConfig filter;
    private final String name;
    private final MatchPolicy policy;

    public MatchPolicy getPolicy() {
        return policy;
    }

    public ScanFilterConfig getFilter() {
        return filter;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // The argument must be of exactly this class, and a null argument fails here before the
        // identity check.
        if (o == null || ScanSettings2.class != o.getClass()) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ScanSettings2 that = (ScanSettings2) o;
        // Each field is compared with equals, so filter and name must be non-null. build always
        // supplies a policy.
        return this.matchNum == that.matchNum &&
                this.filter.equals(that.filter) &&
                this.name.equals(that.name) &&
                this.policy.equals(that.policy);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, so equal settings share a hash; matchNum is boxed
        // into the array.
        return Arrays.hashCode(new Object[]{matchNum, filter, name, policy});
    }

    /**
     * Private, so instances come only from ScanSettingsBuilder.build.
     */
    private ScanSettings2(int matchNum, ScanFilterConfig filter, String name, MatchPolicy policy) {
        this.matchNum = matchNum;
        this.filter = filter;
        this.name = name;
        this.policy = policy;
    }

    /**
     * Source-only marker annotations with no members. They document the intended values and are
     * dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MatchNumber {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanMode {

    }


    public static class ScanSettingsBuilder {
        ScanFilterConfig filter;
        private String name = DEFAULT_NAME;
        private int matchNum = MATCH_NUM_DEFAULT;
        private MatchPolicy policy;

        /**
         * @param filter 设置过滤条件
         */
        public ScanSettingsBuilder(@NonNull ScanFilterConfig filter) {
            // @NonNull is only an annotation; this constructor does not check the argument itself.
            this.filter = filter;
        }

        /**
         * 设备需要发现的个数
         */
        public ScanSettingsBuilder setMatchNum(@MatchNumber int num) {
            this.matchNum = num;
            return this;
        }

        /**
         * 扫描名字
         */
        public ScanSettingsBuilder setName(@NonNull String name) {
            this.name = name;
            return this;
        }

        /**
         * 设置匹配策略
         */
        public ScanSettingsBuilder setPolicy(@NonNull MatchPolicy policy) {
            this.policy = policy;
            return this;
        }

        public ScanSettings2 build() {
            // The default policy is stored back into the builder, so later build calls on the same
            // builder reuse that one MatchPolicy instance instead of creating another.
            if (policy == null) {
                policy = MatchPolicy.createDefault();
            }
            return new ScanSettings2(matchNum, filter, name, policy);
        }
    }


    /**
     * Holds the scan reporting options. Its fields are set after construction through
     * package-private setters, so code in this package can still change a policy that several
     * settings share.
     */
    public static class MatchPolicy {
        private int phy;
        private int reportDelay;
        private boolean allowDuplicates;
        private boolean reportOnChange;

        /**
         * This deprecated constructor leaves phy at 0, unlike the builder default of 0x07.
         */
        @Deprecated
        private MatchPolicy(boolean allowDuplicates, int reportDelay, boolean reportOnChange) {
            this.allowDuplicates = allowDuplicates;
            this.reportDelay = reportDelay;
            this.reportOnChange = reportOnChange;
        }

        /**
         * Fields stay 0 or false until the builder's build calls the setters.
         */
        private MatchPolicy() {
        }
        public static MatchPolicy createDefault() {
            // The default policy has phy 0x07, a delay of 50, duplicates allowed and report on
            // change.
            return new MatchPolicyBuilder().build();
        }
        /**
         * 构建基础的查找规则，只按照reportInterval时间回调
         *
         * @param allowDuplicates 是否允许回调重复的设备
         * @param reportInterval 回调间隔时间
         * @Deprecated 建议使用 {@link MatchPolicyBuilder()}
         */
        
        @Deprecated
        public static MatchPolicy createBasic(boolean allowDuplicates, int reportInterval) {
            // This goes through the builder, so phy stays 0x07 and reportOnChange stays true.
            return new MatchPolicyBuilder()
                    .setAllowDuplicates(allowDuplicates)
                    .setReportDelay(reportInterval).build();
        }

        /**
         * 完整的规则
         *
         * @param allowDuplicates 是否允许回调重复的设备
         * @param reportDelay     回调间隔时间
         * @param reportOnChange  回调规则变化时， 才最终回调； 否则任何变化都回调
         * @Deprecated 建议使用 {@link MatchPolicyBuilder()}
         */
        @Deprecated
        public static MatchPolicy createFull(boolean allowDuplicates, int reportDelay, boolean reportOnChange) {
            // This goes through the builder, so phy takes the builder default of 0x07.
            return new MatchPolicyBuilder()
                    .setReportOnChange(reportOnChange)
                    .setReportDelay(reportDelay)
                    .setAllowDuplicates(allowDuplicates)
                    .build();
        }


        public static class MatchPolicyBuilder {
            /**
             * 0x04 | 0x02 | 0x01 = 0x07, which selects all three PHY bits.
             */
            private int phy = PHY_ALL_SUPPORTED;
            /**
             * Delay in milliseconds, going by the setReportDelay parameter name.
             */
            private int reportDelay = 50;
            private boolean allowDuplicates = true;
            private boolean reportOnChange = true;

            public MatchPolicyBuilder() {
            }

            /**
             * 是否允许相同的设备返回多次数据
             */
            public MatchPolicyBuilder setAllowDuplicates(boolean allowDuplicates) {
                this.allowDuplicates = allowDuplicates;
                return this;
            }

            /**
             * 扫描到一台和N 台相同的设备时，才回调。
             *
             * @param reportOnChange true 回调规则变化时， 才最终回调；
             *                       false 任何变化都回调
             */
            public MatchPolicyBuilder setReportOnChange(boolean reportOnChange) {
                this.reportOnChange = reportOnChange;
                return this;
            }

            /**
             * 扫描phy ##重要##
             *
             * @param phy {@link #PHY_ALL_SUPPORTED}
             *            {@link BluetoothDevice#PHY_LE_1M_MASK} 1m
             *            {@link BluetoothDevice#PHY_LE_2M_MASK}   2m
             *            {@link #PHY_LE_CODED}   码流，范围远
             */
            @RequiresApi(api = Build.VERSION_CODES.O)
            public MatchPolicyBuilder setPhy(int phy) {
                // Stored without checks; the annotation only marks the call as needing API level O
                // (26).
                this.phy = phy;
                return this;
            }

            /**
             * 扫描分批数
             */
            public MatchPolicyBuilder setReportDelay(int millisDelay) {
                reportDelay = millisDelay;
                return this;
            }

            public MatchPolicy build() {
                // Each call makes a new MatchPolicy, so one builder can produce several
                // independent policies.
                MatchPolicy policy = new MatchPolicy();
                policy.setPhy(this.phy);
                policy.setAllowDuplicates(this.allowDuplicates);
                policy.setReportOnChange(this.reportOnChange);
                policy.setReportDelay(this.reportDelay);
                return policy;
            }
        }


        /**
         * Package-private, so only code in this package, such as the builder, can set these
         * fields.
         */
        void setAllowDuplicates(boolean allowDuplicates) {
            this.allowDuplicates = allowDuplicates;
        }

        void setReportOnChange(boolean reportOnChange) {
            this.reportOnChange = reportOnChange;
        }

        void setPhy(int phy) {
            this.phy = phy;
        }

        void setReportDelay(int reportDelay) {
            this.reportDelay = reportDelay;
        }

        public boolean isAllowDuplicates() {
            return allowDuplicates;
        }

        public boolean isReportOnChange() {
            return reportOnChange;
        }

        /**
         * A bitmask of PHYs: 0x07 selects all of them, and 0x04 selects coded only.
         */
        public int getPhy() {
            return phy;
        }

        public int getReportDelay() {
            return reportDelay;
        }
    }
}
