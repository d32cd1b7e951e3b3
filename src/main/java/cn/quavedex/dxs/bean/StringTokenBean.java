/*
 * Carries a token string with a hotel name, id, address and a bind flag, extending BaseBean and
 * exposing each field through plain getters and setters.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

public class StringTokenBean extends BaseBean {
    private String hotelAddress;
    private String hotelId;
    private String hotelName;
    private int isBindAlready;

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getIsBindAlready() {
        return isBindAlready;
    }

    public String getToken() {
        return token;
    }

    /**
     * Initialised at construction even though it sits below its getter, so getToken returns an
     * empty string rather than null until setToken runs. A call to setToken(null) can still make
     * it null.
     */
    private String token = "";

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setIsBindAlready(int isBindAlready) {
        this.isBindAlready = isBindAlready;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
