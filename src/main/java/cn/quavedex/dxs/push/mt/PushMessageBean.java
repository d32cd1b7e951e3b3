/*
 * Serializable holder for one push message, filled by Gson from the message JSON in
 * PassThroughMessageReceiver. Gson matches JSON keys to these field names as written, so a key
 * must match a field name exactly to be read. Only getExtra and getExpired are read by the
 * receiver shown here; the remaining getters and setters are plain field access.
 */
package cn.quavedex.dxs.push.mt;

import java.io.Serializable;
import java.util.HashMap;

public class PushMessageBean implements Serializable {
    private String appname;
    private String pushtoken;
    private String title;
    private String content;
    private String url;
    private String sound;
    /**
     * A long, so a message with no expiry key leaves 0, and that 0 is copied into the queued voice
     * item.
     */
    private long    expired;
    private String channel;
    private String groupid;
    private String passthrough;
    private String badgenum;
    /**
     * Holds string pairs from the message's "extra" object; the receiver looks up "payVoice" here.
     * It is null when the JSON has no "extra" key, which is why callers check it before use.
     */
    private HashMap<String, String> extra;

    /**
     * Gson uses this public no-argument constructor, so unset fields keep Java defaults: null for
     * the strings and the map, 0 for expired.
     */
    public PushMessageBean() {
    }

    public String getAppname() {
        return appname;
    }

    public String getBadgenum() {
        return badgenum;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public long getExpired() {
        return expired;
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes the map changes this bean.
     */
    public HashMap<String, String> getExtra() {
        return extra;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getPassthrough() {
        return passthrough;
    }

    public String getPushtoken() {
        return pushtoken;
    }

    public String getSound() {
        return sound;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setBadgenum(String badgenum) {
        this.badgenum = badgenum;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setPassthrough(String passthrough) {
        this.passthrough = passthrough;
    }

    public void setPushtoken(String pushtoken) {
        this.pushtoken = pushtoken;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Wraps every field in quotes, including the numeric expired (a default bean prints
     * expired='0'). Extra is appended through HashMap's own toString, e.g. extra={payVoice=text},
     * or extra=null when absent.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PushMessageBean{");
        builder.append("appname='");
        builder.append(appname);
        builder.append('\'');
        builder.append(", pushtoken='");
        builder.append(pushtoken);
        builder.append('\'');
        builder.append(", title='");
        builder.append(title);
        builder.append('\'');
        builder.append(", content='");
        builder.append(content);
        builder.append('\'');
        builder.append(", url='");
        builder.append(url);
        builder.append('\'');
        builder.append(", sound='");
        builder.append(sound);
        builder.append('\'');
        builder.append(", expired='");
        builder.append(expired);
        builder.append('\'');
        builder.append(", channel='");
        builder.append(channel);
        builder.append('\'');
        builder.append(", groupid='");
        builder.append(groupid);
        builder.append('\'');
        builder.append(", passthrough='");
        builder.append(passthrough);
        builder.append('\'');
        builder.append(", badgenum='");
        builder.append(badgenum);
        builder.append('\'');
        builder.append(", extra=");
        builder.append(extra);
        builder.append('}');
        return builder.toString();
    }
}
