/*
 * Holds the configuration returned for the order assistant. The response's data points to one
 * object with six String fields, which can be read and written through accessors or directly,
 * because those fields and data itself are public.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 订单助手，开通和审核配置接口response
 */

public class OrderAssistantConfigResponse extends BaseResponse {

    /**
     * Public, so it can be assigned without setData. It is null until something fills it.
     */
    public OrderAssistantConfig data;

    public OrderAssistantConfig getData() {
        return data;
    }

    public void setData(OrderAssistantConfig data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing OrderAssistantConfigResponse
     * and is created as response.new OrderAssistantConfig().
     */
    public class OrderAssistantConfig {

        /**
         * Every value here is a String, including the count fields. Numeric use requires parsing
         * and a null check for any field never set.
         */
        public String auditAPPCount;
        public String count;
        public String downloadLink;
        public String hotelId;
        public String hotelName;
        public String realCount;

        public String getAuditAPPCount() {
            return auditAPPCount;
        }

        public void setAuditAPPCount(String auditAPPCount) {
            this.auditAPPCount = auditAPPCount;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDownloadLink() {
            return downloadLink;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public String getHotelId() {
            return hotelId;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getRealCount() {
            return realCount;
        }

        public void setRealCount(String realCount) {
            this.realCount = realCount;
        }
    }
}
