/*
 * Carries a ShopListInfoBean payload on top of BaseResponse; getData returns whatever setData last
 * stored, or null if nothing was.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.ShopListInfoBean;

public class ShopListResponse extends BaseResponse {
    private ShopListInfoBean data;

    public ShopListInfoBean getData() {
        return data;
    }

    public void setData(ShopListInfoBean data) {
        this.data = data;
    }
}
