/*
 * Wraps one BusinessBriefDataBean as the data payload on top of BaseResponse; data stays null
 * until setData is called.
 */
package cn.quavedex.dxs.bean.home;

import cn.quavedex.dxs.base.BaseResponse;

public class BusinessBriefResponse extends BaseResponse {

    private BusinessBriefDataBean data;

    public BusinessBriefDataBean getData() {
        return data;
    }

    public void setData(BusinessBriefDataBean data) {
        this.data = data;
    }
}
