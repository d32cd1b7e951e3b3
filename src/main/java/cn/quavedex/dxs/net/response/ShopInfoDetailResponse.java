/*
 * Carries one ShopInfoDetailBean payload on top of BaseResponse, kept private behind a plain
 * getter and setter and null until set.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.ShopInfoDetailBean;

public class ShopInfoDetailResponse extends BaseResponse {

    private ShopInfoDetailBean data;

    public ShopInfoDetailBean getData() {
        return data;
    }

    public void setData(ShopInfoDetailBean data) {
        this.data = data;
    }
}
