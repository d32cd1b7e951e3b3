/*
 * Read-only description of a component for statistics: name, version, source URL, channel, label
 * and tag. All six values come from the constructor, and there are no setters.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

public class ComponentInfo {
    private String name;
    private String version;
    private String sourceUrl;
    private String channel;
    /**
     * The "" initialisers never survive, because the constructor always overwrites label and tag,
     * even with null.
     */
    private String label = "";
    private String tag = "";

    public ComponentInfo(String name, String version, String sourceUrl, String channel, String label, String tag) {
        this.name = name;
        this.version = version;
        this.sourceUrl = sourceUrl;
        this.channel = channel;
        this.label = label;
        this.tag = tag;
    }

    public String getVersion() {
        return version;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getChannel() {
        return channel;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
