package cn.quavedex.dxs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.OrderDetailActivity;
import cn.quavedex.dxs.activity.OrderListActivity;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

/** 我的订单: 分页列表(每页 10 条, 上拉加载下一页), 点一行看订单详情。 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends OrdersTestBase {

    @Test
    public void firstPageListsNewestOrdersAndARowOpensItsDetail() throws Exception {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        final ListView list = view(activity, R.id.lvOrderList);
        waitUntil(() -> list.getAdapter().getCount() == 10);

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        // 用户 101 最新的一单: DX202512120001, 电子发票10张, 10.00, 微信支付
        assertEquals("DX202512120001", ((TextView) view(detail, R.id.tv_order_detail_order_number)).getText().toString());
        assertEquals("10.00", ((TextView) view(detail, R.id.tv_pay_amount)).getText().toString());
        assertEquals("电子发票10张", ((TextView) view(detail, R.id.tv_order_detail_order_content)).getText().toString());
        assertEquals("1", ((TextView) view(detail, R.id.tv_order_content_count)).getText().toString());
        assertEquals("微信支付", ((TextView) view(detail, R.id.tv_order_detail_pay_type)).getText().toString());
        assertEquals(19, ((TextView) view(detail, R.id.tv_order_detail_trade_time)).getText().length());
        // 每一项前有它的名字
        assertEquals("支付金额：", ((TextView) ((ViewGroup) view(detail, R.id.tv_pay_amount).getParent()).getChildAt(0)).getText().toString());
    }

    @Test
    public void pullingUpLoadsTheNextPageAndStopsAtTheEnd() throws Exception {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        final ListView list = view(activity, R.id.lvOrderList);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        MyRefreshLayout refresh = find(activity.getWindow().getDecorView(), MyRefreshLayout.class);
        assertNotNull(refresh);

        // 上拉在列表滚到底之后才加载; 加载来的行露出来
        list.setSelection(9);
        idle();
        pullUp(refresh);
        waitUntil(() -> list.getAdapter().getCount() == 12);
        idle();
        assertEquals(11, list.getLastVisiblePosition());
        // 第二页只有 2 条: 没有更多了, 再上拉不再请求
        idle();
        pullUp(refresh);
        idle();
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("DX202512010001", ((cn.quavedex.dxs.net.response.OrderResponse.OrderResponseWrapper.OrderRepsonseBean)
                list.getAdapter().getItem(11)).getOrderNo());
    }

    private static void pullUp(MyRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, from - 250, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, from - 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, from - 500, 0));
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
