/*
 * Response listing shops split into two groups, mainHotel and otherHotel. SelectShopBean and Shop
 * are inner classes nested two deep: a Shop belongs to a SelectShopBean, which belongs to a
 * response, and building either one directly needs those enclosing instances. The data field and
 * the Shop fields are public and also have accessors. Either list can be null when the payload
 * leaves it out.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.List;

public class BysSmsShopListResponse extends BaseResponse {

    public SelectShopBean data;

    public SelectShopBean getData() {
        return data;
    }

    public void setData(SelectShopBean data) {
        this.data = data;
    }

    public class SelectShopBean {
        /**
         * These lists have package access, so code in this package can reach them directly as well
         * as through the accessors.
         */
        List<Shop> mainHotel;
        List<Shop> otherHotel;

        public List<Shop> getMainHotel() {
            return mainHotel;
        }

        public List<Shop> getOtherHotel() {
            return otherHotel;
        }

        public void setMainHotel(List<Shop> mainHotel) {
            this.mainHotel = mainHotel;
        }

        public void setOtherHotel(List<Shop> otherHotel) {
            this.otherHotel = otherHotel;
        }

        public class Shop {
            public String address;
            public String cellphone;
            public String hotelId;
            public String hotelName;
            /**
             * type is an int, so a missing value reads as 0 rather than null.
             */
            public int type;

            public String getAddress() {
                return address;
            }

            public String getCellphone() {
                return cellphone;
            }

            public String getHotelId() {
                return hotelId;
            }

            public String getHotelName() {
                return hotelName;
            }

            public int getType() {
                return type;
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

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

    }
}
