package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.fragments.MineNewFragment;

/** The mine tab lists its rows; each row opens its screen through the app's deep links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineTabTest {

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        MainScreenBackend.start();
        MainScreenBackend.login("13800000001", "10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeFragment(MineNewFragment.class, 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView rows = (ListView) main.findViewById(R.id.lv_mine_items);
        // 头部之后 8 行
        assertEquals(1 + 8, rows.getAdapter().getCount());

        String[] links = {"myRelatedShop", "myOrder", "msgCenter", "notificationSettings", "help", "feedback", "settingCenter", "about"};
        for (int i = 0; i < links.length; i++) {
            View row = rows.getAdapter().getView(i + 1, null, rows);
            row.performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("dxs://quavedex.cn/app/" + links[i], opened.getDataString());
        }
    }
}
