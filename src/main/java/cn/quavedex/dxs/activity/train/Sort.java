/*
 * Maps each of three constants to an asset-relative HTML path returned by getHtml.
 */
package cn.quavedex.dxs.activity.train;

public enum Sort {

    ONE("h5/DXS_YX.html"),
    TWO("h5/dxs_ysxy.html"),
    THREE("h5/Sanfang.html"),;

    String html;

    Sort(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }
}
