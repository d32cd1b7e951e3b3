package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.ImageViewActivity;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.confield.Confield;

/** The web page screen shows the given title and loads the given url; a local page loads from assets. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJSBridgeActivityTest {

    private WebViewJSBridgeActivity open(String url, String title, boolean isLocal) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewJSBridgeActivity.class)
                .putExtra("id", "11366").putExtra("url", url).putExtra("title", title)
                .putExtra("type", "").putExtra("isLocal", isLocal);
        return Robolectric.buildActivity(WebViewJSBridgeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleAndLoadsTheUrl() {
        WebViewJSBridgeActivity page = open("https://localhost/ces-web/user/article/detail?id=11366", "文章详情", false);
        WebView webView = (WebView) page.findViewById(R.id.webview);
        assertEquals("https://localhost/ces-web/user/article/detail?id=11366", shadowOf(webView).getLastLoadedUrl());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> titles = new java.util.ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(titles, "文章详情", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
    }

    @Test
    public void localPagesLoadFromAssets() throws Exception {
        // 关于我们, 登录页的《用户协议》, 培训报名表的用户注册协议: 页面在 assets 里, 页面标题与标题栏一致
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        login.findViewById(R.id.tv_protocol).performClick();
        String[][] pages = {{Confield.ABOUT_US_URL, "关于我们"}, {shadowOf(login).getNextStartedActivity().getStringExtra("url"), "用户协议"},
                {Confield.REGISTER_PROTOCOL_URL, "用户注册协议"}};
        for (String[] p : pages) {
            WebViewJSBridgeActivity page = open(p[0], p[1], true);
            WebView webView = (WebView) page.findViewById(R.id.webview);
            assertEquals(p[0], shadowOf(webView).getLastLoadedUrl());
            try (InputStream in = page.getAssets().open(p[0].substring("file:///android_asset/".length()))) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>" + p[1] + "</title>"));
            }
        }
    }

    @Test
    public void thePagesShowImageOpensTheImageViewer() throws Exception {
        WebViewJSBridgeActivity page = open("https://localhost/ces-web/user/article/detail?id=11366", "文章详情", false);
        Object images = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("AndroidImages");
        // 页面脚本的调用: AndroidImages.showImage(["u1","u2"], 1)
        java.lang.reflect.Method showImage = images.getClass().getMethod("showImage", String[].class, int.class);
        showImage.setAccessible(true);
        showImage.invoke(images, new String[]{"u1", "u2"}, 1);

        Intent[] started = new Intent[1];
        cn.quavedex.dxs.TestBackend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ImageViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(java.util.Arrays.asList("u1", "u2"), started[0].getStringArrayListExtra("paths"));
        assertEquals(1, started[0].getIntExtra("index", -1));
    }

    @Test
    public void allShopsPagesAskForAllShops() {
        // 所有门店的页面 (如盈亏红线) 带全部分店标识打开: 页面地址带 hotelId=-1
        android.app.Activity shops = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        cn.quavedex.dxs.util.WebViewHelper.openWebView(shops, null,
                "https://localhost/dxs-web/page/redLine", "红线", Confield.ALL_SHOPS_FLAG, false);
        Intent intent = shadowOf(shops).getNextStartedActivity();
        WebViewJSBridgeActivity page = Robolectric.buildActivity(WebViewJSBridgeActivity.class, intent).setup().get();
        assertEquals("https://localhost/dxs-web/page/redLine?hotelId=-1&future=1",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
