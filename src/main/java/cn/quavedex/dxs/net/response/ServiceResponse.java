/*
 * Adds a ServiceBean payload to BaseResponse; the field is public, so it can be read or replaced
 * without the accessors.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.ServiceBean;

public class ServiceResponse extends BaseResponse {

    public ServiceBean data;

    public ServiceBean getData() {
        return data;
    }

    public void setData(ServiceBean data) {
        this.data = data;
    }
}
