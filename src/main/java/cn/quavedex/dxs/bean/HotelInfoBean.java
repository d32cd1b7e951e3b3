/*
 * String holder for one hotel record: identifier, subname, address and phone, plus a toString that
 * prints all four quoted. Every field starts as an empty string, so a getter returns null only if
 * its setter was given null.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

public class HotelInfoBean extends BaseBean {
    private String hotelId = "";
    private String subname = "";
    private String address = "";
    private String cellphone = "";

    public String getAddress() {
        return address;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getSubname() {
        return subname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    @Override
    public String toString() {
        return "HotelInfoBean{" +
                "hotelId='" + hotelId + '\'' +
                ", subname='" + subname + '\'' +
                ", address='" + address + '\'' +
                ", cellphone='" + cellphone + '\'' +
                '}';
    }
}
