/*
 * Returns the result of an apply submission as a one-field inner bean, configFlag, held in the
 * public data field and null until set.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class SubmitApplyPtResponse extends BaseResponse {
    public ApplyPtResult getData() {
        return data;
    }

    public void setData(ApplyPtResult data) {
        this.data = data;
    }

    public ApplyPtResult data;

    /**
     * Non-static inner class, so instances need an enclosing SubmitApplyPtResponse to be created.
     */
    public class ApplyPtResult {
        public String getConfigFlag() {
            return configFlag;
        }

        public void setConfigFlag(String configFlag) {
            this.configFlag = configFlag;
        }

        public String configFlag;
    }
}
