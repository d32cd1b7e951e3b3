/*
 * Carries a list of UnbindModel entries as its payload; the list is public, returned as the same
 * reference, and null until assigned.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.UnbindModel;

import java.util.List;

/**   解绑申请列表接口对应的response
 */

public class UnbindListResponse  extends BaseResponse{
    public List<UnbindModel> getData() {
        return data;
    }

    public void setData(List<UnbindModel> data) {
        this.data = data;
    }

    public List<UnbindModel> data;
}
