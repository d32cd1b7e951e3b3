package cn.quavedex.dxs.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.MessageHandlers;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.mvp.activity.MessageCenterActivity;
import cn.quavedex.dxs.util.MessageStatusManager;

/**
 * 首页消息图标: 第一次以服务端最新消息为准 (不标红); 推送到来后服务端有更新的消息, 图标标红; 点开消息中心后回到首页, 红点消失。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMessageIconTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    @Before
    public void loggedIn() throws Exception {
        MainActivity.transfer = null;
    }

    private static int icon(MainActivity main) {
        ImageView view = (ImageView) main.findViewById(R.id.iv_home_msg);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushedMessageMarksTheIconUntilTheMessageCenterIsOpened() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        TestBackend.await(() -> MessageStatusManager.INSTANCE.getStatus() != null && main.findViewById(R.id.iv_home_msg) != null);
        assertEquals(R.drawable.icon_msg, icon(main));

        MessageHandlers.state(backend.server).add("101", "短信包购买成功", "已到账 500 条", "dxs://quavedex.cn/app/buySms");
        PushSteps.deliver("{\"title\":\"短信包购买成功\",\"content\":\"已到账 500 条\",\"extras\":{\"type\":\"1\",\"url\":\"dxs://quavedex.cn/app/buySms\"}}");
        TestBackend.await(() -> icon(main) == R.drawable.icon_msg_red_point);

        main.findViewById(R.id.iv_home_msg).performClick();
        Intent center = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), center.getComponent().getClassName());
        controller.pause().resume();
        assertEquals(R.drawable.icon_msg, icon(main));
    }
}
