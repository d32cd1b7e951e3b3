/*
 * Receives WeChat SDK callbacks for login authorization and sharing, turns them into app state and
 * events, then closes itself. A successful login response carries a code that ShopRequest
 * exchanges for the user's WeChat profile. That profile is then bound to the phone number of the
 * saved login, and the bind result is written to LoginSession and PosDataCache and announced with
 * an AuthResultEvent. Share outcomes are posted as WechatShareEvent values, and every response is
 * first broadcast as a weixinshare intent. exit posts a failed AuthResultEvent before closing,
 * while exitOnly only closes.
 */
package cn.quavedex.dxs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import cn.quavedex.dxs.bean.BindWechatBean;
import cn.quavedex.dxs.bean.HotelInfoBean;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.eventbean.AuthResultEvent;
import cn.quavedex.dxs.eventbean.WechatShareEvent;
import cn.quavedex.dxs.net.SimpleResultObserver;
import cn.quavedex.dxs.net.request.ShopRequest;
import cn.quavedex.dxs.net.response.BindWechatResponse;
import cn.quavedex.dxs.net.response.WXUserInfoResponse;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.ToastUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录与分享的回调类
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    /**
     * Set in getWXUserInfo and reused by bindWechat, so binding can only run after a profile
     * request has been made.
     */
    private ShopRequest shopRelatedRequest;

    /**
     * Compared against baseResp.getType() to tell login responses apart from share responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    /**
     * 获取微信用户信息
     */
    private void getWXUserInfo(String token) {
        shopRelatedRequest = new ShopRequest();
        // The authorization code from onResp arrives here as token.
        shopRelatedRequest.fetchWechatUserInfo(token, new SimpleResultObserver<WXUserInfoResponse>() {
            @Override
            public void onResult(WXUserInfoResponse userInfo, int responseCode) {
                LogUtil.error(userInfo + " responseCode : " + responseCode);
                // A null response, or one without data, counts as a failed login and goes through
                // loginError.
                if (userInfo != null && userInfo.data != null) {
                    bindWechat(userInfo);
                } else {
                    loginError();
                }
            }

            @Override
            public void onError(Throwable t) {
                loginError();
            }
        });
    }

    /**
     * 登录微信
     */
    private void bindWechat(final WXUserInfoResponse userInfo) {
        // Binding needs the phone number of a saved login; if no login is saved, no request is
        // sent and no event is posted.
        LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(getApplicationContext());
        if (loginInfoBean != null) {
            String phone = loginInfoBean.getPhoneNum();
            shopRelatedRequest.bindWechat(phone, userInfo.data.getOpenid(), userInfo.data.getUnionid(), userInfo.data.getNickname(), userInfo.data.getHeadimgurl(), new SimpleResultObserver<BindWechatResponse>() {
                @Override
                public void onError(Throwable t) {
                    LogUtil.error("bindWechat error: " + t.getMessage());
                    // A ClientErrorException's message is posted in an AuthResultEvent with
                    // success false and the second flag true, and the activity closes without
                    // exit's extra event; other errors go through exit.
                    if (t instanceof ClientErrorException) {
                        EventBus.getDefault().post(new AuthResultEvent(false, true, t.getMessage()));
                        WXEntryActivity.this.finish();
                    } else {
                        exit();
                    }
                }

                @Override
                public void onResult(BindWechatResponse bindWechatResponse, int responseCode) {
                    LogUtil.error("bindWechatResponse onResponse : " + bindWechatResponse);
                    if (bindWechatResponse != null) {
                        //直接获取信息
                        BindWechatBean bindWechatBean = bindWechatResponse.getData();
                        if (bindWechatBean != null) {
                            //保存店名和地址
                            PosDataCache.getInstance(getBaseContext()).putString("hotelName", bindWechatBean.getHotelName());
                            PosDataCache.getInstance(getBaseContext()).putString("hotelAddress", bindWechatBean.getHotelAddress());
                            if (bindWechatBean.getListHotelInfo() != null) {
                                for (HotelInfoBean hotelInfoBean : bindWechatBean.getListHotelInfo()) {
                                    if (bindWechatBean.getHotelName().equals(hotelInfoBean.getSubname())
                                            && bindWechatBean.getHotelId().equals(hotelInfoBean.getHotelId())) {
                                        //是本店
                                        PosDataCache.getInstance(getBaseContext()).putString("hotelAddress", hotelInfoBean.getAddress());
                                    }
                                }
                            }
                            //保存完成
                            //判断店铺列表
                            List<HotelInfoBean> listHotel = bindWechatBean.getListHotelInfo();
                            // Loaded again from LoginSession, updated field by field below and
                            // saved back as a whole.
                            LoginInfoBean loginInfoBean1 = LoginSession.getLoginInfo(getApplicationContext());
                            // The bound-hotel flag becomes 0 for a null or empty hotel list and 1
                            // otherwise.
                            if (listHotel == null || listHotel.size() == 0) {
                                //没有店铺，那么就是没有绑定店铺
                                LoginSession.saveHotelBind(getApplicationContext(), "");
                                loginInfoBean1.setIsBindHotel(0);
                            } else {
                                LoginSession.saveHotelBind(getApplicationContext(), "");
                                loginInfoBean1.setIsBindHotel(1);
                            }
                            // The token and hotel id are stored both as separate session entries
                            // and inside the saved login bean.
                            LoginSession.saveToken(getApplicationContext(), bindWechatBean.getToken());
                            LoginSession.saveHotelId(getApplicationContext(), bindWechatBean.getHotelId());
                            loginInfoBean1.setToken(bindWechatBean.getToken());
                            //获取头像
                            loginInfoBean1.setPicture(userInfo.data.getHeadimgurl());
                            loginInfoBean1.setIsBindWechat(1);
                            loginInfoBean1.setHotelName(bindWechatBean.getHotelName());
                            loginInfoBean1.setHotelId(bindWechatBean.getHotelId());
                            //保存登录信息
                            LoginSession.saveLoginInfoBean(getApplicationContext(), loginInfoBean1);
                            //登录成功回调
                            EventBus.getDefault().post(new AuthResultEvent(true, true));
                            // exitOnly rather than exit, so listeners receive only the success
                            // event posted just before.
                            exitOnly();
                        } else {
                            LogUtil.error("BindWechatBean data is null");
                            exit();
                        }
                    } else {
                        exit();
                    }
                }
            });
        } else {
            LogUtil.error("userInfo is null");
        }

    }

    /**
     * onCreate初始化
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Requested before any content is added, as requestWindowFeature requires; no layout is
        // set, because the activity only receives the callback.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Confield.REDLINE_URL is passed as the app id, and true asks the SDK to check the app
        // signature; handleIntent then routes the launching intent to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, Confield.REDLINE_URL, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.errorConsoleOnly("requestCode = " + requestCode
                + " , resultCode = " + resultCode + " , data = " + data);
    }


    /**
     * 微信回调方法
     */
    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.error("onReq : " + baseReq);
    }

    /**
     * Used for failed or cancelled authorization and failed profile fetches; it toasts, then exit
     * posts a failed AuthResultEvent and closes.
     */
    public void loginError() {
        ToastUtils.showShort(getApplicationContext(), "");
        exit();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Runs before any branching, so weixinshare receivers get the raw errCode for login and
        // share responses alike, including codes that reach default.
        notifyShareCallBack(baseResp);
        // An errCode or response type that is not listed here only sends that broadcast and leaves
        // the activity open.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:/* 正确返回码 */
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // Login responses are SendAuth.Resp; their code field is what
                        // getWXUserInfo exchanges for the profile.
                        SendAuth.Resp authReq = (SendAuth.Resp) baseResp;
                        String code = authReq.code;
                        LogUtil.error("onResp code received");
                        getWXUserInfo(code);//拿code请求用户信息并且登录
                        break;
                    // Share results post WechatShareEvent with 5 for success, 7 for cancel and 6
                    // for denied or common errors, and close without any AuthResultEvent.
                    case RETURN_MSG_TYPE_SHARE:
                        EventBus.getDefault().post(new WechatShareEvent(5));//分享成功
                        exitOnly();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消事件
                if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    loginError();
                } else if (baseResp.getType() == RETURN_MSG_TYPE_SHARE) {
                    EventBus.getDefault().post(new WechatShareEvent(7));
                    exitOnly();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝授权错误
            case BaseResp.ErrCode.ERR_COMM://普通错误类型
                if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    loginError();
                } else if (baseResp.getType() == RETURN_MSG_TYPE_SHARE) {
                    EventBus.getDefault().post(new WechatShareEvent(6));
                    exitOnly();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts AuthResultEvent(false, false) so login listeners learn of the failure, then closes
     * without a transition animation.
     */
    private void exit() {
        EventBus.getDefault().post(new AuthResultEvent(false, false));
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Closes without an animation and posts nothing; used when an event was already posted or when
     * only a share finished.
     */
    private void exitOnly() {
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused,
        // and the new intent is dispatched as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Sends the errCode in the result extra with action weixinshare, limited to this app's package
     * by setPackage.
     */
    private void notifyShareCallBack(BaseResp baseResp) {
        Intent intent = new Intent();
        intent.setAction("weixinshare");
        intent.setPackage(getPackageName());
        intent.putExtra("result", baseResp.errCode);
        sendBroadcast(intent);
    }
}
