package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 远程配置
 */
public class ConfigResponse extends BaseResponse {
    private RemoteConfig data;

    public RemoteConfig getData() {
        return data;
    }

    public static class RemoteConfig {
        /**
         * 1 开启 HttpDNS
         */
        private int HTTPDNS;

        public int getHTTPDNS() {
            return HTTPDNS;
        }
    }
}
