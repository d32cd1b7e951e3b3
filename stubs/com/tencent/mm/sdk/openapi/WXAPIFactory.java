// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): creates the channel to the (simulated) WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new SimulatedWeChat(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new SimulatedWeChat(context, appId);
    }
}
