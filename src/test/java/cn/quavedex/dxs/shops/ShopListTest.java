package cn.quavedex.dxs.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.solo.library.b;
import com.solo.library.d;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.ShopListAdapter;
import cn.quavedex.dxs.bean.ShopListInfoBean;
import cn.quavedex.dxs.net.response.ShopListResponse;
import cn.quavedex.dxs.net.response.UnBindResponse;

/**
 * 店铺管理 / 切换店铺 lists: the owner's bound shops from the server, one swipe row each
 * (ShopListAdapter: tap selects, the delete button behind the row unbinds); a frozen shop is marked;
 * the last shop and another owner's shop can't be unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {
    private ShopBackend backend;

    @Before
    public void start() throws Exception {
        backend = new ShopBackend("13800000001");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private List<ShopListInfoBean.ListHotelInfoBean> shops() throws Exception {
        return backend.post("dxs-api/app/v1/getHotelInfo", "10001", ShopListResponse.class).getData().getListHotelInfo();
    }

    @Test
    public void boundShopsInSwipeRowsTapSelectsDeleteUnbinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ShopListInfoBean.ListHotelInfoBean> shops = shops();
        ListView list = new ListView(app);
        ShopListAdapter adapter = new ShopListAdapter(app, shops);
        adapter.attachToListView(list);
        list.setAdapter(adapter);
        final List<String> clicks = new ArrayList<>();
        adapter.setItemClickListener(new d() {
            @Override
            public void a(b slide, View view, int position) {
                clicks.add("delete " + position);
            }

            @Override
            public void b(b slide, View view, int position) {
                clicks.add("select " + position);
            }
        });

        View row = adapter.getView(1, null, list);
        assertEquals("老街面馆(湖滨店)", ((TextView) row.findViewById(R.id.tvItemShopNewName)).getText().toString());
        assertEquals("门店ID：10002", ((TextView) row.findViewById(R.id.hotelId)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tvItemShopFreeze).getVisibility());
        assertEquals(app.getResources().getColor(R.color.delete_button_true), ((ColorDrawable) row.findViewById(R.id.btn_del).getBackground()).getColor());
        ((View) row.findViewById(R.id.hotelId).getParent()).performClick();
        row.findViewById(R.id.btn_del).performClick();
        assertEquals("[select 1, delete 1]", clicks.toString());

        assertEquals(true, backend.post("dxs-api/app/v1/unbindHotel", "10001", UnBindResponse.class, "unBindHotelId", "10002").isStatus());
        assertEquals(1, shops().size());
    }

    @Test
    public void aSingleFrozenShopIsMarkedAndStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShopBackend li = new ShopBackend("13800000002");
        try {
            List<ShopListInfoBean.ListHotelInfoBean> shops =
                    li.post("dxs-api/app/v1/getHotelInfo", "10003", ShopListResponse.class).getData().getListHotelInfo();
            ListView list = new ListView(app);
            ShopListAdapter adapter = new ShopListAdapter(app, shops);
            list.setAdapter(adapter);
            View row = adapter.getView(0, null, list);
            TextView status = row.findViewById(R.id.tvItemShopFreeze);
            assertEquals(View.VISIBLE, status.getVisibility());
            assertEquals("（已冻结）", status.getText().toString());
            assertEquals(app.getResources().getColor(R.color.delete_button_false), ((ColorDrawable) row.findViewById(R.id.btn_del).getBackground()).getColor());

            UnBindResponse last = li.post("dxs-api/app/v1/unbindHotel", "10003", UnBindResponse.class, "unBindHotelId", "10003");
            assertFalse(last.isStatus());
            assertEquals("至少保留一个店铺", last.getMsg());
            // 不是自己的店铺不能解绑
            assertFalse(li.post("dxs-api/app/v1/unbindHotel", "10003", UnBindResponse.class, "unBindHotelId", "10001").isStatus());
        } finally {
            li.stop();
        }
    }
}
