/*
 * BaseResponse subclass holding a list of regions, which starts empty rather than null until
 * setData replaces it.
 */
package cn.quavedex.dxs.bean.train;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.ArrayList;

public class TrainRegionBean extends BaseResponse {

    /**
     * 数据数组 可能是省 也可能是市 也可能是区
     */
    public ArrayList<BaseRegion> data = new ArrayList<>();

    public ArrayList<BaseRegion> getData() {
        return data;
    }

    public void setData(ArrayList<BaseRegion> data) {
        this.data = data;
    }

}
