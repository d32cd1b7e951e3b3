package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.ImageViewActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;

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
    public void localPageLoadsFromAssets() {
        WebViewJSBridgeActivity page = open("file:///android_asset/h5/aboutUs.html", "关于我们", true);
        WebView webView = (WebView) page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/h5/aboutUs.html", shadowOf(webView).getLastLoadedUrl());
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
}
