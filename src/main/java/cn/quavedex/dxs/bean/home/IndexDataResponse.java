/*
 * Wraps one IndexDataBean as the data payload on top of BaseResponse; it is null until setData
 * runs.
 */
package cn.quavedex.dxs.bean.home;

import cn.quavedex.dxs.base.BaseResponse;

public class IndexDataResponse extends BaseResponse {
    private IndexDataBean data;

    public IndexDataBean getData() {
        return data;
    }

    public void setData(IndexDataBean data) {
        this.data = data;
    }

}
