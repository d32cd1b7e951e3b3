/*
 * Sends the login-related calls through the default API. Each public method first passes its JSON
 * payload and an operation tag to SecretHelper.encode. Only inside the encode callback does it
 * build the Observable from the encoded string and hand it, with the caller's observer, to a new
 * RxRequest. No method returns anything, so results and failures reach the caller only through the
 * observer. If the callback never fires, no request is built. Values such as the nonce are
 * captured by the callbacks and sent alongside the encoded data.
 */
package cn.quavedex.dxs.net.request;

import android.content.Context;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.helper.SecretHelper;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.response.LoginInfoResponse;
import cn.quavedex.dxs.net.response.SmsCodeResponse;
import cn.quavedex.dxs.platform.unionid.DeviceUuid;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.StringUtils;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class LoginRequest extends NetConfig {

    /**
     * The context is final because the callback reads it later, when it builds the device id from
     * the MAC address.
     */
    public void uploadAppInfo(final Context context, String dataJson, final ResultObserver<Object>
            observer) {
        SecretHelper.INSTANCE.encode(dataJson, "appInfo", new SecretHelper.CipherResultCallback() {
            @Override
            public void onResult(String secretData) {
                // uId is a digest of the device UUID, the MAC address and a fixed suffix. It stays
                // the same across calls from one device for as long as those two inputs do not
                // change.
                String uId = StringUtils.digest(DeviceUuid.getUuid() + AppUtils2.getMacAddress(context)
                        + "DXS");
                String manufacturer = AppUtils2.getManufacturer();
                String brand = AppUtils2.getModel();
                // The channel id is read from the application instance, not from the context
                // passed in.
                String channelCode = AppUtils2.getChannelId(DxsApplication.getInstance());
                String buildApi = String.valueOf(AppUtils2.getSdkVersion());

                // The third argument and the trailing string are fixed constants, sent unchanged
                // with every upload.
                Observable<Object> observable = getDefaultApi().addAppInfo(uId, secretData,
                        "1", manufacturer, brand, channelCode, buildApi, "2.17.5");

                new RxRequest<Object>().request(observable, observer);
            }
        });

    }

    /**
     * Only the encoded payload and the nonce are sent. The parsed LoginInfoResponse is delivered
     * through the observer.
     */
    public void login(String dataJson, final String nonce, final ResultObserver<LoginInfoResponse> observer) {
        SecretHelper.INSTANCE.encode(dataJson, "login", new SecretHelper.CipherResultCallback() {
            @Override
            public void onResult(String secretData) {
                Observable<LoginInfoResponse> observable = getDefaultApi().login(secretData, nonce);
                new RxRequest<LoginInfoResponse>().request(observable, observer);
            }
        });

    }

    /**
     * No nonce is sent, and the observer gets the raw ResponseBody rather than a parsed response
     * class.
     */
    public void getVerificationCode(String dataJson, final ResultObserver<ResponseBody> observer) {
        SecretHelper.INSTANCE.encode(dataJson, "getVerificationCode", new SecretHelper.CipherResultCallback() {
            @Override
            public void onResult(String secretData) {
                Observable<ResponseBody> observable = getDefaultApi().getVerificationCode(secretData);
                new RxRequest<ResponseBody>().request(observable, observer);
            }
        });

    }

    /**
     * The encode tag is "getSMSCode", and the request goes to the getSmsCodeVerify endpoint
     * together with the captured nonce.
     */
    public void getSmsCode(String dataJson, final String nonce, final ResultObserver<SmsCodeResponse> observer) {
        SecretHelper.INSTANCE.encode(dataJson, "getSMSCode", new SecretHelper.CipherResultCallback() {
            @Override
            public void onResult(String secretData) {
                Observable<SmsCodeResponse> observable = getDefaultApi().getSmsCodeVerify(secretData, nonce);
                new RxRequest<SmsCodeResponse>().request(observable, observer);
            }
        });

    }
}
