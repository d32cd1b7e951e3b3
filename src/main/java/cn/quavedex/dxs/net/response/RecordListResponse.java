/*
 * Holds a list of purchase records in data, each an inner bean of seven public String fields for
 * amount, buy time, count, hotel name, hotel type, id and order number, each with a plain getter
 * and setter.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RecordListResponse extends BaseResponse{

    /**
     * Returns the list reference itself, so changes a caller makes to it show up in this response;
     * null until set.
     */
    public List<RecordBean> getData() {
        return data;
    }

    public void setData(List<RecordBean> data) {
        this.data = data;
    }

    public List<RecordBean> data;

    /**
     * Serializable, but as a non-static inner class each instance also keeps a hidden reference to
     * its enclosing RecordListResponse, and creating one needs that instance.
     */
    public class RecordBean implements Serializable{
        public String getAmt() {
            return amt;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public String getCount() {
            return count;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getHotelType() {
            return hotelType;
        }

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public void setHotelType(String hotelType) {
            this.hotelType = hotelType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String amt;
        public String buyTime;
        /**
         * Count and amount are strings, so sums or totals need parsing first.
         */
        public String count;
        public String hotelName;
        public String hotelType;
        public String id;
        public String orderNo;
    }
}
