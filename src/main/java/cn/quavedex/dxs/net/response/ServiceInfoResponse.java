/*
 * Pairs the BaseResponse base with a single private ServiceInfoBean payload, reached only through
 * getData and setData and null until assigned.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.ServiceInfoBean;

public class ServiceInfoResponse extends BaseResponse {
    private ServiceInfoBean data;

    public ServiceInfoBean getData() {
        return data;
    }

    public void setData(ServiceInfoBean data) {
        this.data = data;
    }
}
