package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.ServiceListActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.dialog.ChangeShopBackDialog;
import cn.quavedex.dxs.dialog.DiagnosisStateDialog;
import cn.quavedex.dxs.view.HomeSmartRefreshLayout;

/** The home tab shows the server's shop name and business brief; pull to refresh reloads; its rows' clicks reach their screens. */
@RunWith(RobolectricTestRunner.class)
// 高屏: 首页四行都排得下
@Config(qualifiers = "h1600dp")
public class HomeTabTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER, true);

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersDataAndPullToRefreshReloads() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 首页各行的数据是进程内共用的: 等到本店的数据
        TestBackend.await(() -> main.findViewById(R.id.tv_actual_money) != null
                && "3280.50".equals(text(main, R.id.tv_actual_money)));
        assertEquals("老街面馆(人民路店)", text(main, R.id.tv_home_title));
        assertEquals("2950.00", text(main, R.id.tv_yesterday_money));

        JsonObject business = backend.server.state().mainScreen().getAsJsonObject("business").getAsJsonObject("10001");
        synchronized (backend.server.state()) {
            business.addProperty("receiveMoney", 4321.0);
        }
        // 在标题栏处按下, 向下拖过头部再松手
        View list = main.findViewById(R.id.recylerview);
        HomeSmartRefreshLayout refresh = (HomeSmartRefreshLayout) list.getParent().getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500, 0));
        TestBackend.await(() -> "4321.00".equals(text(main, R.id.tv_actual_money)));
        // 弹窗展示一次, 服务端计数
        TestBackend.await(() -> backend.server.state().mainScreen().getAsJsonObject("popupShown").has("7"));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> main.findViewById(R.id.item_more) != null);
        // 启动时的权限请求不算
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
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

    @Test
    public void aNewUsersTitleShowsInHisFirstSessionAndAnswersATap() throws Exception {
        TestBackend.login(backend.server, "13800000009");
        // 登录后连接已建好, 首页数据在窗口显示之前就回来 (默认数据的标记清掉)
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null);
        TestBackend.await(() -> !PosDataStore.isDefaultDataConfig("DEFAULT_DATA_CONFIG"));
        final MainActivity main = controller.resume().visible().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home_title).getVisibility());

        main.findViewById(R.id.rl_home_title_container).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChangeShopBackDialog);
    }

    @Test
    public void redLineSquareAsksThenOpensTheRedLinePage() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> main.findViewById(R.id.function_grid) != null
                && ((android.view.ViewGroup) main.findViewById(R.id.function_grid)).getChildCount() == 3);
        android.view.ViewGroup grid = main.findViewById(R.id.function_grid);
        // 第三格是盈亏红线 (type 11): 先弹出说明对话框
        assertEquals("盈亏红线", ((TextView) grid.getChildAt(2).findViewById(R.id.function_title)).getText().toString());
        grid.getChildAt(2).performClick();
        DiagnosisStateDialog dialog = (DiagnosisStateDialog) ShadowDialog.getLatestDialog();
        TextView go = dialog.findViewById(R.id.tv_ok);
        assertEquals("去查看", go.getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        go.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(false, dialog.isShowing());
        // 链接经 app 的路由打开红线网页, 与数据中心的盈亏红线同一页面
        cn.quavedex.dxs.activity.PresenterActivity router = Robolectric.buildActivity(cn.quavedex.dxs.activity.PresenterActivity.class, link).setup().get();
        Intent page = shadowOf(router).getNextStartedActivity();
        assertEquals(WebViewJSBridgeActivity.class.getName(), page.getComponent().getClassName());
        // 首页数据进程内共用, 可能来自先跑的测试的服务 (端口不同): 比页面路径
        assertEquals(android.net.Uri.parse(cn.quavedex.dxs.confield.Confield.getRedLineUrl()).getPath(),
                android.net.Uri.parse(page.getStringExtra("url")).getPath());
        assertEquals("盈亏红线", page.getStringExtra("title"));
    }
}
