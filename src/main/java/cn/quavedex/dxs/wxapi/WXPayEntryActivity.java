/*
 * Receives WeChat pay results and rebroadcasts them inside the app as a GET_PAY_STATUS intent
 * whose isSuccess extra is "1" or "2", then closes. Responses of any type other than 5 are only
 * logged.
 */
package cn.quavedex.dxs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.util.LogUtil;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调方法
 */
public class WXPayEntryActivity extends Activity  implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

    	// Unlike WXEntryActivity, no signature-check flag is passed here.
    	api = WXAPIFactory.createWXAPI(this, Confield.REDLINE_URL);
        api.handleIntent(getIntent(), this);
	}

	//在微信处理完支付逻辑后跳转回调此函数
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	//接收微信请求信息
	@Override
	public void onReq(BaseReq req) {

		LogUtil.error("onReq : " + req);
	}

	//当调起微信支付后会把回调信息传递到onResp(),根据错误码判断支付结果
	@Override
	public void onResp(BaseResp resp) {
		// Serializes the whole response with Gson for the log.
		LogUtil.error("onResp : " + new Gson().toJson(resp));
		// 5: 支付回调类型
		if (resp.getType() == 5) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setAction("GET_PAY_STATUS");
			intent.setPackage(getPackageName());
			// errCode 0 reports "1", while -1 and -2 both report "2"; any other code finishes
			// without broadcasting, so receivers hear nothing.
			switch (resp.errCode){
				case 0:
					bundle.putString("isSuccess","1");
					intent.putExtras(bundle);
					sendBroadcast(intent);
					finish();
					break;
				case -1:
					bundle.putString("isSuccess","2");
					intent.putExtras(bundle);
					sendBroadcast(intent);
					finish();
					break;
				case -2:
					bundle.putString("isSuccess","2");
					intent.putExtras(bundle);
					sendBroadcast(intent);
					finish();
					break;
				default:
					finish();
					break;
			}
		}
	}
}
