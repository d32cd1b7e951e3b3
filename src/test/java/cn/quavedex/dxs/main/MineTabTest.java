package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.NikeNameModifyActivity;
import cn.quavedex.dxs.activity.PresenterActivity;
import cn.quavedex.dxs.activity.ProvateInformationActivity;
import cn.quavedex.dxs.fragments.MineNewFragment;
import cn.quavedex.dxs.view.TitleBar;

/** The mine tab lists its rows; each row opens its screen through the app's deep links. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER, true);

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeFragment(MineNewFragment.class, 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 启动时的权限请求不算
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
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
        // 头部的编辑图标进个人信息
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ivMineNewEdit).performClick();
        assertEquals("myInfo", shadowOf(main).getNextStartedActivity().getData().getLastPathSegment());
    }

    @Test
    public void aChangedNicknameShowsInTheHeader() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeFragment(MineNewFragment.class, 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        ListView rows = (ListView) main.findViewById(R.id.lv_mine_items);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ivMineNewAvatar).performClick();
        // dxs://.../myInfo 经 PresenterActivity 打开个人信息
        PresenterActivity router = Robolectric.buildActivity(PresenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ProvateInformationActivity profile = Robolectric.buildActivity(ProvateInformationActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.ll_nike_name_modify).performClick();
        Intent modify = shadowOf(profile).getNextStartedActivityForResult().intent;
        NikeNameModifyActivity nickname = Robolectric.buildActivity(NikeNameModifyActivity.class, modify).setup().get();
        ((EditText) nickname.findViewById(R.id.nickname_edit)).setText("小王老板");
        ((TitleBar) nickname.findViewById(R.id.titleBar)).getBinding().rightTextView.performClick();
        TestBackend.await(nickname::isFinishing);
        shadowOf(profile).receiveResult(modify, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        profile.onBackPressed();

        TestBackend.await(() -> "小王老板".contentEquals(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvMineNewName)).getText()));
    }
}
