package cn.quavedex.dxs.knb.jshandler;

import android.app.Activity;
import android.content.Intent;

import cn.quavedex.dxs.qrcode.CaptureConstants;
import cn.quavedex.dxs.qrcode.activity.CaptureActivity;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页桥 scanQRCode: 打开扫码页, 把扫到的文字回给网页
 */
public class ScanQRCodeJsHandler extends BaseJsHandler {
    public static final int REQUEST_SCAN = 0x5c01;

    @Override
    public void exec() {
        JsHost host = jsHost();
        if (host == null || host.getActivity() == null) {
            jsCallbackErrorMsg("no host");
            return;
        }
        Intent intent = new Intent(host.getActivity(), CaptureActivity.class);
        JSONObject args = jsBean().argsJson;
        if (args != null) {
            intent.putExtra(CaptureConstants.TITLE, args.optString("title"));
            intent.putExtra(CaptureConstants.CAPTURE_CONTENT, args.optString("tips"));
            intent.putExtra(CaptureConstants.SHOW_ALBUM, args.optBoolean("showAlbum", true));
        }
        host.startIntentForResult(intent, REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        String text = data == null ? null : data.getStringExtra(CaptureConstants.RESULT);
        if (resultCode != Activity.RESULT_OK || text == null) {
            jsCallbackErrorMsg("cancel");
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", "success");
            result.put("result", text);
        } catch (JSONException e) {
        }
        jsCallback(result);
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
