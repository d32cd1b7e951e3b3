// Stand-in for the Metrics SDK's CrashRecord (not served): one crash as kept in the Metrics crash table.
package com.meituan.metrics.crash;

public class CrashRecord {
    private String log;
    private String guid;
    private String activity;
    private String version;
    private String option;
    private long ts;
    private String ch;
    private long city;
    private String os;
    private String net;
    private String uuid;

    public String getLog() { return log; }
    public void setLog(String log) { this.log = log; }
    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getActivity() { return activity; }
    public void setActivity(String activity) { this.activity = activity; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getOption() { return option; }
    public void setOption(String option) { this.option = option; }
    public long getTs() { return ts; }
    public void setTs(long ts) { this.ts = ts; }
    public String getCh() { return ch; }
    public void setCh(String ch) { this.ch = ch; }
    public long getCity() { return city; }
    public void setCity(long city) { this.city = city; }
    public String getOs() { return os; }
    public void setOs(String os) { this.os = os; }
    public String getNet() { return net; }
    public void setNet(String net) { this.net = net; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
