/*
 * Response whose data wraps a single auditCount, kept as a string. JudgeNumBean is an inner class,
 * and its field is public as well as having accessors.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class JudgeAuditResponse extends BaseResponse {
    public JudgeNumBean data;

    public JudgeNumBean getData() {
        return data;
    }

    public void setData(JudgeNumBean data) {
        this.data = data;
    }

    public class JudgeNumBean {
        public String auditCount;

        public String getAuditCount() {
            return auditCount;
        }

        public void setAuditCount(String auditCount) {
            this.auditCount = auditCount;
        }
    }
}
