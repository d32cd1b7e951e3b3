package cn.quavedex.dxs.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.ManageAddShopActivity;
import cn.quavedex.dxs.activity.ManageShopActivity;
import cn.quavedex.dxs.common.LoginSession;

/** 店铺管理: the delete button behind a row unbinds that shop after the confirm (the current one: the next becomes current); tapping a row selects it and goes home with its name. */
@RunWith(RobolectricTestRunner.class)
public class ManageShopTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    @Test
    public void unbindTheCurrentShopThenSelectTheOther() throws Exception {
        final ManageShopActivity manage = Robolectric.buildActivity(ManageShopActivity.class).setup().get();
        final ListView list = manage.findViewById(R.id.listView);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(TestBackend.findText(confirm.getWindow().getDecorView(), "确定删除门店吗？"));
        confirm.findViewById(R.id.tv_ok).performClick();
        TestBackend.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, backend.server.state().hotelsOf(backend.server.state().userByPhone(TestBackend.OWNER)).size());
        assertEquals("10002", LoginSession.getHotelId(RuntimeEnvironment.getApplication()));

        View row = list.getAdapter().getView(0, null, list);
        ((View) row.findViewById(R.id.hotelId).getParent()).performClick();
        Intent home = shadowOf(manage).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("老街面馆(湖滨店)", home.getStringExtra("title"));
    }

    @Test
    public void withoutShopsTheEmptyPageSaysSoAndGoesToAdd() throws Exception {
        TestBackend.login(backend.server, "13800000009");
        final ManageShopActivity manage = Robolectric.buildActivity(ManageShopActivity.class).setup().get();
        TestBackend.await(() -> TestBackend.findText(manage.getWindow().getDecorView(), "去添加") != null);
        assertNotNull(TestBackend.findText(manage.getWindow().getDecorView(), "还没有关联的店铺，添加店铺后即可查看经营数据"));

        TestBackend.findText(manage.getWindow().getDecorView(), "去添加").performClick();
        assertEquals(ManageAddShopActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    /** 第一次取店铺列表就失败: 显示出错页, 点它重新取到店铺。 */
    @Test
    public void aFailedFirstLoadShowsAnErrorAndATapLoadsTheShops() throws Exception {
        backend.server.setOffline(true);
        final ManageShopActivity manage = Robolectric.buildActivity(ManageShopActivity.class).setup().get();
        TestBackend.await(() -> manage.findViewById(R.id.ll_load_error).isShown());
        backend.server.setOffline(false);
        manage.findViewById(R.id.ll_load_error).performClick();
        final ListView list = manage.findViewById(R.id.listView);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }
}
