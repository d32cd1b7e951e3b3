package cn.quavedex.dxs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.ApplyPtActivity;
import cn.quavedex.dxs.activity.ApplyPtInfoActivity;
import cn.quavedex.dxs.activity.ApplyPtResultActivity;
import cn.quavedex.dxs.ui.module.function.buymsm.activity.SelectShopListActivity;

/** 点单小助手: 门店的点位数, 切换门店, 申请点位(最多 50), 申请结果(审核中/失败原因/重新提交)。 */
@RunWith(RobolectricTestRunner.class)
public class ApplyPtTest extends OrdersTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int applications(String hotelId) {
        int n = 0;
        for (OrderHandlers.PtApplication p : OrderHandlers.state(server).ptApplications) {
            if (p.hotelId.equals(hotelId)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void assistantChangesShopShowsItsPositionsAndLeadsToTheApplication() throws Exception {
        final ApplyPtActivity activity = Robolectric.buildActivity(ApplyPtActivity.class).setup().get();
        waitUntil(() -> "老街面馆(人民路店)".equals(text(activity, R.id.note_text)));
        assertEquals("0", text(activity, R.id.value_text));

        // 切换门店: 选店页的第二个门店
        activity.findViewById(R.id.ivApplyPtChangeShop).performClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectShopListActivity.class.getName(), select.getComponent().getClassName());
        SelectShopListActivity shops = Robolectric.buildActivity(SelectShopListActivity.class, select).setup().get();
        final ListView list = OrderListTest.find(shops.getWindow().getDecorView(), ListView.class);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.rlItemSelectShopChain).performClick();
        assertTrue(shops.isFinishing());

        // 已通过的申请 5 个点位, 已用 3 个
        waitUntil(() -> "老街面馆(湖滨店)".equals(text(activity, R.id.note_text)));
        assertEquals("5", text(activity, R.id.value_text));
        assertEquals("3", text(activity, R.id.status_text));

        activity.findViewById(R.id.tvApplyPt).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyPtInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("hotelId"));
        assertEquals("5", next.getStringExtra("positionNum"));
    }

    @Test
    public void applyingIsRefusedAboveFiftyAndOtherwiseGoesToReview() throws Exception {
        Intent intent = new Intent().putExtra("hotelId", "10001").putExtra("hotelName", "老街面馆(人民路店)").putExtra("positionNum", "0");
        ApplyPtInfoActivity activity = Robolectric.buildActivity(ApplyPtInfoActivity.class, intent).setup().get();
        EditText num = (EditText) activity.findViewById(R.id.et_apply_pt_info_num);

        num.setText("51");
        activity.findViewById(R.id.tvApplyPtInfoSubmit).performClick();
        idle();
        assertEquals("单次最多申请50个点位", ShadowToast.getTextOfLatestToast());
        assertEquals(0, applications("10001"));

        num.setText("4");
        Thread.sleep(1100); // 同一按钮一秒内(墙上时钟, Calendar)的第二次点击被丢弃
        activity.findViewById(R.id.tvApplyPtInfoSubmit).performClick();
        final ApplyPtInfoActivity a = activity;
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(ApplyPtResultActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2", next[0].getStringExtra("result"));
        assertEquals(1, applications("10001"));
        assertEquals("0", OrderHandlers.state(server).ptApplications.get(2).auditState);
        assertEquals("4", OrderHandlers.state(server).ptApplications.get(2).applyNum);
    }

    @Test
    public void failedApplicationShowsTheReasonAndResubmits() throws Exception {
        Intent intent = new Intent().putExtra("id", "5002").putExtra("from", "2");
        final ApplyPtResultActivity activity = Robolectric.buildActivity(ApplyPtResultActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tvApplyPtResultMsg).contains("桌台数"));
        assertEquals("失败原因：桌台数与申请点位数不符", text(activity, R.id.tvApplyPtResultMsg));

        activity.findViewById(R.id.tvApplyPtResultOver).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyPtInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("hotelId"));
        assertTrue(activity.isFinishing());
    }
}
