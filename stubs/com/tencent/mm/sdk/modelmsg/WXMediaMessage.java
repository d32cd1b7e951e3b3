// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): the message of a share (title, description, content).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** 分享内容 (网页、图片) */
    public interface IMediaObject {
    }
}
