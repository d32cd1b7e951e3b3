package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.ServiceListActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;

/** The articles screen lists the server's articles of its first tab; opening one shows it and counts a read on the server. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER, true);

    private int reads(String id) {
        for (JsonElement e : backend.server.state().mainScreen().getAsJsonArray("articles")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get("read_amount").getAsInt();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void listsArticlesAndOpeningOneCountsARead() throws Exception {
        final ServiceListActivity articles = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        TestBackend.await(() -> {
            ListView list = (ListView) articles.findViewById(R.id.listView);
            return list != null && list.getAdapter() != null
                    && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2;
        });
        ListView list = (ListView) articles.findViewById(R.id.listView);
        int before = reads("11366");

        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent page = shadowOf(articles).getNextStartedActivity();
        assertEquals(WebViewJSBridgeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("11366", page.getStringExtra("id"));
        TestBackend.await(() -> reads("11366") == before + 1);
    }

    /** 点“热门”: 热门的字变大, 最新的字变小, 翻到第 1 页。 */
    @Test
    public void tappedTabIsTheOneHighlighted() {
        ServiceListActivity articles = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        TextView hot = (TextView) articles.findViewById(R.id.tab_hot);
        TextView latest = (TextView) articles.findViewById(R.id.tab_new);
        hot.performClick();
        assertEquals(articles.getResources().getDimension(R.dimen.sp_17), hot.getTextSize(), 0.01f);
        assertEquals(articles.getResources().getDimension(R.dimen.sp_14), latest.getTextSize(), 0.01f);
        assertEquals(1, ((android.support.v4.view.ViewPager) articles.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
