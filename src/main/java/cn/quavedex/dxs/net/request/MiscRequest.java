/*
 * Sends a new picture and nickname to modifyUserInfo and passes the BaseResponse to the observer
 * through RxRequest.request.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;

public class MiscRequest extends NetConfig {

    public void updateRecord(String picture, String nickname, ResultObserver<BaseResponse> resultObserver) {
        new RxRequest<BaseResponse>().request(getDefaultApi().modifyUserInfo(picture, nickname), resultObserver);
    }

}
