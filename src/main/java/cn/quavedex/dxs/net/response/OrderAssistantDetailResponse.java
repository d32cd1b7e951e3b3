/*
 * Carries the detail record of one assistant application on top of the BaseResponse base, holding
 * it in a single data field. The record is an inner class of twenty-two String fields covering the
 * applicant, the hotel and its location, the audit outcome and several counts. Each field is
 * public and also has a plain getter and setter, so direct access and the accessors read and write
 * the same storage. No method validates or converts anything, so every value arrives and leaves
 * exactly as text.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class OrderAssistantDetailResponse extends BaseResponse {

    /**
     * Returns the record as stored; it stays null until setData runs or something assigns the
     * public field, so callers should check before reading its members.
     */
    public OrderAssistantDetail getData() {
        return data;
    }

    public void setData(OrderAssistantDetail data) {
        this.data = data;
    }

    /**
     * Public as well as wrapped by the accessors above, so code may bypass getData and setData
     * entirely and see the same value.
     */
    public OrderAssistantDetail data;

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing
     * OrderAssistantDetailResponse, and creating one with new needs that instance, as in
     * response.new OrderAssistantDetail().
     */
    public class OrderAssistantDetail {
        public String address;
        /**
         * Counts such as this one, tableNum, totalNum, usedNum and waiterNum are kept as String,
         * so arithmetic needs parsing first, and Integer.parseInt throws NumberFormatException on
         * null or non-numeric text.
         */
        public String applyNum;
        public String applyType;
        public String applyUser;
        public String auditRemark;
        /**
         * The audit state is an opaque string here; nothing in this class maps it to named states
         * or checks its value.
         */
        public String auditState;

        public String getAddress() {
            return address;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getApplyUser() {
            return applyUser;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public String getAuditState() {
            return auditState;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getAuditUser() {
            return auditUser;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFormat() {
            return format;
        }

        public String getHotelId() {
            return hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getId() {
            return id;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getTableNum() {
            return tableNum;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getUsedNum() {
            return usedNum;
        }

        public String getWaiterNum() {
            return waiterNum;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public void setAuditUser(String auditUser) {
            this.auditUser = auditUser;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setTableNum(String tableNum) {
            this.tableNum = tableNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public void setUsedNum(String usedNum) {
            this.usedNum = usedNum;
        }

        public void setWaiterNum(String waiterNum) {
            this.waiterNum = waiterNum;
        }

        /**
         * The remaining sixteen fields are declared after the accessors; declaration position has
         * no effect in Java, so the class behaves as if all twenty-two were listed together.
         */
        public String auditTime;
        public String auditUser;
        public String city;
        public String country;
        public String createTime;
        public String format;
        public String hotelId;
        public String hotelName;
        public String id;
        public String linkman;
        public String mobile;
        public String province;
        public String tableNum;
        public String totalNum;
        public String usedNum;
        public String waiterNum;
    }
}
