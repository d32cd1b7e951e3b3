package cn.quavedex.dxs.shops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.ChangeShopActivity;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.common.LoginSession;

/** 切换店铺 from the home title: the list of the owner's shops under "全部店铺"; the picked shop is stored and the home screen shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChangeShopTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER, true);

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_home_title)).getText().toString();
    }

    @Test
    public void thePickedShopShowsOnTheHomeScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // 标题与箭头显示时才能点 (默认数据时隐藏)
        TestBackend.await(() -> main.findViewById(R.id.tv_home_title) != null && "老街面馆(人民路店)".equals(title(main))
                && main.findViewById(R.id.tv_home_title).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.tv_home_title_icon).getVisibility() == View.VISIBLE);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 启动时的权限请求等不算
        }
        main.findViewById(R.id.rl_home_title_container).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        org.junit.Assert.assertNotNull("title tap opened nothing; dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog(), open);
        assertEquals(ChangeShopActivity.class.getName(), open.getComponent().getClassName());

        final ChangeShopActivity change = Robolectric.buildActivity(ChangeShopActivity.class, open).setup().get();
        final ListView list = change.findViewById(R.id.lv_shop_date);
        // 表头 "全部店铺" 加两家店
        TestBackend.await(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 2, 0);

        assertEquals("10002", LoginSession.getHotelId(RuntimeEnvironment.getApplication()));
        Intent back = shadowOf(change).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestBackend.await(() -> "老街面馆(湖滨店)".equals(title(main)));
    }
}
