/*
 * Options for opening the scan screen. CaptureActivity.lunchForResult copies tips, title,
 * top-right title and URL, close-after-redirect and show-album into intent extras. handlerId,
 * needResult and action are kept only in the bean and are not passed to the activity.
 */
package cn.quavedex.dxs.qrcode;

import java.io.Serializable;

public class QRCodeBean implements Serializable {
    private String handlerId;
    /**
     * An int, not a boolean, so a bean that never sets it holds 0.
     */
    private int needResult;
    private String title; // 可选参数，进入扫码页面后显示的title
    private String topRightTitle; // 可选参数，扫码页面右上角显示的标题
    private String topRightDirectUrl; // 可选参数，右上角点击标题跳转的页面，暂时用不上
    /**
     * Sent under CAPTURE_CONTENT and shown by the viewfinder as the scan warning text when
     * non-empty.
     */
    private String tips; // 扫码警告框中显示的标题
    /**
     * The field itself is named isShowAlbum, so a field-based serializer sees that key, while the
     * accessors are isShowAlbum() and setShowAlbum(). False by default keeps the album button
     * hidden.
     */
    private boolean isShowAlbum; // 是否显示相册，默认不显示
    /**
     * Defaults to false when the bean does not set it.
     */
    private boolean closeAfterRedirect; // 可选参数，跳转后是否关闭当前页面
    private String action;

    public String getAction() {
        return action;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public int getNeedResult() {
        return needResult;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getTopRightDirectUrl() {
        return topRightDirectUrl;
    }

    public String getTopRightTitle() {
        return topRightTitle;
    }

    public boolean isCloseAfterRedirect() {
        return closeAfterRedirect;
    }

    public boolean isShowAlbum() {
        return isShowAlbum;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCloseAfterRedirect(boolean closeAfterRedirect) {
        this.closeAfterRedirect = closeAfterRedirect;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public void setNeedResult(int needResult) {
        this.needResult = needResult;
    }

    /**
     * Writes the field behind isShowAlbum(); the setter name drops the "is" prefix.
     */
    public void setShowAlbum(boolean showAlbum) {
        isShowAlbum = showAlbum;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopRightDirectUrl(String topRightDirectUrl) {
        this.topRightDirectUrl = topRightDirectUrl;
    }

    public void setTopRightTitle(String topRightTitle) {
        this.topRightTitle = topRightTitle;
    }

    /**
     * Strings are wrapped in single quotes and the int and booleans are not, e.g. needResult=0,
     * isShowAlbum=false.
     */
    @Override
    public String toString() {
        return "QRCodeBean{" +
                "handlerId='" + handlerId + '\'' +
                ", needResult=" + needResult +
                ", title='" + title + '\'' +
                ", topRightTitle='" + topRightTitle + '\'' +
                ", topRightDirectUrl='" + topRightDirectUrl + '\'' +
                ", tips='" + tips + '\'' +
                ", isShowAlbum=" + isShowAlbum +
                ", closeAfterRedirect=" + closeAfterRedirect +
                ", action='" + action + '\'' +
                '}';
    }
}
