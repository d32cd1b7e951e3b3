package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * 推送消息的附加内容: type 消息类型 ("4" 刷新), openType 打开方式 ("2" 网页), url
 */
public class MessageBean extends BaseBean {
    private String type;
    private String openType;
    private String url;
    /** 本地消息缓存 (MessageCache) 里的编号和已读标记 (1 已读) */
    private int messageId;
    private int flag;

    public String getType() {
        return type;
    }

    public String getOpenType() {
        return openType;
    }

    public String getUrl() {
        return url;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
