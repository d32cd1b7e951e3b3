package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.response.ChainResponse;
import cn.quavedex.dxs.platform.unionid.DeviceUuid;

import io.reactivex.Observable;

public class ChainRequest extends NetConfig {

    public Observable<ChainResponse> fetchChain() {
        return getDefaultApi().getChain(DeviceUuid.getUuid());
    }

}
