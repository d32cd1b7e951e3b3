package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 门店状态, status "2" 冻结, "3" 关闭
 */
public class ShopStatusResponse extends BaseResponse {
    private ShopStatus data;

    public ShopStatus getData() {
        return data;
    }

    public static class ShopStatus {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
