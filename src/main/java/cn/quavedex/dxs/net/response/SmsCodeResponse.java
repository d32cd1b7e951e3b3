/*
 * Carries a StringCodeBean payload that starts as a fresh instance, so getData stays non-null
 * until something assigns null through setData.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.StringCodeBean;

public class SmsCodeResponse extends BaseResponse{
    private StringCodeBean data = new StringCodeBean();

    public StringCodeBean getData() {
        return data;
    }

    public void setData(StringCodeBean data) {
        this.data = data;
    }
}
