package cn.quavedex.dxs.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Reply;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.activity.BuySmsActivity;
import cn.quavedex.dxs.dialog.BuySmsAgreementDialog;
import cn.quavedex.dxs.mvp.activity.BuyInvoiceActivity;
import cn.quavedex.dxs.mvp.activity.BuyInvoiceDetailActivity;
import cn.quavedex.dxs.mvp.activity.BuyInvoiceRecordActivity;
import cn.quavedex.dxs.ui.module.function.buymsm.activity.RecordDetailActivity;
import cn.quavedex.dxs.ui.module.function.buymsm.activity.RecordNewActivity;
import cn.quavedex.dxs.ui.module.function.buymsm.activity.SelectShopListActivity;
import cn.quavedex.dxs.view.CommonLoadingView;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;
import cn.quavedex.dxs.wxapi.WXPayEntryActivity;

/**
 * 短信与电子发票购买, 在应用自己的 DxsApplication 下跑, 后端替身在本机。
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickInDialog(int id) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.findViewById(id).performClick();
        settle();
    }

    /** Whether the latest dialog shows a text view whose text contains the given text. */
    static boolean dialogShows(String text) {
        return shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs WeChat's answer (the next started activity of the screen) through WXPayEntryActivity; errCode only if the test rewrites it. */
    static void weChatAnswers(Activity screen, Integer testErrCode) throws InterruptedException {
        settle();
        Intent answer = shadowOf(screen).getNextStartedActivity();
        while (answer != null && !WXPayEntryActivity.class.getName().equals(answer.getComponent().getClassName())) {
            answer = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("no WeChat answer", answer);
        if (testErrCode != null) {
            answer.putExtra("_wxapi_baseresp_errcode", testErrCode.intValue());
        }
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        settle();
    }

    private BuySmsActivity buySmsPackage() throws InterruptedException {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BuySmsActivity.class)
                .putExtra("hotelId", "10001").putExtra("hotelName", "老街面馆(人民路店)");
        BuySmsActivity a = Robolectric.buildActivity(BuySmsActivity.class, in).setup().get();
        settle();
        assertEquals("320", text(a, R.id.quota_text));
        ListView list = a.findViewById(R.id.sms_list_view);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // 协议未勾选时支付被拒 (弹出协议提示), 勾选后才确认
        a.findViewById(R.id.bt_pay).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuySmsAgreementDialog);
        clickInDialog(R.id.tv_ok);
        a.findViewById(R.id.agreement_check).performClick();
        a.findViewById(R.id.bt_pay).performClick();
        settle();
        clickInDialog(R.id.tv_ok);
        return a;
    }

    @Test
    public void smsPackagePayEndsUnpaidAndQuotaStays() throws Exception {
        BuySmsActivity a = buySmsPackage();
        weChatAnswers(a, null);

        assertTrue(dialogShows("支付失败"));
        clickInDialog(R.id.tv_ok);
        Thread.sleep(3100);
        settle();
        assertEquals("320", text(a, R.id.quota_text));
    }

    @Test
    public void testOnlyPaidAnswerShowsPaid() throws Exception {
        BuySmsActivity a = buySmsPackage();
        weChatAnswers(a, 0);

        assertTrue(dialogShows("支付成功"));
    }

    @Test
    public void pickedShopIsShownOnBuySms() throws Exception {
        BuySmsActivity buy = Robolectric.buildActivity(BuySmsActivity.class).setup().get();
        SelectShopListActivity pick = Robolectric.buildActivity(SelectShopListActivity.class).setup().get();
        settle();
        ListView shops = pick.findViewById(R.id.rlvRecord);
        assertEquals(2, shops.getAdapter().getCount());
        View row = shops.getAdapter().getView(1, null, shops);
        row.findViewById(R.id.rlItemSelectShopChain).performClick();
        settle();

        assertEquals("老街面馆(湖滨店)", text(buy, R.id.shop_name_text));
    }

    @Test
    public void smsRecordsTenAPageAndOneRecordsDetail() throws Exception {
        RecordNewActivity records = Robolectric.buildActivity(RecordNewActivity.class).setup().get();
        settle();
        ListView list = records.findViewById(R.id.rlvRecord);
        assertEquals(10, list.getAdapter().getCount());
        // 上拉加载: 以最后一条的 id 取下一页
        pullUp(list);
        settle();
        assertEquals(11, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        first.findViewById(R.id.llItemRecord).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());

        RecordDetailActivity d = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        assertEquals("DXSS00000011", text(d, R.id.tv_record_detail_transcation_number));
        // 每一项前有它的名字
        assertEquals("订单号：", ((TextView) ((ViewGroup) d.findViewById(R.id.tv_record_detail_transcation_number).getParent()).getChildAt(0)).getText().toString());
    }

    @Test
    public void smsRecordsEmptyNextPageKeepsTheList() throws Exception {
        // 正好 10 条记录: 上拉加载得到空的一页
        backend.server.state().order("1").paid = false;
        RecordNewActivity records = Robolectric.buildActivity(RecordNewActivity.class).setup().get();
        settle();
        ListView list = records.findViewById(R.id.rlvRecord);
        pullUp(list);
        settle();

        assertEquals(10, list.getAdapter().getCount());
        assertTrue(list.isShown());
    }

    /** 手指在记录列表的刷新布局上从下往上拖: 到底时加载下一页。 */
    private static void pullUp(ListView list) {
        MyRefreshLayout refresh = (MyRefreshLayout) ((View) list.getParent()).getParent();
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 4000);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 3500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 3000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 2500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 2500, 0));
    }

    @Test
    public void smsRecordsFirstLoadWithoutDataShowsLoadError() throws Exception {
        backend.server.register("dxs-api/app/v1_1/sms/buy/list", c -> Reply.ok(null));
        RecordNewActivity records = Robolectric.buildActivity(RecordNewActivity.class).setup().get();
        settle();

        assertEquals(CommonLoadingView.STATUS_LOAD_ERROR, ((CommonLoadingView) records.findViewById(R.id.loadingView)).getStatus());
    }

    @Test
    public void invoicePurchaseEndsUnpaid() throws Exception {
        // 登录后首页缓存的门店名与地址 (购买页与确认框读它们)
        PosDataCache.getInstance(RuntimeEnvironment.getApplication()).putString("hotelName", "老街面馆(人民路店)");
        PosDataCache.getInstance(RuntimeEnvironment.getApplication()).putString("hotelAddress", "人民路 18 号");
        BuyInvoiceActivity a = Robolectric.buildActivity(BuyInvoiceActivity.class).setup().get();
        settle();
        assertEquals("120", text(a, R.id.invoice_count));
        android.support.v7.widget.RecyclerView combos = a.findViewById(R.id.group_item_list);
        combos.measure(0, 0);
        combos.layout(0, 0, 1000, 1000);
        combos.getChildAt(0).performClick();
        ((android.widget.CheckBox) a.findViewById(R.id.protocol_checkbox)).setChecked(true);
        a.findViewById(R.id.pay_button).performClick();
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // 确认框: 门店名、地址与实付金额各在其位 (构建器的 setTitle/setAmount 传的是地址/门店名)
        assertEquals("老街面馆(人民路店)", ((TextView) confirm.findViewById(R.id.hotel_name)).getText().toString());
        assertEquals("地址：人民路 18 号", ((TextView) confirm.findViewById(R.id.hotel_address)).getText().toString());
        assertTrue(dialogShows("实付金额：200.00"));
        clickInDialog(R.id.tv_ok);
        weChatAnswers(a, null);

        assertTrue(dialogShows("发票购买失败"));
        assertEquals("提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void invoiceRecordsAndDetail() throws Exception {
        BuyInvoiceRecordActivity a = Robolectric.buildActivity(BuyInvoiceRecordActivity.class).setup().get();
        settle();
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.invoice_record_list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyInvoiceDetailActivity.class.getName(), detail.getComponent().getClassName());

        BuyInvoiceDetailActivity d = Robolectric.buildActivity(BuyInvoiceDetailActivity.class, detail).setup().get();
        assertEquals("购买成功", text(d, R.id.pay_status));
    }

    /** 没买过发票的门店 (李店长的 10003): 购买记录的第一页是空的, 显示暂无数据, 不是一直加载中。 */
    @Test
    public void invoiceRecordsOfAShopWithoutOrdersShowTheEmptyState() throws Exception {
        TestBackend.login(backend.server, "13800000002");
        BuyInvoiceRecordActivity a = Robolectric.buildActivity(BuyInvoiceRecordActivity.class).setup().get();
        settle();
        CommonLoadingView empty = a.findViewById(R.id.emptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(CommonLoadingView.STATUS_EMPTY, empty.getStatus());
    }
}
