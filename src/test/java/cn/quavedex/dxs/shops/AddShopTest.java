package cn.quavedex.dxs.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.ManageAddShopActivity;
import cn.quavedex.dxs.activity.ManageShopActivity;

/** 添加店铺 from 店铺管理: empty fields are refused on the screen, a wrong ERP password shows the server's message, the right one binds the shop and the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class AddShopTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    private static void bind(ManageAddShopActivity add, String account, String password) throws InterruptedException {
        ((EditText) add.findViewById(R.id.et_user)).setText(account);
        ((EditText) add.findViewById(R.id.et_pwd)).setText(password);
        // 同一按钮一秒内的第二次点击被丢掉
        Thread.sleep(1100);
        add.findViewById(R.id.tv_wx_relevance).performClick();
    }

    @Test
    public void bindWithErpAccountAndPassword() throws Exception {
        final ManageShopActivity manage = Robolectric.buildActivity(ManageShopActivity.class).setup().get();
        final ListView list = manage.findViewById(R.id.listView);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        manage.findViewById(R.id.bt_add_shop).performClick();
        ShadowActivity.IntentForResult open = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(ManageAddShopActivity.class.getName(), open.intent.getComponent().getClassName());

        final ManageAddShopActivity add = Robolectric.buildActivity(ManageAddShopActivity.class, open.intent).setup().get();
        bind(add, "laojie-xixi", "");
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        bind(add, "laojie-xixi", "xixi2025");
        TestBackend.await(() -> "ERP账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        bind(add, "laojie-xixi", "xixi2026");
        TestBackend.await(add::isFinishing);
        assertEquals(1, shadowOf(add).getResultCode());
        shadowOf(manage).receiveResult(open.intent, shadowOf(add).getResultCode(), (Intent) null);
        TestBackend.await(() -> list.getAdapter().getCount() == 3);
        assertTrue(TestBackend.findText(list.getAdapter().getView(2, null, list), "老街面馆(西溪店)") != null);
    }

    @Test
    public void afterShopExistsTheButtonBindsAgain() throws Exception {
        final ManageAddShopActivity add = Robolectric.buildActivity(ManageAddShopActivity.class).setup().get();
        // 人民路店已是他的店
        bind(add, "laojie-renmin", "renmin2026");
        TestBackend.await(() -> "店铺已存在".equals(ShadowToast.getTextOfLatestToast()));

        bind(add, "laojie-xixi", "xixi2026");
        TestBackend.await(add::isFinishing);
        assertTrue(backend.server.state().userByPhone(TestBackend.OWNER).hotelIds.contains("10004"));
    }

    @Test
    public void forgotPasswordTellsWhereTheErpPasswordComesFrom() throws Exception {
        final ManageAddShopActivity add = Robolectric.buildActivity(ManageAddShopActivity.class).setup().get();
        TestBackend.findText(add.getWindow().getDecorView(), "忘记密码").performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(TestBackend.findText(tip.getWindow().getDecorView(), add.getString(R.string.erp_user_forget_tip)));

        ((android.view.View) TestBackend.findText(tip.getWindow().getDecorView(), "我知道了").getParent()).performClick();
        assertFalse(tip.isShowing());
    }
}
