/*
 * Extends BaseResponse with one AnalysisBriefDataBean payload, which stays null until setData is
 * called.
 */
package cn.quavedex.dxs.bean.home;

import cn.quavedex.dxs.base.BaseResponse;

public class AnalysisBriefResponse extends BaseResponse {

    private AnalysisBriefDataBean data;

    public AnalysisBriefDataBean getData() {
        return data;
    }

    public void setData(AnalysisBriefDataBean data) {
        this.data = data;
    }
}
