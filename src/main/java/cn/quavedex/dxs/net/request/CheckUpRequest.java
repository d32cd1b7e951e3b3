/*
 * Two update-check calls, both sent through RxRequest.requestOnMainThread with false as the last
 * argument: checkUp sends the platform "ANDROID" plus the installed version name, while
 * checkUpVersion14 sends only the platform.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.CheckUpResponse;
import cn.quavedex.dxs.net.response.CheckUpResponse1_4;
import cn.quavedex.dxs.util.AppUtils2;

public class CheckUpRequest extends NetConfig {

    /**
     * 检查升级
     *
     * @param resultObserver
     */
    public void checkUp(ResultObserver<CheckUpResponse> resultObserver) {
        // The version name is read from the application instance on each call, so the request
        // always carries the running build's name.
        String versionName = AppUtils2.getVersionName(DxsApplication.getInstance());
        new RxRequest<CheckUpResponse>().requestOnMainThread(
                getDefaultApi().getVersionInfo("ANDROID", versionName),
                resultObserver, false);
    }

    /**
     * 检查升级
     *
     * @param resultObserver
     */
    public void checkUpVersion14(ResultObserver<CheckUpResponse1_4> resultObserver) {
        new RxRequest<CheckUpResponse1_4>().requestOnMainThread(
                getDefaultApi().getVersionInfo1_4("ANDROID"),
                resultObserver, false);
    }

}
