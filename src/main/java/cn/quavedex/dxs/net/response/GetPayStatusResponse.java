/*
 * Response reporting a payment's status: the record id, an int payStatus and the tradeNo.
 * PayStatusBean is an inner class, so it can only be built through an enclosing response.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class GetPayStatusResponse extends BaseResponse {

    private PayStatusBean data;

    public PayStatusBean getData() {
        return data;
    }

    public void setData(PayStatusBean data) {
        this.data = data;
    }

    public class PayStatusBean{
        private String id;
        /**
         * Because this is an int, a missing value reads as 0, which cannot be told apart from a
         * status that really is 0.
         */
        private int payStatus;
        private String tradeNo;

        public String getId() {
            return id;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}
