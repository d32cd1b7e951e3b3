// Stand-in for the Dianping NV network service type (com.dianping.nvnetwork.NVNetworkService); the app sends no request through it.
package com.dianping.nvnetwork;

public interface NVNetworkService {
}
