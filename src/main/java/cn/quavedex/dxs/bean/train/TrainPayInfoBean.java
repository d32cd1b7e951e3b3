package cn.quavedex.dxs.bean.train;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 培训订单的微信支付参数
 */
public class TrainPayInfoBean extends BaseResponse {
    private TrainPayInfo data;

    public TrainPayInfo getData() {
        return data;
    }

    public static class TrainPayInfo {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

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
