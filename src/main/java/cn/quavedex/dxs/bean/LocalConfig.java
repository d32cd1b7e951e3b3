/*
 * Holds a boolean show flag that is false by default and two version codes that stay at -1 until
 * set, so -1 marks a code that was never assigned.
 */
package cn.quavedex.dxs.bean;

public class LocalConfig {
    private boolean show;
    private int guideVersionCode = -1;
    private int appVersionCode = -1;

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public int getGuideVersionCode() {
        return guideVersionCode;
    }

    public boolean isShow() {
        return show;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setGuideVersionCode(int guideVersionCode) {
        this.guideVersionCode = guideVersionCode;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
