package cn.quavedex.dxs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.activity.ManageShopActivity;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.dialog.FreezeShopDialog;

/** The frozen/closed shop dialog: confirm opens shop management and stays; the other button logs out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FreezeShopDialogTest {
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }


    @Test
    public void confirmOpensShopManagementAndLogoutGoesToLogin() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, "13800000002");
        PosDataStore.markPrivacyTipsShown();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FreezeShopDialog dialog = new FreezeShopDialog(host);
        dialog.setupCancelTip();
        dialog.show();

        dialog.findViewById(R.id.tvDialogFreezeShopConfirm).performClick();
        assertEquals(ManageShopActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tvDialogFreezeShopCancel).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginV2Activity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", LoginSession.getToken2(host));
        assertTrue(!dialog.isShowing());
    }
}
