/*
 * Asks the WeChat SDK whether WeChat is installed, creating an API object with a null app id on
 * each call; a null context gives false.
 */
package cn.quavedex.dxs.platform.share;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatShareChecker {

    public static boolean isWeChatInstalled(Context context) {
        if (context == null) {
            return false;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled();
    }
}
