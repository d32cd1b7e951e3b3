/*
 * Holds a host and path pair and hands out ApiService instances. getDefaultApi returns the one
 * from ApiManager, while createApi builds a new one on each call for the host argument, which need
 * not match the host field.
 */
package cn.quavedex.dxs.base;

import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.net.ApiService;
import cn.quavedex.dxs.network.NetworkManager;

public class NetConfig {

    public String host;
    public String path;

    public ApiService getDefaultApi() {
        return ApiManager.getApiService();
    }

    public NetConfig(String host, String path) {
        this.host = host;
        this.path = path;
    }

    public NetConfig() {
    }

    public ApiService createApi(String host) {
        return new NetworkManager(host).createService(ApiService.class);
    }

}
