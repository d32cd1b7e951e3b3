// Stand-in for the share SDK's share content (bean.ShareBaseBean), which the tree lacks: title, text, link and image of one share.
package com.sankuai.android.share.bean;

import android.text.TextUtils;

import com.sankuai.android.share.interfaces.IShareBase;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

public class ShareBaseBean implements Serializable {
    private String title;
    private String content;
    private String url;
    private String imgUrl;
    private String shortUrl;
    private boolean localImage;
    private String bg;
    private String bu;
    private String cid;
    private final Map<IShareBase.ShareType, String> channelTitles = new EnumMap<>(IShareBase.ShareType.class);

    public ShareBaseBean(String title, String content, String url, String imgUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /** 渠道标题: 没有单独设置时用通用标题 */
    public String getTitle(IShareBase.ShareType shareType) {
        String channelTitle = channelTitles.get(shareType);
        return TextUtils.isEmpty(channelTitle) ? getTitle() : channelTitle;
    }

    public void setTitle(IShareBase.ShareType shareType, String channelTitle) {
        channelTitles.put(shareType, channelTitle);
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean hasShortUrl() {
        return !TextUtils.isEmpty(shortUrl);
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public boolean isLocalImage() {
        return localImage;
    }

    public void setLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    public String getBg() {
        return bg;
    }

    public String getBu() {
        return bu;
    }

    public String getCid() {
        return cid;
    }
}
