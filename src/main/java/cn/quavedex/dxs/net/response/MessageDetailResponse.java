/*
 * Detail response that reuses MessageListResponse.MessageBean.MessageContentBean as its payload,
 * so one message has the same fields as an entry in the message list.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 消息详情的响应类
 */

public class MessageDetailResponse extends BaseResponse {
    public MessageListResponse.MessageBean.MessageContentBean data;

    public MessageListResponse.MessageBean.MessageContentBean getData() {
        return data;
    }

    public void setData(MessageListResponse.MessageBean.MessageContentBean data) {
        this.data = data;
    }
}
