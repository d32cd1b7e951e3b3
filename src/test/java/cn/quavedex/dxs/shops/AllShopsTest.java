package cn.quavedex.dxs.shops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Reply;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.AllShopsActivity;
import cn.quavedex.dxs.activity.ChangeShopActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;

/** 所有门店: the owner's two shops summed (income, guests, abnormal orders, the best shop); a tile opens its web page, the title opens 切换店铺. */
@RunWith(RobolectricTestRunner.class)
public class AllShopsTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    private static String text(AllShopsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void totalsOfAllShopsAndTheirPages() throws Exception {
        final AllShopsActivity all = Robolectric.buildActivity(AllShopsActivity.class).setup().get();
        TestBackend.await(() -> "¥7940.30".equals(text(all, R.id.tv_actual_money)));
        assertEquals("307", text(all, R.id.tv_passenger_volume_count));
        assertEquals("4", text(all, R.id.tv_exception));
        assertEquals("老街面馆(人民路店)", text(all, R.id.tv_store_contrast));

        all.findViewById(R.id.rl_store_contrast).performClick();
        Intent page = shadowOf(all).getNextStartedActivity();
        assertEquals(WebViewJSBridgeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(all.getString(R.string.multi_shop_contrast_text), page.getStringExtra("title"));

        TestBackend.findText(all.getWindow().getDecorView(), "所有门店").performClick();
        assertEquals(ChangeShopActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }

    /** 服务端答成功却不带数据: 加载头收起, 数字回来, 转圈停下。 */
    @Test
    public void anAnswerWithoutDataStopsTheSpinners() throws Exception {
        backend.server.register("dxs-api/app/v1/index", c -> Reply.ok(null));
        final AllShopsActivity all = Robolectric.buildActivity(AllShopsActivity.class).setup().get();
        TestBackend.await(() -> all.findViewById(R.id.tv_actual_money).getVisibility() == View.VISIBLE);
    }
}
