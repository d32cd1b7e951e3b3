package cn.quavedex.dxs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.OrderHandlers;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.ActivityOperateObject;
import cn.quavedex.dxs.activity.ActivityOperateReport;
import cn.quavedex.dxs.dialog.OperateNoticeDialog;
import cn.quavedex.dxs.dialog.TargetInputDialog;
import cn.quavedex.dxs.net.response.OperateTargetResponse;

/** 营业额目标: 未设目标时演示数据并弹出设定框; 设定后按月/周/日显示进度; 分享报告; 跨月提醒。 */
@RunWith(RobolectricTestRunner.class)
public class OperateObjectTest extends OrdersTestBase {

    @Test
    public void settingATargetStoresItAndShowsTheProgressAndTheReport() throws Exception {
        final ActivityOperateObject activity = Robolectric.buildActivity(ActivityOperateObject.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TargetInputDialog);
        // 未设目标: 演示数据与提示
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notify).getVisibility());
        // 演示的月、周、日三行在列表里
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_operate)).getCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_target_input)).setText("300000");
        dialog.findViewById(R.id.tv_confirm).performClick();

        final ListView list = (ListView) activity.findViewById(R.id.lv_operate);
        waitUntil(() -> list.getAdapter().getCount() == 3
                && "300000.00".equals(((OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean)
                list.getAdapter().getItem(0)).getCurrent().getRevenueTarget()));
        assertEquals(View.GONE, activity.findViewById(R.id.notify).getVisibility());
        assertEquals(300000.0, OrderHandlers.state(server).targets.get("10001"), 0.001);
        assertEquals("week", ((OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean)
                list.getAdapter().getItem(1)).getCurrent().getTimeLevel());

        activity.findViewById(R.id.tv_share_report).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityOperateReport.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getParcelableArrayListExtra("report_beans").size());
        ActivityOperateReport report = Robolectric.buildActivity(ActivityOperateReport.class, next).setup().get();
        RecyclerView rv = OrderListTest.find(report.getWindow().getDecorView(), RecyclerView.class);
        // 头部 + 月、周报表 + 尾部
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void aTargetFromAnEarlierMonthBringsTheMonthlyReminder() throws Exception {
        atShop("10002");
        OrderHandlers.state(server).targets.put("10002", 60000.0);
        OrderHandlers.state(server).targetTimes.put("10002", System.currentTimeMillis() - 40L * 24 * 3600 * 1000);
        final ActivityOperateObject activity = Robolectric.buildActivity(ActivityOperateObject.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OperateNoticeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(activity);
    }

    @Test
    public void aUserWithNoShopSetsATargetOnTheDemoPage() throws Exception {
        cn.quavedex.dxs.TestBackend.login(server, "13800000009");
        final ActivityOperateObject activity = Robolectric.buildActivity(ActivityOperateObject.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TargetInputDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_target_input)).setText("90000");
        dialog.findViewById(R.id.tv_confirm).performClick();

        // 没有店: 不发请求, 仍是演示的三行, 设定框再次弹出
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof TargetInputDialog);
        idle();
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_operate)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notify).getVisibility());
        assertTrue(OrderHandlers.state(server).targets.isEmpty());
    }
}
