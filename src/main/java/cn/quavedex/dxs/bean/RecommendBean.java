/*
 * Holds one recommended reading item with a target url, title, info text, improve text and an int
 * image value.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * 类描述： mine 推荐阅读
 */
public class RecommendBean extends BaseBean {
    private String url;      //  跳转的url
    private String title;
    private String info;
    private String improve;
    /**
     * An int that stays 0 when never set.
     */
    private int imageResouce;   // 占位图片


    public int getImageResouce() {
        return imageResouce;
    }

    public String getImprove() {
        return improve;
    }

    public String getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImageResouce(int imageResouce) {
        this.imageResouce = imageResouce;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints only url, title and imageResouce, so info and improve also stay out of PlanBean's
     * output.
     */
    @Override
    public String toString() {
        return "RecommendBean{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", imageResouce=" + imageResouce +
                '}';
    }
}
