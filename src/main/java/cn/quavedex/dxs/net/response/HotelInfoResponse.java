/*
 * Response exposing hotel details only through public string fields, with no accessors. data is
 * null until it is parsed or assigned.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class HotelInfoResponse extends BaseResponse {


    public Data data;

    public class Data {

        public String hotelId;
        public String hotelName;
        public String address;
        public String cellPhone;
        public String accountant;
        public String province;
    }
}
