/*
 * Response holding a CheckTokenBean as data. The field has no initial value, so getData returns
 * null until it is set or parsed.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.login.CheckTokenBean;

public class CheckTokenResponse extends BaseResponse {
    private CheckTokenBean data;

    public CheckTokenBean getData() {
        return data;
    }

    public void setData(CheckTokenBean data) {
        this.data = data;
    }
}
