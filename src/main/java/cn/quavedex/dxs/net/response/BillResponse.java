/*
 * Response for a bill listing. data holds a list of Bill records and one Summary, and every value
 * is kept as a string. Bill, Summary and Data are inner (non-static) classes, so each instance is
 * tied to an enclosing BillResponse, and code outside must create them through one. If the payload
 * is mapped by field name, names such as payChanel, payPlatfrom, BillList and Summary are the keys
 * that get read, so renaming any of them changes which key fills it.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.List;

public class BillResponse extends BaseResponse{

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
    /**
     * One payment record. Every field, including the fee, the status and the creation time, holds
     * the raw string from the server, so callers must parse numbers and dates themselves.
     */
    public class Bill{
        private String createTime;
        private String id;
        private String payChanel;
        private String payFee;
        private String payPlatfrom;
        private String payStatus;
        private String payeeId;
        private String serialNo;
        private String tradeNo;
        private String tradeType;


        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getPayChanel() {
            return payChanel;
        }

        public String getPayFee() {
            return payFee;
        }

        public String getPayPlatfrom() {
            return payPlatfrom;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPayeeId() {
            return payeeId;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPayChanel(String payChanel) {
            this.payChanel = payChanel;
        }

        public void setPayFee(String payFee) {
            this.payFee = payFee;
        }

        public void setPayPlatfrom(String payPlatfrom) {
            this.payPlatfrom = payPlatfrom;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }
    }

    /**
     * Totals for the listed bills: count, payFee and total, all as strings. Nothing here computes
     * or checks them against BillList.
     */
    public class Summary{

        private String count;
        private String payFee;
        private String total;

        public String getCount() {
            return count;
        }

        public String getPayFee() {
            return payFee;
        }

        public String getTotal() {
            return total;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setPayFee(String payFee) {
            this.payFee = payFee;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * BillList has package access, while Summary is private. getBillList and getSummary return
     * null when the payload leaves those keys out.
     */
    public class Data {
        List<Bill> BillList;
        private  Summary Summary;

        public List<Bill> getBillList() {
            return BillList;
        }

        public BillResponse.Summary getSummary() {
            return Summary;
        }

        public void setBillList(List<Bill> billList) {
            BillList = billList;
        }

        public void setSummary(BillResponse.Summary summary) {
            Summary = summary;
        }
    }


}
