/*
 * Fetches discussion user info for one hotel id from the default API and delivers the result to
 * the observer through RxRequest.request.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.DiscussionUserInfoResponse;

public class DiscussionUserRequest extends NetConfig {

    public void fetchDiscussionUserInfo(String hotelId, ResultObserver<DiscussionUserInfoResponse> resultObserver) {
        new RxRequest<DiscussionUserInfoResponse>().request(getDefaultApi().getDiscussionUserInfo(hotelId), resultObserver);
    }


}
