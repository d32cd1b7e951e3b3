/*
 * Requests the ad frequency settings for a given install timestamp from the default API and
 * delivers the parsed response to the observer through RxRequest.request.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.AdFreqSettingResponse;

public class AdFreqSettingRequest extends NetConfig {
    public void fetchAdFreqSetting(ResultObserver<AdFreqSettingResponse> resultObserver, long installTimestamp) {
        new RxRequest<AdFreqSettingResponse>().request(getDefaultApi().getAdFreqSetting(installTimestamp), resultObserver);
    }
}
