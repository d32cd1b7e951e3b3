/*
 * Carries a list of UnbindRecordModel history entries as a public payload; getData hands back the
 * stored list itself, which stays null until set.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.UnbindRecordModel;

import java.util.List;

/**   解除绑定历史
 */

public class UnbindRecordResponse extends BaseResponse{
    public List<UnbindRecordModel> getData() {
        return data;
    }

    public void setData(List<UnbindRecordModel> data) {
        this.data = data;
    }

    public List<UnbindRecordModel> data;
}
