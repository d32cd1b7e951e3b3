package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.HelpCenterActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.ui.widget.IconCenterEditText;

/** Help center: the server's FAQ groups, a search that draws the matching questions, and a read counted when one opens. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    @Test
    public void groupsSearchAndAReadCounted() throws Exception {
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        final ExpandableListView groups = activity.findViewById(R.id.expandable_list);
        TestBackend.await(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2);

        ((IconCenterEditText) activity.findViewById(R.id.icet_search)).setText("门店");
        ListView results = activity.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());

        results.performItemClick(results, 0, results.getAdapter().getItemId(0));
        TestBackend.await(() -> backend.server.state().settings.readCount(21) == 1);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewJSBridgeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(true, page.getStringExtra("url").endsWith("help/21.html"));
    }

    @Test
    public void noResultThenCancelBackToTheGroups() throws Exception {
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        final ExpandableListView groups = activity.findViewById(R.id.expandable_list);
        TestBackend.await(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2);
        IconCenterEditText search = activity.findViewById(R.id.icet_search);
        // 搜索框得到焦点: 进入搜索, 显示“取消”
        search.requestFocus();
        View cancel = activity.findViewById(R.id.ll_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        search.setText("发票抬头");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.left_layout).getVisibility());

        cancel.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.left_layout).getVisibility());
        assertEquals(View.VISIBLE, groups.getVisibility());
    }
}
