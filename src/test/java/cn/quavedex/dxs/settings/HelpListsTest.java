package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.HelpCenterExpandableAdapter;
import cn.quavedex.dxs.adapter.HelpIssueAdapter;
import cn.quavedex.dxs.net.response.HelperCenterResponse;

/**
 * The help center's two lists, fed the server's answer: the FAQ groups with their questions, and the
 * search results, which are drawn once set (they used to be kept in a list the adapter never read).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpListsTest {
    private static final String ANSWER = "{\"status\":true,\"code\":200,\"data\":{\"list\":["
            + "{\"id\":1,\"name\":\"账号与登录\",\"appHelpList\":[{\"id\":11,\"title\":\"收不到短信验证码怎么办\",\"url\":\"u11\"},{\"id\":12,\"title\":\"如何绑定微信\",\"url\":\"u12\"}]},"
            + "{\"id\":2,\"name\":\"门店与经营\",\"appHelpList\":[{\"id\":21,\"title\":\"如何添加门店\",\"url\":\"u21\"}]}]}}";

    @Test
    public void groupsAndSearchResultsAreDrawn() {
        Application app = RuntimeEnvironment.getApplication();
        HelperCenterResponse response = new Gson().fromJson(ANSWER, HelperCenterResponse.class);
        FrameLayout parent = new FrameLayout(app);

        HelpCenterExpandableAdapter groups = new HelpCenterExpandableAdapter(app);
        groups.setGroups(response.getData().getList());
        assertEquals(2, groups.getGroupCount());
        assertEquals(2, groups.getChildrenCount(0));
        assertEquals(21, groups.getChildId(1, 0));
        assertEquals("门店与经营", ((TextView) groups.getGroupView(1, false, null, parent).findViewById(R.id.item_parent)).getText().toString());
        assertEquals("如何绑定微信", ((TextView) groups.getChildView(0, 1, true, null, parent).findViewById(R.id.item_child)).getText().toString());

        HelpIssueAdapter results = new HelpIssueAdapter(app);
        results.setIssues(response.getData().getList().get(1).getAppHelpList());
        assertEquals(1, results.getCount());
        assertEquals(21, results.getItemId(0));
    }
}
