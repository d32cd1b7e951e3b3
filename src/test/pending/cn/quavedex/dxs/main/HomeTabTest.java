package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.ServiceListActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.fragments.HomePageTwoFragment;

/** The home tab shows the server's shop name and business brief; pull to refresh reloads; its rows' clicks reach their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeTabTest {

    @Before
    public void loggedIn() throws Exception {
        MainScreenBackend.start();
        MainScreenBackend.login("13800000001", "10001");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersDataAndPullToRefreshReloads() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreenBackend.waitUntil(() -> main.findViewById(R.id.tv_actual_money) != null
                && !"--".equals(text(main, R.id.tv_actual_money)));
        assertEquals("老街面馆(人民路店)", text(main, R.id.tv_home_title));
        String before = text(main, R.id.tv_actual_money);

        JsonObject business = MainScreenBackend.server.state().mainScreen().getAsJsonObject("business").getAsJsonObject("10001");
        synchronized (MainScreenBackend.server.state()) {
            business.addProperty("receiveMoney", 4321.0);
        }
        HomePageTwoFragment home = (HomePageTwoFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomePageTwoFragment.class.getName());
        home.setRefreshing(false);
        MainScreenBackend.waitUntil(() -> !before.equals(text(main, R.id.tv_actual_money)));
        assertEquals(true, text(main, R.id.tv_actual_money).contains("4"));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreenBackend.waitUntil(() -> main.findViewById(R.id.item_more) != null);
        main.findViewById(R.id.item_more).performClick();
        Intent articles = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), articles.getComponent().getClassName());

        main.findViewById(R.id.rl_actual_data).performClick();
        Intent daily = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewJSBridgeActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("每日经营", daily.getStringExtra("title"));

        main.findViewById(R.id.chat1_layout).performClick();
        assertEquals("盈亏红线", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }
}
