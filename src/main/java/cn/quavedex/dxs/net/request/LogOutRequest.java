/*
 * Two sign-out calls through RxRequest.request: logOutUser sends a shop id to logout and delivers
 * a LogOutRespnse, while logOut calls logoff with no arguments and delivers a BaseResponse.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.LogOutRespnse;

public class LogOutRequest extends NetConfig {

    public void logOutUser(String shopId,ResultObserver<LogOutRespnse> resultObserver) {
        new RxRequest<LogOutRespnse>().request(getDefaultApi().logout(shopId), resultObserver);
    }

    public void logOut(ResultObserver<BaseResponse> resultObserver) {
        new RxRequest<BaseResponse>().request(getDefaultApi().logoff(), resultObserver);
    }
}
