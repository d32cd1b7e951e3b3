/*
 * Response holding a CheckUpdateBean payload, which is null until it is set or filled from parsed
 * data.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.CheckUpdateBean;

public class CheckUpResponse extends BaseResponse{
    private CheckUpdateBean data;

    public CheckUpdateBean getData() {
        return data;
    }

    public void setData(CheckUpdateBean data) {
        this.data = data;
    }
}
