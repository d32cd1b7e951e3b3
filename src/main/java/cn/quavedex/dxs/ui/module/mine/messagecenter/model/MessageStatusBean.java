package cn.quavedex.dxs.ui.module.mine.messagecenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息的已读状态 (MessageStatusManager 按登录 token 存在 PosDataCache): 最新一条消息的开始时间、
 * "全部已读"的时间点 (不晚于它的消息都算已读), 以及其后单独读过的消息 id。
 */
public class MessageStatusBean implements Serializable {

    private String lastStartTime;
    private String allReadStartTime;
    private List<String> isReadIds;

    public String getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(String lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public String getAllReadStartTime() {
        return allReadStartTime;
    }

    public void setAllReadStartTime(String allReadStartTime) {
        this.allReadStartTime = allReadStartTime;
    }

    public List<String> getIsReadIds() {
        return isReadIds;
    }

    public void setIsReadIds(List<String> isReadIds) {
        this.isReadIds = isReadIds;
    }
}
