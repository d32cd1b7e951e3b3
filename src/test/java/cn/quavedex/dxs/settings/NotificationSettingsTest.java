package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.mvp.activity.NotificationSettingsActivity;
import cn.quavedex.dxs.ui.widget.SwitchButton;

/** Notification settings: the server's switches are listed; a tap changes one on the server and it stays changed. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    private static RecyclerView openList() throws Exception {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_notification_settings);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheSwitchesAndATapChangesOneForGood() throws Exception {
        RecyclerView list = openList();
        assertEquals(backend.server.state().settings.switches().size(), list.getAdapter().getItemCount());
        TextView title = list.getChildAt(2).findViewById(R.id.title);
        assertEquals("活动消息", title.getText().toString());
        SwitchButton third = list.getChildAt(2).findViewById(R.id.notification_switch);
        assertFalse(third.isChecked());

        third.performClick();
        TestBackend.await(() -> backend.server.state().settings.switchOf(3).status == 1);

        RecyclerView again = openList();
        assertTrue(((SwitchButton) again.getChildAt(2).findViewById(R.id.notification_switch)).isChecked());
    }

    @Test
    public void aFailedLoadShowsTheErrorStateAndATapLoadsAgain() throws Exception {
        backend.server.setOffline(true);
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        TestBackend.await(() -> TestBackend.findText(root, "加载失败，点击重试") != null
                && TestBackend.findText(root, "加载失败，点击重试").isShown());

        backend.server.setOffline(false);
        View error = TestBackend.findText(root, "加载失败，点击重试");
        while (!error.isClickable()) {
            error = (View) error.getParent();
        }
        error.performClick();
        final RecyclerView list = activity.findViewById(R.id.rv_notification_settings);
        TestBackend.await(() -> list.getAdapter().getItemCount() == backend.server.state().settings.switches().size() && list.isShown());
    }
}
