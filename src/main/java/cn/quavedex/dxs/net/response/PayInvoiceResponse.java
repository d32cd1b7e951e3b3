package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 微信支付下单参数
 */
public class PayInvoiceResponse extends BaseResponse {
    private PayBean data;

    public PayBean getData() {
        return data;
    }

    public static class PayBean {
        private String orderId;
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getOrderId() {
            return orderId;
        }

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
