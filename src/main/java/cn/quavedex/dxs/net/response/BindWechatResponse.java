/*
 * Response carrying a BindWechatBean that starts as an empty instance, so getData is non-null
 * until the value is replaced. toString embeds the bean's own toString.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.BindWechatBean;

public class BindWechatResponse extends BaseResponse{

    private BindWechatBean data = new BindWechatBean();

    public BindWechatBean getData() {
        return data;
    }

    public void setData(BindWechatBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BindWechatResponse{" +"data=" + data + "}";
    }
}
