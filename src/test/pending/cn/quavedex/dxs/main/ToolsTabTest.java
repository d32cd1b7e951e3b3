package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.dialog.BindShopHintDialog;
import cn.quavedex.dxs.dialog.InvoiceAlertDialog;
import cn.quavedex.dxs.mvp.fragment.FunctionFragmentV2;
import cn.quavedex.dxs.mvp.presenter.FunctionPresenter;

/** The tools tab lists the server's menu with the bill count; items open their targets; item 11 checks invoice rights; unbound shows the bind hint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolsTabTest {

    @Before
    public void start() throws Exception {
        MainScreenBackend.start();
        FunctionPresenter.clearCache();
    }

    private MainActivity openTools() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeFragment(FunctionFragmentV2.class, 2);
        MainScreenBackend.waitUntil(() -> findText(main, "电子发票") != null);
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
        MainScreenBackend.login("13800000001", "10001");
        MainActivity main = openTools();
        assertEquals("12笔", ((TextView) ((View) findText(main, "我的订单").getParent()).findViewById(R.id.right_sub_title)).getText().toString());

        click(main, "我的订单");
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, order.getAction());
        assertEquals("dxs://quavedex.cn/app/myOrder", order.getDataString());

        click(main, "电子发票");
        MainScreenBackend.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("dxs://quavedex.cn/native/buyInvoice", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void invoiceItemWithoutRightsShowsTheAlert() throws Exception {
        MainScreenBackend.login("13800000001", "10002");
        MainActivity main = openTools();
        click(main, "电子发票");
        MainScreenBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InvoiceAlertDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unboundUserGetsTheBindHint() throws Exception {
        MainScreenBackend.login("13800000002", null);
        MainActivity main = openTools();
        click(main, "我的订单");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindShopHintDialog);
    }
}
