/*
 * Groups three independently set parts of a home view under BaseBean: analysis brief data, index
 * data and a business brief. Each part is a plain reference that stays null until its setter runs,
 * and toString prints all three in turn.
 */
package cn.quavedex.dxs.bean.home;

import cn.quavedex.dxs.base.BaseBean;

public class HomeTwoBean extends BaseBean {
    private AnalysisBriefDataBean analysisBriefData;
    private IndexDataBean indexData;

    public BusinessBriefBean getBusinessBriefBean() {
        return businessBriefBean;
    }

    public void setBusinessBriefBean(BusinessBriefBean businessBriefBean) {
        this.businessBriefBean = businessBriefBean;
    }

    /**
     * Declared after its accessors, but placement has no effect on initialization, so it starts
     * null like the other two.
     */
    private BusinessBriefBean businessBriefBean;

    public AnalysisBriefDataBean getAnalysisBriefData() {
        return analysisBriefData;
    }

    public IndexDataBean getIndexData() {
        return indexData;
    }

    public void setAnalysisBriefData(AnalysisBriefDataBean analysisBriefData) {
        this.analysisBriefData = analysisBriefData;
    }

    public void setIndexData(IndexDataBean indexData) {
        this.indexData = indexData;
    }

    @Override
    public String toString() {
        return "HomeTwoBean{" +
                ", analysisBriefData=" + analysisBriefData +
                ", indexData=" + indexData +
                ", businessBriefBean=" + businessBriefBean +
                '}';
    }
}
