/*
 * Same shape as CheckUpResponse, but typed to CheckUpdateBean1_4, so this response maps its
 * payload to that bean instead.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.CheckUpdateBean1_4;

public class CheckUpResponse1_4 extends BaseResponse {
    private CheckUpdateBean1_4 data;

    public CheckUpdateBean1_4 getData() {
        return data;
    }

    public void setData(CheckUpdateBean1_4 data) {
        this.data = data;
    }
}
