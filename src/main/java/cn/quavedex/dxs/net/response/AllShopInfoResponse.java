/*
 * Response wrapper carrying an AllShopInfoDetailBean as its data payload. The field starts null
 * and stays null until it is set or filled during parsing.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.AllShopInfoDetailBean;

public class AllShopInfoResponse extends BaseResponse {

    private AllShopInfoDetailBean data;

    public AllShopInfoDetailBean getData() {
        return data;
    }

    public void setData(AllShopInfoDetailBean data) {
        this.data = data;
    }

}
