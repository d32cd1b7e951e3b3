package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quavedex.dxs.activity.PresenterActivity;
import cn.quavedex.dxs.activity.SettingActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.activity.ServiceListActivity;

/** dxs://quavedex.cn/app/<name> opens its screen and the router finishes; an unknown name only finishes. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private PresenterActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(PresenterActivity.class, intent).setup().get();
    }

    @Test
    public void knownNamesOpenTheirScreenAndTheRouterFinishes() {
        PresenterActivity settings = open("dxs://quavedex.cn/app/settingCenter");
        assertEquals(SettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        PresenterActivity article = open("dxs://quavedex.cn/app/article");
        assertEquals(ServiceListActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        PresenterActivity about = open("dxs://quavedex.cn/app/about");
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewJSBridgeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/h5/aboutUs.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isLocal", false));
    }

    @Test
    public void unknownNameOpensNothingAndFinishes() {
        PresenterActivity router = open("dxs://quavedex.cn/app/noSuchPage");
        assertNull(shadowOf(router).getNextStartedActivity());
        assertTrue(router.isFinishing());
    }

    /** webpage 带分享标记却没给分享内容: 照样打开那页。 */
    @Test
    public void aWebpageMarkedForShareWithoutShareContentStillOpens() {
        PresenterActivity router = open("dxs://quavedex.cn/app/webpage?url=https%3A%2F%2Fquavedex.cn%2Fa.html&title=A&isShowShare=true");
        Intent web = shadowOf(router).getNextStartedActivity();
        assertEquals(WebViewJSBridgeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://quavedex.cn/a.html", web.getStringExtra("url"));
        assertTrue(router.isFinishing());
    }
}
