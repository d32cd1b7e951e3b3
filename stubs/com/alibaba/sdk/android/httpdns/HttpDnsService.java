// Stand-in for Alibaba Cloud HttpDNS's resolver service (not served; its servers can't be had): it resolves nothing, so callers keep the host name and the system DNS.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {

    private boolean expiredIpEnabled;
    private final ArrayList<String> preResolveHosts = new ArrayList<>();

    public void setExpiredIPEnabled(boolean enabled) {
        expiredIpEnabled = enabled;
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        preResolveHosts.clear();
        preResolveHosts.addAll(hosts);
    }

    /** No cached answer: null, as the SDK returns before its first resolution. */
    public String getIpByHostAsync(String host) {
        return null;
    }
}
