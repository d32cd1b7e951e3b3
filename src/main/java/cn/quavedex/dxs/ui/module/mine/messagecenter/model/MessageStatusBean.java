package cn.quavedex.dxs.ui.module.mine.messagecenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息已读状态(按登录 token 缓存): 最新消息的开始时间、“全部已读”时的开始时间、单条已读的消息 id。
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
