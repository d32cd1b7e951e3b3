/*
 * Response whose data wraps one limitedTimeFree string. The value is not turned into a boolean or
 * a number here, so callers work with the raw string. The wrapper is an inner class.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class LimetedTimeFreeResponse extends BaseResponse {

    public LimetedTimeFree data;

    public LimetedTimeFree getData() {
        return data;
    }

    public void setData(LimetedTimeFree data) {
        this.data = data;
    }

    public class LimetedTimeFree{
        public String limitedTimeFree;

        public String getLimitedTimeFree() {
            return limitedTimeFree;
        }

        public void setLimitedTimeFree(String limitedTimeFree) {
            this.limitedTimeFree = limitedTimeFree;
        }
    }

}
