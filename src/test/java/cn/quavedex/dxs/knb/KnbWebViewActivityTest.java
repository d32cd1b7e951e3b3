package cn.quavedex.dxs.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.knb.jshandler.ScanQRCodeJsHandler;
import cn.quavedex.dxs.qrcode.activity.CaptureActivity;
import cn.quavedex.dxs.qrcode.camera.CameraManager2;
import cn.quavedex.dxs.qrcode.decoding.InactivityTimer;

import com.dianping.titans.js.JsHandlerRegistry;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sankuai.meituan.android.knb.KNBWebFragment;
import com.sankuai.meituan.android.knb.KnbFacade;
import com.sankuai.meituan.android.knb.impl.DefaultNetworkConfig;
import com.sankuai.titans.protocol.services.statisticInfo.TimingStatistics;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;

/** 网页容器: 打开 app 自己的页面 (带 app 的 user agent 与 token cookie), 拒绝白名单外的页面; 页面的扫码调用把扫到的文字带回页面。 */
@RunWith(RobolectricTestRunner.class)
public class KnbWebViewActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend(null);
    private String token;

    @Before
    public void setUp() throws Exception {
        token = TestBackend.login(backend.server, TestBackend.OWNER);
        // 隐私同意之后 DxsApplication.initKnb 做的初始化
        Application app = RuntimeEnvironment.getApplication();
        KnbFacade.init(app, new KnbUrlWhitelist(), new DefaultNetworkConfig(), new DxsJsHandler(), "px_dxs", 196, new KnbContextProvider(app));
        JsHandlerRegistry.registerJsHandler("scanQRCode", ScanQRCodeJsHandler.class);
    }

    @After
    public void tearDown() {
        CameraManager2.setPicture(null);
    }

    /** 与 FunctionPresenter 一样经 KnbContextProvider.KNB_SCHEME_URL 打开 */
    private static KnbWebViewActivity open(String page) {
        Uri link = Uri.parse(KnbContextProvider.KNB_SCHEME_URL).buildUpon().appendQueryParameter("url", page).build();
        KnbWebViewActivity activity = Robolectric.buildActivity(KnbWebViewActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheAppsPageWithItsUserAgentAndTokenCookie() {
        KnbWebViewActivity activity = open("https://localhost/market");
        WebView web = activity.findViewById(R.id.layout_webview);
        assertEquals("https://localhost/market?hotelId=10001&future=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString(), web.getSettings().getUserAgentString().contains(" Android/") && web.getSettings().getUserAgentString().contains("px_dxs/2.17.5"));
        assertTrue(CookieManager.getInstance().getCookie("https://localhost/market").contains("VALIDATE-TOKEN=" + token));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_title_bar).getVisibility());

        // 标题栏的返回: 网页没有可后退的历史, 关闭页面
        activity.findViewById(R.id.web_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAPageOutsideTheWhitelist() {
        KnbWebViewActivity activity = open("https://pages.example.com/x");
        WebView web = activity.findViewById(R.id.layout_webview);

        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_error_image).getVisibility());
    }

    @Test
    public void refusesALocalFile() {
        KnbWebViewActivity activity = open("file:///sdcard/x.html");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_error_image).getVisibility());
    }

    @Test
    public void serviceCentreFromTheHomeOpensInTheContainer() throws Exception {
        // 首页 (一个 Activity) 点服务中心图标
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ServerCenterHelper.INSTANCE.gotoServerCenterFromHome(home);
        Intent[] link = new Intent[1];
        TestBackend.await(() -> (link[0] = shadowOf(home).getNextStartedActivity()) != null);
        KnbWebViewActivity activity = Robolectric.buildActivity(KnbWebViewActivity.class, link[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(R.id.layout_webview);

        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(ServerCenterHelper.INSTANCE.getServerCenterUrl() + "saas_zhuanyezhinengfuwu_home_dianxiaosuanapp"));
        assertEquals(View.GONE, activity.findViewById(R.id.web_error_image).getVisibility());
    }

    /** KNB 的网页 Fragment: 显示时页面恢复; 切到别的 app (停止) 页面仍在; Fragment 销毁时才释放页面 */
    @Test
    public void knbWebFragmentResumesItsPageAndReleasesItOnlyAtDestroy() {
        Bundle args = new Bundle();
        args.putString("url", "https://localhost/market");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment fragment = Fragment.instantiate(host.get(), KNBWebFragment.class.getName(), args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = fragment.getView().findViewById(R.id.layout_webview);
        assertTrue(shadowOf(web).wasOnResumeCalled());

        host.pause().stop();
        assertFalse(shadowOf(web).wasDestroyCalled());
        host.destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    /** KNB 的网页 Fragment 收到宿主转来的返回键: 网页有历史就后退, 没有就关闭页面 */
    @Test
    public void knbWebFragmentBackGoesBackInThePageThenClosesIt() {
        Bundle args = new Bundle();
        args.putString("url", "https://localhost/market");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        KNBWebFragment fragment = (KNBWebFragment) Fragment.instantiate(host.get(), KNBWebFragment.class.getName(), args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = fragment.getView().findViewById(R.id.layout_webview);
        // 页面里点开了第二页
        shadowOf(web).pushEntryToHistory("https://localhost/market");
        shadowOf(web).pushEntryToHistory("https://localhost/market/orders");

        fragment.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(host.get().isFinishing());
        fragment.onBackPressed();
        assertTrue(host.get().isFinishing());
    }

    /** 页面耗时的 JSON: 每段耗时写在自己的键下 */
    @Test
    public void timingJsonWritesEachDurationUnderItsOwnKey() {
        String json = new TimingStatistics("p1", "market", "https://localhost/market", 100, 250, 300, 420).toJson();
        assertTrue(json, json.contains("\"beforeExecTime\":50") && json.contains("\"duringExecTime\":150"));
    }

    private static Bitmap qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** 页面的 js://_ 调用: WebView 把 prompt 交给容器的 chrome client */
    private static void pageCalls(WebView web, String message) throws Exception {
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class[]{receiverType}, (p, m, a) -> null);
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class, ReflectionHelpers.ClassParameter.from(receiverType, receiver));
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", result);
    }

    @Test
    public void scanQRCodeCallFromThePageAnswersTheScannedText() throws Exception {
        KnbWebViewActivity activity = open("https://localhost/market");
        WebView web = activity.findViewById(R.id.layout_webview);

        pageCalls(web, "js://_?method=scanQRCode&args=%7B%7D&callbackId=5");
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // 相机 (替身) 对着一张二维码图片
        CameraManager2.setPicture(qrPicture("DXS-TABLE-8"));
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ((SurfaceHolder.Callback) scanner).surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
        for (int i = 0; i < 200 && !scanner.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CameraManager2.FRAME_INTERVAL_MS));
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:") && answer.contains("('5',{\"status\":\"success\",\"result\":\"DXS-TABLE-8\"})"));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // 再扫一次, 对着没有码的图片: 到无操作时限关闭, 只有这一次调用收到 fail (上一次已回答过)
        pageCalls(web, "js://_?method=scanQRCode&args=%7B%7D&callbackId=6");
        scan = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CameraManager2.setPicture(blank);
        scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ((SurfaceHolder.Callback) scanner).surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(InactivityTimer.INACTIVITY_DELAY_SECONDS));
        assertTrue(scanner.isFinishing());
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("('6',{\"status\":\"fail\""));
    }

    @Test
    public void aMethodNoHandlerServesIsAnsweredAsFailed() throws Exception {
        WebView web = open("https://localhost/market").findViewById(R.id.layout_webview);
        pageCalls(web, "js://_?method=openMiniProgram&callbackId=44");

        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("('44',{\"status\":\"fail\"") && answer.contains("\"errorMsg\":\"not supported\""));
    }
}
