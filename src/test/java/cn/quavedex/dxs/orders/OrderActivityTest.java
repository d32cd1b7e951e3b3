package cn.quavedex.dxs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.OrderHandlers;
import backend.TrainingState;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.BigRegionActivity;
import cn.quavedex.dxs.activity.InvoiceInformationActivity;
import cn.quavedex.dxs.activity.OrderActivity;
import cn.quavedex.dxs.wxapi.WXPayEntryActivity;

/** 培训课程订单: 邀请类型与邀请码/大区, 微信支付; 支付结果只来自微信的回答(替身回答未支付)。 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends OrdersTestBase {
    private static final String ORDER_ID = "T202612001";

    private OrderActivity openOrder() throws Exception {
        Intent intent = new Intent().putExtra(OrderActivity.KEY_ORDER_ID, "{\"order_id\":\"" + ORDER_ID + "\"}");
        final OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        waitUntil(() -> "食品安全管理员培训".equals(((TextView) view(activity, R.id.title)).getText().toString()));
        return activity;
    }

    private static OrderHandlers.TrainOrder order() {
        return OrderHandlers.state(server).trainOrders.get(0);
    }

    /** Picks the row of BigRegionActivity and hands its result back to the order screen. */
    private static String pickRegion(OrderActivity activity, int row) throws Exception {
        activity.findViewById(R.id.region_container).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigRegionActivity.class.getName(), started.getComponent().getClassName());
        final BigRegionActivity region = Robolectric.buildActivity(BigRegionActivity.class, started).setup().get();
        final ListView list = OrderListTest.find(region.getWindow().getDecorView(), ListView.class);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        list.performItemClick(null, row, row);
        assertTrue(region.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(region).getResultCode());
        Intent result = shadowOf(region).getResultIntent();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        return result.getStringExtra(BigRegionActivity.KEY_CONTENT);
    }

    @Test
    public void meituanStaffPicksRegionPaysWithWechatAndSeesTheUnpaidResult() throws Exception {
        OrderActivity activity = openOrder();
        assertTrue(((TextView) view(activity, R.id.price)).getText().toString().contains("298.00"));

        activity.findViewById(R.id.meituan).performClick();
        assertEquals("华南大区", pickRegion(activity, 1));
        assertEquals("华南大区", ((TextView) view(activity, R.id.region_et)).getText().toString());

        activity.findViewById(R.id.btn_pay).performClick();
        final OrderActivity a = activity;
        final Intent[] wx = new Intent[1];
        waitUntil(() -> (wx[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), wx[0].getComponent().getClassName());
        assertEquals(2, order().invitationType);
        assertEquals("华南大区", order().invitationProfile);
        assertEquals(1, order().prepayIds.size());

        Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup();
        idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(order().paid);
    }

    @Test
    public void agentWithoutInvitationCodeIsStoppedBeforeAnyRequest() throws Exception {
        OrderActivity activity = openOrder();
        int prepays = order().prepayIds.size();
        activity.findViewById(R.id.agent).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        idle();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(prepays, order().prepayIds.size());
        assertNotNull(activity.findViewById(R.id.agent_et));
    }

    /** Opens the invoice page from the order screen; fills it as an enterprise invoice when asked; saves it. */
    private static void saveInvoice(OrderActivity order, boolean fill) throws Exception {
        order.findViewById(R.id.invoice_container).performClick();
        final InvoiceInformationActivity page = Robolectric.buildActivity(InvoiceInformationActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        if (fill) {
            page.findViewById(R.id.enterprise).performClick();
            ((EditText) view(page, R.id.invoice_title)).setText("老街面馆餐饮有限公司");
            ((EditText) view(page, R.id.invoice_identification_number)).setText("91330106MA2ABCDE1X");
            ((EditText) view(page, R.id.invoice_address)).setText("人民路 18 号");
            ((EditText) view(page, R.id.invoice_name)).setText("王老板");
            ((EditText) view(page, R.id.invoice_phone)).setText("13800000001");
            ((EditText) view(page, R.id.invoice_zip_code)).setText("310000");
        }
        page.findViewById(R.id.invoice_save).performClick();
        waitUntil(page::isFinishing);
    }

    @Test
    public void reopenedOrderSavesItsInvoiceUnderTheIdTheServerGaveIt() throws Exception {
        saveInvoice(openOrder(), true);
        Object id = TrainingState.of(server.state()).invoiceOf(ORDER_ID).get("invoiceId");
        // 重新打开订单: 发票页带着服务端的发票 id, 再存改的是同一张
        saveInvoice(openOrder(), false);
        assertEquals(id, TrainingState.of(server.state()).invoiceOf(ORDER_ID).get("invoiceId"));
    }

    @Test
    public void theInviterChoiceShowsOnlyItsOwnRows() throws Exception {
        OrderActivity activity = openOrder();
        // 无邀请人: 邀请人的各行收起
        assertFalse(activity.findViewById(R.id.agent_et).isShown());
        assertFalse(activity.findViewById(R.id.name_et).isShown());
        activity.findViewById(R.id.agent).performClick();
        assertTrue(activity.findViewById(R.id.agent_et).isShown());
        assertFalse(activity.findViewById(R.id.region_et).isShown());
        activity.findViewById(R.id.meituan).performClick();
        assertFalse(activity.findViewById(R.id.agent_et).isShown());
        assertTrue(activity.findViewById(R.id.region_et).isShown());
    }
}
