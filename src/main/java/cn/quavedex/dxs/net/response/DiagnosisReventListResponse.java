/*
 * Response whose public data field holds a DiagnosisReventListBean. It can be read directly or
 * through getData, and it starts null.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.DiagnosisReventListBean;

public class DiagnosisReventListResponse extends BaseResponse {
    public DiagnosisReventListBean data;

    public DiagnosisReventListBean getData() {
        return data;
    }

    public void setData(DiagnosisReventListBean data) {
        this.data = data;
    }
}
