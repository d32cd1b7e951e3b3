package cn.quavedex.dxs.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.net.response.BindHotelResponse;
import cn.quavedex.dxs.net.response.ShopListResponse;
import cn.quavedex.dxs.util.DesUtils;
import cn.quavedex.dxs.util.SignUtil;

/**
 * 添加店铺 (ManageAddShopActivity / RelevanceShopActivity): the ERP password goes out as
 * DesUtils.encrypt(SignUtil.generateSign(account), password); the server binds the account's shop,
 * answers a known shop with isBindAlready, and a wrong password with its message, which the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopBindingTest {
    private ShopBackend backend;

    @Before
    public void start() throws Exception {
        backend = new ShopBackend("13800000001");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private BindHotelResponse bind(String account, String password) throws Exception {
        String sent = DesUtils.encrypt(SignUtil.generateSign(account, RuntimeEnvironment.getApplication()), password);
        return backend.post("dxs-api/app/v1_6/bindHotel", "10001", BindHotelResponse.class, "userName", account, "password", sent);
    }

    @Test
    public void bindingAShopAddsItToTheOwnersShops() throws Exception {
        BindHotelResponse r = bind("laojie-xixi", "xixi2026");

        assertTrue(r.isStatus());
        assertEquals(0, r.getData().getIsBindAlready());
        assertEquals("10004", r.getData().getHotelId());
        assertEquals("老街面馆(西溪店)", r.getData().getHotelName());
        assertFalse(r.getData().getToken().isEmpty());
        ShopListResponse shops = backend.post("dxs-api/app/v1/getHotelInfo", "10001", ShopListResponse.class);
        assertEquals(3, shops.getData().getListHotelInfo().size());
        assertEquals("10004", shops.getData().getListHotelInfo().get(2).getHotelId());
    }

    @Test
    public void wrongPasswordOrKnownShopIsNotBoundAgain() throws Exception {
        BindHotelResponse wrong = bind("laojie-xixi", "xixi2025");
        assertFalse(wrong.isStatus());
        assertEquals("ERP账号或密码错误", wrong.getMsg());

        // 同一密码按另一账号的签名加密, 服务端也解不开
        String other = DesUtils.encrypt(SignUtil.generateSign("laojie-hubin", RuntimeEnvironment.getApplication()), "xixi2026");
        assertFalse(backend.post("dxs-api/app/v1_6/bindHotel", "10001", BindHotelResponse.class,
                "userName", "laojie-xixi", "password", other).isStatus());

        BindHotelResponse known = bind("laojie-hubin", "hubin2026");
        assertTrue(known.isStatus());
        assertEquals(1, known.getData().getIsBindAlready());
        assertEquals(2, backend.post("dxs-api/app/v1/getHotelInfo", "10001", ShopListResponse.class)
                .getData().getListHotelInfo().size());
    }
}
