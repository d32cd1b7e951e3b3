package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

import java.util.List;

/**
 * 账号下的门店列表
 */
public class ShopListInfoBean extends BaseBean {
    private List<ListHotelInfoBean> listHotelInfo;

    public List<ListHotelInfoBean> getListHotelInfo() {
        return listHotelInfo;
    }

    /**
     * 门店信息加门店状态 (1 正常)
     */
    public static class ListHotelInfoBean extends HotelInfoBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
