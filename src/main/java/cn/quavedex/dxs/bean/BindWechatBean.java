/*
 * Carries a token, a list of HotelInfoBean entries, and one hotel's id, name and address as text.
 * Only the list is set by the constructor, to an empty ArrayList, so the other four fields start
 * as null.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 微信扫描后的界面，需要的信息
 */
public class BindWechatBean extends BaseBean{

    private String token;
    private List<HotelInfoBean> listHotelInfo;
    private String hotelAddress;
    private String hotelId;
    private String hotelName;

    public BindWechatBean() {
        listHotelInfo = new ArrayList<>();
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public List<HotelInfoBean> getListHotelInfo() {
        return listHotelInfo;
    }

    public String getToken() {
        return token;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * Replaces the list outright; passing null makes getListHotelInfo return null afterwards.
     */
    public void setListHotelInfo(List<HotelInfoBean> listHotelInfo) {
        this.listHotelInfo = listHotelInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Prints only token and listHotelInfo, each list element through its own toString. hotelId,
     * hotelName and hotelAddress are left out of the text.
     */
    @Override
    public String toString() {
        return "BindWechatBean{" +
                "token='" + token + '\'' +
                ", listHotelInfo=" + listHotelInfo +
                '}';
    }
}
