package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.ManageShopActivity;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.dialog.FreezeShopDialog;

/** A frozen shop gets the shop status dialog on the main screen: confirm opens shop management and stays; the other button logs out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FreezeShopDialogTest {
    // 李店长的门店 10003 已冻结
    @Rule
    public final TestBackend backend = new TestBackend("13800000002", true);

    @Test
    public void frozenShopShowsTheDialogWithItsTwoButtons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof FreezeShopDialog);
        FreezeShopDialog dialog = (FreezeShopDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.textView3)).getText().toString().contains("冻结"));
        // 启动时的权限请求不算
        while (shadowOf(main).getNextStartedActivity() != null) {
        }

        dialog.findViewById(R.id.tvDialogFreezeShopConfirm).performClick();
        assertEquals(ManageShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tvDialogFreezeShopCancel).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginV2Activity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", LoginSession.getToken(main));
        assertTrue(!dialog.isShowing());
    }
}
