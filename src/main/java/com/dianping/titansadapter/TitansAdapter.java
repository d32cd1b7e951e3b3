/*
 * Defines what the native app implements so that the JS bridge handlers in this package can pass
 * work to it. Each handler fetches the adapter from TitansAdapterProvider. It calls
 * isNativeHandlerEnabled with its own id constant to choose its handler type. In exec it calls the
 * matching method below and passes itself as the callback, so the adapter answers through the
 * handler. The typed methods receive arguments already parsed into model params, while getLocation
 * and shareImage receive the raw argument JSON.
 */
package com.dianping.titansadapter;

import com.dianping.titans.js.JsHostCallback;
import com.dianping.titans.js.JsResult;
import com.dianping.titansmodel.BaseResult2;
import com.dianping.titansmodel.ChannelResult;
import com.dianping.titansmodel.CityResult;
import com.dianping.titansmodel.FingerprintResult;
import com.dianping.titansmodel.ImageDataResult;
import com.dianping.titansmodel.LoginResult;
import com.dianping.titansmodel.OrderResult;
import com.dianping.titansmodel.PhotosResult;
import com.dianping.titansmodel.PicKeysResult;
import com.dianping.titansmodel.SimpleResult;
import com.dianping.titansmodel.apimodel.AuthParams;
import com.dianping.titansmodel.apimodel.BusinessParams;
import com.dianping.titansmodel.apimodel.ImageCompressParams;
import com.dianping.titansmodel.apimodel.LocalIdParams;
import com.dianping.titansmodel.apimodel.LocalIdsParams;
import com.dianping.titansmodel.apimodel.PaymentParams;
import com.dianping.titansmodel.apimodel.PhotoPickerParams;
import com.dianping.titansmodel.apimodel.PreviewParams;
import com.dianping.titansmodel.apimodel.ShareParams;

import org.json.JSONObject;

/**
 * 用于Native接管js handler的执行和自定义js handler
 */
public interface TitansAdapter {
    /**
     * These are the id constants passed to isNativeHandlerEnabled. Each handler in this package
     * uses the one named after its action; for example, PayJsHandler passes PAY (17).
     */
    int API_ID_1 = 1;
    int API_ID_2 = 2;
    int API_ID_3 = 3;
    int API_ID_4 = 4;
    int API_ID_6 = 6;
    int BIND_JS = 7;
    int LOGIN = 8;
    int CHOOSE_IMAGE = 9;
    int DOWNLOAD_IMAGE = 10;
    int GET_LOCATION = 11;
    int STOP_LOCATING = 12;
    int GET_CITY_INFO = 13;
    int GET_USER_INFO = 14;
    int GET_FINGERPRINT = 15;
    int LOGOUT = 16;
    int PAY = 17;
    int PLAY_VOICE = 18;
    int PREVIEW_IMAGE = 19;
    int SHARE = 20;
    int SHARE_IMAGE = 21;
    int UPLOAD_PHOTO = 22;
    int API_ID_23 = 23;

    /**
     * This is a generic entry keyed by an id constant, with raw JSON arguments;
     * DefaultTitansAdapter makes it a no-op.
     */
    void execute(int apiId, JSONObject args, JsHostCallback<JsResult> callback);

    /**
     * Handlers call this with their id. A true result makes jsHandlerType return 1 instead of the
     * inherited value, or instead of 2 for PAY.
     */
    boolean isNativeHandlerEnabled(int id);

    boolean isNativeHandlerDisabled(int id);

    void login(JsHostCallback<BaseResult2> callback);

    void bindJs(AuthParams params, JsHostCallback<SimpleResult> callback);

    void downloadImage(ImageCompressParams params, JsHostCallback<ImageDataResult> callback);

    void chooseImage(PhotoPickerParams params, JsHostCallback<PhotosResult> callback);

    void getLocation(JSONObject args, JsHostCallback<JsResult> callback);

    /**
     * This method takes no callback, so StopLocatingJsHandler reports success itself right after
     * it returns.
     */
    void stopLocating();

    void getCityInfo(JsHostCallback<CityResult> callback);

    void getUserInfo(JsHostCallback<LoginResult> callback);

    void getFingerprint(BusinessParams params, JsHostCallback<FingerprintResult> callback);

    void logout(JsHostCallback<BaseResult2> callback);

    void pay(PaymentParams params, JsHostCallback<OrderResult> callback);

    void playVoice(LocalIdParams params, JsHostCallback<BaseResult2> callback);

    void previewImage(PreviewParams params, JsHostCallback<BaseResult2> callback);

    void share(ShareParams params, JsHostCallback<ChannelResult> callback);

    void shareImage(JSONObject args, JsHostCallback<ChannelResult> callback);

    void uploadPhoto(LocalIdsParams params, JsHostCallback<PicKeysResult> callback);
}
