/*
 * Serializable item handed to CachedTtsManager for speech, holding the text to speak, a type
 * string and the expiry copied from the push message.
 */
package cn.quavedex.dxs.push.mt;

import java.io.Serializable;

public class VoicePlayBean implements Serializable {
    public String type;
    public String playVoice;
    public long expiredTime;

    @Override
    public String toString() {
        return "{" +
                "'playVoice':" + playVoice +
                ",'type':" + type +
                ",'expiredTime':" + expiredTime +
                '}';
    }
}
