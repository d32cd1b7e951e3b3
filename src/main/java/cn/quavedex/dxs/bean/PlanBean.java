/*
 * Holds one plan entry with improvement text, plan text, a numeric scroe and a list of
 * RecommendBean items; ReverseList orders these entries by scroe.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

import java.util.List;

/**
 * 类描述： mime  今日实报
 */
public class PlanBean extends BaseBean {
    private String improve;    //  改善点
    private String plan;
    /**
     * ReverseList sorts on this value, highest first.
     */
    private double scroe;    //  评分
    private List<RecommendBean> recommendBeanList;

    public String getImprove() {
        return improve;
    }

    public String getPlan() {
        return plan;
    }

    public List<RecommendBean> getRecommendBeanList() {
        return recommendBeanList;
    }

    public double getScroe() {
        return scroe;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setRecommendBeanList(List<RecommendBean> recommendBeanList) {
        this.recommendBeanList = recommendBeanList;
    }

    public void setScroe(double scroe) {
        this.scroe = scroe;
    }

    /**
     * The list prints through each RecommendBean.toString, which shows only url, title and
     * imageResouce.
     */
    @Override
    public String toString() {
        return "PlanBean{" +
                "improve='" + improve + '\'' +
                ", plan='" + plan + '\'' +
                ", scroe=" + scroe +
                ", recommendBeanList=" + recommendBeanList +
                '}';
    }
}
