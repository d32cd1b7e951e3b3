/*
 * Carries one banner plus two lists, articles and arList. The setters store the given references
 * directly, so null lists stay null and a caller shares any list it passes in.
 */
package cn.quavedex.dxs.bean.home;

import java.util.List;

public class IndexDataBean {
    private BannerBean banner;
    private List<ArticlesBean> articles;
    private List<ArListBean> arList;

    public List<ArListBean> getArList() {
        return arList;
    }

    public List<ArticlesBean> getArticles() {
        return articles;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setArList(List<ArListBean> arList) {
        this.arList = arList;
    }

    public void setArticles(List<ArticlesBean> articles) {
        this.articles = articles;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }



    /**
     * Prints the nested bean and the lists through their own toString, so the output depends on
     * those types.
     */
    @Override
    public String toString() {
        return "IndexDataBean{" +
                "banner=" + banner +
                ", articles=" + articles +
                ", arList=" + arList +
                '}';
    }
}
