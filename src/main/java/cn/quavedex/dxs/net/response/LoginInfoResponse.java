/*
 * Response whose constructor sets data to a new LoginInfoBean, so a freshly built response has a
 * non-null payload. The field carries FieldOption and can be replaced with setData.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.annotation.FieldOption;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.LoginInfoBean;

public class LoginInfoResponse extends BaseResponse {
    @FieldOption
    private LoginInfoBean data;

    public LoginInfoResponse() {
        data = new LoginInfoBean();
    }

    public LoginInfoBean getData() {
        return data;
    }

    public void setData(LoginInfoBean data) {
        this.data = data;
    }

}
