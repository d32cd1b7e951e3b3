/*
 * Builds a JSON string of assist information from network state, track and extension fields.
 * Builder setters fill one AssistInfo, build wraps the builder, and toJson serializes that
 * AssistInfo with the shared Gson from GsonUtil.
 */
package com.meituan.android.common.sniffer.assist;

import com.meituan.android.common.sniffer.util.GsonUtil;

import java.util.Map;

public class Assistant {
    private Builder builder;

    public String toJson(){
        // The builder is held by reference, so setter calls made after build still change what
        // this returns.
        return GsonUtil.getGson().toJson(builder.assistInfo);
    }

    private Assistant(Builder builder){
        this.builder = builder;
    }

    public static class Builder{
        public AssistInfo assistInfo = new AssistInfo();

        public Assistant build(){
            return new Assistant(this);
        }

        public Builder setExts(Map<String, Object> exts){
            assistInfo.exts = exts;
            return this;
        }

        public Builder setNetworkState(String networkState){
            assistInfo.networkState = networkState;
            return this;
        }

        public Builder setTrack(String track){
            assistInfo.track = track;
            return this;
        }
    }
}
