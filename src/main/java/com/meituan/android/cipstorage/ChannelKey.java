package com.meituan.android.cipstorage;

import android.text.TextUtils;

/**
 * Key made of a channel, a group and an external flag.
 */
public final class ChannelKey {
    /**
     * channel field
     */
    public final String channel;

    /**
     * group field
     */
    public final String group;

    /**
     * external flag
     */
    public final boolean external;

    public ChannelKey(String channel, String group, boolean external) {
        this.channel = channel;
        this.group = group;
        this.external = external;
    }

    /**
     * a ChannelKey is valid if both channel and group fields are not null and not empty.
     *
     * @return true if valid, otherwise false.
     */
    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and "", so both fields must hold at least one
        // character.
        return !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(group);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof ChannelKey) {
            ChannelKey other = (ChannelKey) o;
            // TextUtils.equals accepts nulls, so two keys whose channel or group are both null are
            // still equal.
            return external == other.external && TextUtils.equals(channel, other.channel) && TextUtils.equals(group, other.group);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // external adds 1, and channel and group are each multiplied by 31. Keys with channel and
        // group swapped therefore get the same hash, and only equals tells them apart.
        int h = (external ? 1 : 0);
        if (channel != null) {
            h += (channel.hashCode() * 0x1F);
        }
        if (group != null) {
            h += (group.hashCode() * 0x1F);
        }

        return h;
    }

    @Override
    public String toString() {
        return "channel: " + channel + " group:" + group + " external:" + external;
    }

    static final class CacheRecord {


        SizeCalculator config;

        long timestamp;
    }
}
