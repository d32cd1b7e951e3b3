package cn.quavedex.dxs.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.DiagnosisActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;

/** 经营诊断: three score pages; the first page's plans (one per metric) and the articles of its low metrics; an article opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    @Test
    public void scorePagesPlansAndArticles() throws Exception {
        final DiagnosisActivity diagnosis = Robolectric.buildActivity(DiagnosisActivity.class).setup().get();
        final GridView articles = diagnosis.findViewById(R.id.recommend_gridview);
        TestBackend.await(() -> articles.getAdapter().getCount() == 2);
        assertEquals(3, ((ViewPager) diagnosis.findViewById(R.id.view_viewpager)).getAdapter().getCount());
        ListView plans = diagnosis.findViewById(R.id.plan_listview);
        assertEquals(5, plans.getAdapter().getCount());
        assertEquals("待提升项", ((TextView) diagnosis.findViewById(R.id.tv_need_improve)).getText().toString());
        String shown = "";
        for (int i = 0; i < plans.getAdapter().getCount(); i++) {
            shown += ShopScreens.texts(plans.getAdapter().getView(i, null, plans));
        }
        // 低于 70 分的指标带服务端的说明
        assertTrue(shown, shown.contains("月度坪效|64分|") && shown.contains("月度坪效得分64"));

        articles.performItemClick(null, 0, 0);
        Intent page = shadowOf(diagnosis).getNextStartedActivity();
        assertEquals(WebViewJSBridgeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("文章详情", page.getStringExtra("title"));
    }
}
