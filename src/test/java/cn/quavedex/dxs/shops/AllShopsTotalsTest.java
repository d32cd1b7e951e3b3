package cn.quavedex.dxs.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.quavedex.dxs.bean.AllShopInfoDetailBean;
import cn.quavedex.dxs.net.response.AllShopInfoResponse;
import cn.quavedex.dxs.net.response.UnBindResponse;
import cn.quavedex.dxs.util.PriceUtils;

/**
 * 所有门店 (AllShopsActivity, getAllShopInfo("-1")): received money, guests and abnormal orders summed
 * over the owner's bound shops, today against yesterday as the arrows' codes (1 up, 0 same, -1 down),
 * the red-line gauge's progress and maximum; unbinding a shop takes it out of the totals.
 */
@RunWith(RobolectricTestRunner.class)
public class AllShopsTotalsTest {
    private ShopBackend backend;

    @Before
    public void start() throws Exception {
        backend = new ShopBackend("13800000001");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The actual-income tile as updateView writes it. */
    private static String received(AllShopInfoDetailBean bean) {
        return PriceUtils.formatPrice(new BigDecimal(bean.getStatisticsBrief().getRecieveMoney()).movePointRight(2).longValue());
    }

    private AllShopInfoDetailBean allShops() throws Exception {
        return backend.post("dxs-api/app/v1/index", "10001", AllShopInfoResponse.class, "hotelId", "-1").getData();
    }

    @Test
    public void totalsAcrossBoundShops() throws Exception {
        AllShopInfoDetailBean all = allShops();

        assertEquals(2, all.getAllHotel());
        assertEquals("7940.30", received(all));
        assertEquals("307", all.getStatisticsBrief().getCustomerNum());
        assertEquals("4", all.getStatisticsBrief().getExceptionOrderNum());
        assertEquals(1, all.getDataContrast().getCompare().getRecieveMoney(), 0);
        assertEquals(-1, all.getDataContrast().getCompare().getCustomerNum(), 0);
        assertEquals(7940.3, all.getProfitLoss().getTodayNowFeeAll(), 0.001);
        assertEquals(9500, all.getProfitLoss().getTotalFeeAll(), 0);
        assertEquals("老街面馆(人民路店)", all.getDiffHotelName());
    }

    @Test
    public void anUnboundShopLeavesTheTotalsAndCantBeAskedFor() throws Exception {
        backend.post("dxs-api/app/v1/unbindHotel", "10001", UnBindResponse.class, "unBindHotelId", "10002");

        AllShopInfoDetailBean all = allShops();
        assertEquals(1, all.getAllHotel());
        assertEquals("4960.30", received(all));
        assertEquals(-1, all.getDataContrast().getCompare().getCustomerNum(), 0);
        assertFalse(backend.post("dxs-api/app/v1/index", "10001", AllShopInfoResponse.class, "hotelId", "10002").isStatus());
        // 单店的指数只算这一家: 应收比昨天高
        assertEquals(1, backend.post("dxs-api/app/v1/index", "10001", AllShopInfoResponse.class, "hotelId", "10001")
                .getData().getDataContrast().getCompare().getNeedMoney(), 0);
    }
}
