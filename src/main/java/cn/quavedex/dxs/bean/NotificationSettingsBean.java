package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * 通知开关, status 1 开 0 关
 */
public class NotificationSettingsBean extends BaseBean {
    private int type;
    private int status;
    private String title;
    private String content;
    private boolean enable;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isChecked() {
        return status == 1;
    }
}
