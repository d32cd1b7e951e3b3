/*
 * Holds the active backend environment in the static environmentConfig field and derives the base,
 * web app and protocol URLs from it. loadEnvironmentConfig installs an environment saved in the
 * "posData" preferences. When none exists, the first URL build or ensureEnvironmentConfig creates
 * the online default on BOSS_HOST. ProtocolUrls is built once and cached, so its URLs follow
 * whatever environment is active at the first getProtocolUrls call.
 */
package cn.quavedex.dxs.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 环境配置、域名相关、接口
 */

public class ServerConfig {
    public static final String TAG = "ServerConfig";
    public static final String BOSS_HOST = "boss.vendor.example/";
    public static final String PRE_HOST = "pre.boss.vendor.example/";
    public static final String TEST_HOST = "test2.boss.vendor-test.example/";

    public static final String ASSEMBLE_HOST = "assemble.boss.vendor-test.example/";
    public static final String ALITEST_HOST = "alitest1.boss.vendor-test.example/";


    /**
     * 60 * 1000 = 60000 ms, one minute.
     */
    public static int requestTimeoutMillis = 60 * 1000;

    /**
     * 是否使用直连服务器,server ip，此属性为开发时使用
     */
    public static boolean useDirectIp = false;


    public static boolean debugEnabled = false;

    public static EnvironmentConfig environmentConfig;


    /**
     * Only the int constants are matched against envType, in the ProtocolUrls switch.
     */
    public @interface EnvType {
        String ENV_UNSET = "";
        String ENV_PREONLINE = "PREONLINE";
        String ENV_DEV = "DEV";
        String ENV_TEST = "TEST";
        int ENV_ONLINE = 1;
        int ENV_STAGING = 2;
        int ENV_GRAY = 3;
        int ENV_SANDBOX = 4;
        int ENV_LOCAL = 5;
        int ENV_MOCK = 6;
    }

    public static class EnvironmentConfig implements Serializable {
        public static final String KEY_ENV_TYPE = "envType";
        public static final String KEY_ENV_SERVER = "envServer";
        public static final String KEY_ENV_CHANNEL = "envChannel";
        public static final String KEY_ENV_USE_NET_PROXY = "useNetProxy";
        public static final String KEY_ENV_PROXCY_IP = "proxyIP";

        @EnvType
        private int envType;
        private String server;
        /**
         * Defaults to 1, the same fallback loadEnvironmentConfig uses.
         */
        private int channel = 1;

        public EnvironmentConfig() {
        }

        public EnvironmentConfig(@EnvType int envType, String server, int channel) {
            this.envType = envType;
            this.server = server;
            this.channel = channel;
        }

        public EnvironmentConfig(@NonNull EnvironmentConfig src) {
            this.envType = src.getEnvType();
            this.server = src.getServer();
            this.channel = src.getChannel();
        }

        public int getChannel() {
            return channel;
        }

        public int getEnvType() {
            return envType;
        }

        public String getServer() {
            if (!TextUtils.isEmpty(server) && server.contains("http://")) {
                server = server.replace("http://", "");
            }
            return server;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setEnvType(@EnvType int envType) {
            this.envType = envType;
        }

        public void setServer(String server) {
            this.server = server;
        }

        @Override
        public String toString() {
            return "EnvironmentConfig{" +
                    "envType=" + envType +
                    ", server='" + server + '\'' +
                    ", channel=" + channel +
                    '}';
        }
    }


    private static String buildBaseUrl(boolean defaultIfNotSet) {
        String baseUrl;
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        if (null != environmentConfig) {
            sb.append(environmentConfig.getServer());
        } else {
            sb.append(BOSS_HOST);
            ensureEnvironmentConfig();
            environmentConfig.setEnvType(EnvType.ENV_ONLINE);
            environmentConfig.setServer(BOSS_HOST);

        }
        baseUrl = sb.toString();
        return baseUrl;
    }

    public static String getBaseUrl() {
        return buildBaseUrl(true);
    }


    /**
     * When useDirectIp is set, a fixed IP address is returned in place of the host name.
     */
    public static String getXiaomiConfigUrl() {
        if (useDirectIp) {
            return "https://203.0.113.10/";
        }
        return "https://sdkconfig.ad.xiaomi.com/";
    }


    public static class ProtocolUrls {
        /**
         * 订单中台系统用户使用协议
         */
        private String usageUrl;
        /**
         * 小票打印及二维码开具电子发票协议
         */
        private String invoiceUrl;
        /**
         * CRM协议
         */
        private String crmUrl;
        /**
         * 隐私政策协议
         */
        private String privacyUrl;

        public String getUsageUrl() {
            return usageUrl;
        }

        public String getInvoiceUrl() {
            return invoiceUrl;
        }

