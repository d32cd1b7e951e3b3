package cn.quavedex.dxs.knb;

import cn.quavedex.dxs.imagepicker.ChooseImageHelper;

import com.dianping.titans.js.JsHostCallback;
import com.dianping.titans.js.JsResult;
import com.dianping.titansadapter.DefaultTitansAdapter;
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
 * 店小算的网页桥适配: 选图走 app 自己的图片选择器, app 不提供的能力回答 fail
 */
public class DxsJsHandler extends DefaultTitansAdapter {
    static final String NOT_SUPPORTED = "not supported";

    private static <T extends BaseResult2> void notSupported(JsHostCallback<T> callback, T result) {
        result.status = "fail";
        result.errorMsg = NOT_SUPPORTED;
        callback.failCallback(result);
    }

    @Override
    public void chooseImage(PhotoPickerParams params, JsHostCallback<PhotosResult> callback) {
        new ChooseImageHelper(params, callback).chooseImage();
    }

    @Override
    public void login(JsHostCallback<BaseResult2> callback) {
        notSupported(callback, new BaseResult2());
    }

    @Override
    public void bindJs(AuthParams params, JsHostCallback<SimpleResult> callback) {
        notSupported(callback, new SimpleResult());
    }

    @Override
    public void downloadImage(ImageCompressParams params, JsHostCallback<ImageDataResult> callback) {
        notSupported(callback, new ImageDataResult());
    }

    @Override
    public void getCityInfo(JsHostCallback<CityResult> callback) {
        notSupported(callback, new CityResult());
    }

    @Override
    public void getUserInfo(JsHostCallback<LoginResult> callback) {
        notSupported(callback, new LoginResult());
    }

    @Override
    public void getFingerprint(BusinessParams params, JsHostCallback<FingerprintResult> callback) {
        notSupported(callback, new FingerprintResult());
    }

    @Override
    public void logout(JsHostCallback<BaseResult2> callback) {
        notSupported(callback, new BaseResult2());
    }

    @Override
    public void pay(PaymentParams params, JsHostCallback<OrderResult> callback) {
        notSupported(callback, new OrderResult());
    }

    @Override
    public void playVoice(LocalIdParams params, JsHostCallback<BaseResult2> callback) {
        notSupported(callback, new BaseResult2());
    }

    @Override
    public void previewImage(PreviewParams params, JsHostCallback<BaseResult2> callback) {
        notSupported(callback, new BaseResult2());
    }

    @Override
    public void share(ShareParams params, JsHostCallback<ChannelResult> callback) {
        notSupported(callback, new ChannelResult());
    }

    @Override
    public void shareImage(JSONObject args, JsHostCallback<ChannelResult> callback) {
        notSupported(callback, new ChannelResult());
    }

    @Override
    public void getLocation(JSONObject args, JsHostCallback<JsResult> callback) {
        notSupported(callback, new JsResult());
    }

    @Override
    public void uploadPhoto(LocalIdsParams params, JsHostCallback<PicKeysResult> callback) {
        notSupported(callback, new PicKeysResult());
    }
}
