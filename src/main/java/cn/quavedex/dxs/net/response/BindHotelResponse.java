/*
 * Response whose data is a StringTokenBean created when the object is built. getData therefore
 * does not return null unless setData(null) or the parsed payload replaces it. The field carries
 * the FieldOption annotation.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.annotation.FieldOption;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.StringTokenBean;

public class BindHotelResponse extends BaseResponse {
    @FieldOption
    private StringTokenBean data = new StringTokenBean();

    public StringTokenBean getData() {
        return data;
    }

    public void setData(StringTokenBean data) {
        this.data = data;
    }

}
