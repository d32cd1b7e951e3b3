/*
 * Lazily builds one shared holder for three HTTP service proxies and hands them out through static
 * getters. Each proxy comes from NetworkManager.getInstance().createService, called with that
 * proxy's interface class. Every getter goes through obtainInstance, so the first call to any
 * getter creates all three proxies at once.
 */
package cn.quavedex.dxs.net;

import cn.quavedex.dxs.api.home.HomeService;
import cn.quavedex.dxs.api.train.TrainService;

public class ApiManager {
    private ApiService apiService;
    private HomeService homeApi;
    private TrainService trainApi;

    private ApiManager() {
        apiService = cn.quavedex.dxs.network.NetworkManager
                .getInstance().createService(ApiService.class);
        homeApi = cn.quavedex.dxs.network.NetworkManager
                .getInstance().createService(HomeService.class);
        trainApi = cn.quavedex.dxs.network.NetworkManager
                .getInstance().createService(TrainService.class);
    }


    public static ApiService getApiService() {
        return obtainInstance().apiService;
    }

    public static HomeService getHomeApi() {
        return obtainInstance().homeApi;
    }

    private static ApiManager instance;

    /**
     * Synchronized so that threads calling for the first time at once cannot construct two
     * instances.
     */
    private static synchronized ApiManager obtainInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public static TrainService getTrainApi() {
        return obtainInstance().trainApi;
    }
}
