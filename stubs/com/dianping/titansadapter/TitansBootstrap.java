// Stand-in for the Titans SDK's start-up (TitansBootstrap), which the tree lacks: keeps the app adapter and registers the bundled bridge handlers.
package com.dianping.titansadapter;

import android.content.Context;

import com.dianping.titans.js.JsHandlerRegistry;
import com.dianping.titans.js.TitansAdapterProvider;

public final class TitansBootstrap {
    // handler 按类名注册, 创建时才加载
    private static String cacheDir;

    public static void init(Context context, String cacheDirName, TitansAdapter adapter) {
        cacheDir = cacheDirName;
        TitansAdapterProvider.setAdapter(adapter);
        registerDefaults();
    }

    public static void initLegacy(Context context, String cacheDirName, TitansAdapter adapter) {
        init(context, cacheDirName, adapter);
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    private static void registerDefaults() {
        JsHandlerRegistry.registerJsHandler("toast", "com.dianping.titans.js.jshandler.ToastJsHandler");
        JsHandlerRegistry.registerJsHandler("subscribe", "com.dianping.titans.js.jshandler.SubscribeJsHandler");
        JsHandlerRegistry.registerJsHandler("unsubscribe", "com.dianping.titans.js.jshandler.UnsubscribeJsHandler");
        JsHandlerRegistry.registerJsHandler("bind", "com.dianping.titansadapter.js.BindJsHandler");
        JsHandlerRegistry.registerJsHandler("login", "com.dianping.titansadapter.js.LoginJsHandler");
        JsHandlerRegistry.registerJsHandler("logout", "com.dianping.titansadapter.js.LogoutJsHandler");
        JsHandlerRegistry.registerJsHandler("chooseImage", "com.dianping.titansadapter.js.ChooseImageJsHandler");
        JsHandlerRegistry.registerJsHandler("downloadImage", "com.dianping.titansadapter.js.DownloadImageJsHandler");
        JsHandlerRegistry.registerJsHandler("previewImage", "com.dianping.titansadapter.js.PreviewImageJsHandler");
        JsHandlerRegistry.registerJsHandler("uploadPhoto", "com.dianping.titansadapter.js.UploadPhotoJsHandler");
        JsHandlerRegistry.registerJsHandler("getLocation", "com.dianping.titansadapter.js.GetLocationJsHandler");
        JsHandlerRegistry.registerJsHandler("stopLocating", "com.dianping.titansadapter.js.StopLocatingJsHandler");
        JsHandlerRegistry.registerJsHandler("getCityInfo", "com.dianping.titansadapter.js.GetCityInfoJsHandler");
        JsHandlerRegistry.registerJsHandler("getUserInfo", "com.dianping.titansadapter.js.GetUserInfoJsHandler");
        JsHandlerRegistry.registerJsHandler("getFingerprint", "com.dianping.titansadapter.js.GetFingerprintJsHandler");
        JsHandlerRegistry.registerJsHandler("pay", "com.dianping.titansadapter.js.PayJsHandler");
        JsHandlerRegistry.registerJsHandler("playVoice", "com.dianping.titansadapter.js.PlayVoiceJsHandler");
        JsHandlerRegistry.registerJsHandler("share", "com.dianping.titansadapter.js.ShareJsHandler");
        JsHandlerRegistry.registerJsHandler("shareImage", "com.dianping.titansadapter.js.ShareImageJsHandler");
    }
}
