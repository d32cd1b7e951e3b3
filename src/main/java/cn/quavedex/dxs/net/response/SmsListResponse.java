/*
 * Carries a BuySmsBean payload over BaseResponse, private behind accessors and null until setData
 * stores one.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.BuySmsBean;

public class SmsListResponse extends BaseResponse{
    private BuySmsBean data;

    public BuySmsBean getData() {
        return data;
    }

    public void setData(BuySmsBean data) {
        this.data = data;
    }
}