        public String getCrmUrl() {
            return crmUrl;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        /**
         * getBaseUrlIfSet is called only for its side effect of installing the online default, so
         * the switch below has an environment; its return value is discarded.
         */
        private ProtocolUrls() {

            if (null == environmentConfig) {
                getBaseUrlIfSet();
            }
            switch (environmentConfig.envType) {
                case EnvType.ENV_ONLINE:
                // The default label shares the online case, so ENV_GRAY, ENV_LOCAL or any unknown
                // type gets the online URLs.
                default:
                    crmUrl = "https://awp.company.example/sjst/fe.dxs-h5s/dxs-protocol-crm/index.html";
                    privacyUrl = "https://awp.company.example/sjst/fe.dxs-h5s/dxs-protocol-privacy/index.html";
                    usageUrl = "https://awp.company.example/sjst/fe.dxs-h5s/dxs-protocol-usage/index.html";
                    // The invoice URL follows the current base URL, so it changes with the server
                    // host, while the other three are fixed per environment.
                    invoiceUrl = getBaseUrl() + "dxs-app-web/page/InvoiceAgreement";
                    break;
                // ENV_MOCK falls through to the staging URLs.
                case EnvType.ENV_MOCK:
                case EnvType.ENV_STAGING:
                    crmUrl = "http://awp.hfe.st.company.example/sjst/fe.dxs-h5s/dxs-protocol-crm/index.html";
                    privacyUrl = "http://awp.hfe.st.company.example/sjst/fe.dxs-h5s/dxs-protocol-privacy/index.html";
                    usageUrl = "http://awp.hfe.st.company.example/sjst/fe.dxs-h5s/dxs-protocol-usage/index.html";
                    invoiceUrl = getBaseUrl() + "dxs-app-web/page/InvoiceAgreement";
                    break;
                case EnvType.ENV_SANDBOX:
                    crmUrl = "http://test01.awp.hfe.test.company-internal.example/sjst/fe.dxs-h5s/dxs-protocol-crm/index.html";
                    privacyUrl = "http://test01.awp.hfe.test.company-internal.example/sjst/fe.dxs-h5s/dxs-protocol-privacy/index.html";
                    usageUrl = "http://test01.awp.hfe.test.company-internal.example/sjst/fe.dxs-h5s/dxs-protocol-usage/index.html";
                    invoiceUrl = getBaseUrl() + "dxs-app-web/page/InvoiceAgreement";
                    break;
            }
        }
    }

    public static String getWebAppUrl() {
        return getBaseUrl() + "dxs-app-web/";
    }

    /**
     * Created lazily and never rebuilt; environment changes after the first getProtocolUrls call
     * do not reach it.
     */
    private static ProtocolUrls protocolUrls;

    public static ProtocolUrls getProtocolUrls() {
        if (null == protocolUrls) {
            protocolUrls = new ProtocolUrls();
        }
        return protocolUrls;
    }


    public static String getBaseUrlIfSet() {
        return buildBaseUrl(false);
    }


    private static final String wechatAppIdPrimary = "YOUR_WECHAT_APP_ID";
    private static final String wechatAppIdSecondary = "YOUR_WECHAT_APP_ID_2";

    /**
     * Returns the primary id; concatenating "" leaves its value unchanged.
     */
    public static String getWechatAppId() {
        String wechatAppId = wechatAppIdPrimary;
        return wechatAppId + "";
    }


    /**
     * Double-checked creation locked on EnvironmentConfig.class; once set, the existing config is
     * returned untouched, whatever its type.
     */
    public static EnvironmentConfig ensureEnvironmentConfig() {
        if (null == environmentConfig) {
            synchronized (EnvironmentConfig.class) {
                if (null == environmentConfig) {
                    environmentConfig = new EnvironmentConfig();
                    // boss线上
                    environmentConfig.setServer(BOSS_HOST);
                    environmentConfig.setEnvType(EnvType.ENV_ONLINE);
                }
            }
        }
        return environmentConfig;
    }

    /**
     * 读取环境设置页 (EnvironmentActivity) 保存的环境, 应用启动时调用。
     * 没有保存过服务器地址时保持默认 (线上)。
     */
    public static void loadEnvironmentConfig(Context context) {
        // Same "posData" file that PosDataStore uses.
        SharedPreferences prefs = context.getSharedPreferences("posData", Context.MODE_PRIVATE);
        String server = prefs.getString(EnvironmentConfig.KEY_ENV_SERVER, null);
        // Only a non-empty server replaces environmentConfig; if those keys are missing, the type
        // falls back to ENV_ONLINE and the channel to 1. Otherwise the current value, which may
        // still be null, is kept.
        if (!TextUtils.isEmpty(server)) {
            environmentConfig = new EnvironmentConfig(prefs.getInt(EnvironmentConfig.KEY_ENV_TYPE, EnvType.ENV_ONLINE),
                    server, prefs.getInt(EnvironmentConfig.KEY_ENV_CHANNEL, 1));
        }
    }

    public static String getDownloadUrl() {
        return "http://www.vendor.example/vendor-official/page/order/download";
    }
}
