package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.dialog.BindShopHintDialog;
import cn.quavedex.dxs.dialog.InvoiceAlertDialog;
import cn.quavedex.dxs.mvp.fragment.FunctionFragmentV2;
import cn.quavedex.dxs.mvp.presenter.FunctionPresenter;

/** The tools tab lists the server's menu with the bill count; items open their targets; item 11 checks invoice rights; unbound shows the bind hint. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    @Rule
    public final TestBackend backend = new TestBackend(null, true);

    @Before
    public void start() throws Exception {
        FunctionPresenter.clearCache();
    }

    private MainActivity openTools() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeFragment(FunctionFragmentV2.class, 2);
        TestBackend.await(() -> findText(main, "电子发票") != null);
        // 启动时的权限请求不算
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    private static View findText(MainActivity main, String text) {
        RecyclerView groups = (RecyclerView) main.findViewById(R.id.function_group_list);
        if (groups == null) {
            return null;
        }
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        groups.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void click(MainActivity main, String name) {
        View v = findText(main, name);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void itemsOpenTheirTargets() throws Exception {
        TestBackend.login(backend.server, TestBackend.OWNER);
        MainActivity main = openTools();
        assertEquals("12 笔", ((TextView) ((View) findText(main, "我的订单").getParent()).findViewById(R.id.right_sub_title)).getText().toString());

        click(main, "我的订单");
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, order.getAction());
        assertEquals("dxs://quavedex.cn/app/myOrder", order.getDataString());

        click(main, "电子发票");
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("dxs://quavedex.cn/native/buyInvoice", shadowOf(main).getNextStartedActivity().getDataString());

        // WEB: url 参数里的页面在应用内网页打开
        click(main, "经营日报");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewJSBridgeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://localhost/daily", web.getStringExtra("url"));

        // PROTOCOL: 先换供应链票据, 再以 KNB 打开票据页
        click(main, "供应链");
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Uri knb = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("dxs://quavedex.cn/web", knb.getScheme() + "://" + knb.getHost() + knb.getPath());
        assertTrue(knb.getQueryParameter("url").startsWith("https://localhost/scm/index?ticket="));
    }

    @Test
    public void invoiceItemWithoutRightsShowsTheAlert() throws Exception {
        TestBackend.login(backend.server, TestBackend.OWNER);
        LoginSession.saveHotelId(RuntimeEnvironment.getApplication(), "10002");
        MainActivity main = openTools();
        click(main, "电子发票");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof InvoiceAlertDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unboundUserGetsTheBindHint() throws Exception {
        TestBackend.login(backend.server, "13800000009");
        MainActivity main = openTools();
        // 没有账单时不显示笔数
        assertEquals(View.GONE, ((View) findText(main, "我的订单").getParent()).findViewById(R.id.right_sub_title).getVisibility());
        click(main, "我的订单");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindShopHintDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void expiredSessionOpensTheLogin() throws Exception {
        TestBackend.login(backend.server, TestBackend.OWNER);
        backend.server.state().expireSessions();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.changeFragment(FunctionFragmentV2.class, 2);
        // 菜单请求得到 101: 出错的请求随后被 Rx 取消, 仍回到登录页
        TestBackend.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && cn.quavedex.dxs.activity.LoginV2Activity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
