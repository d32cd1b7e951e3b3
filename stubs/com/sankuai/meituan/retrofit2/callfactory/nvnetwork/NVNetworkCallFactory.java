// Stand-in for the retrofit call factory over the Dianping NV network (com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory).
package com.sankuai.meituan.retrofit2.callfactory.nvnetwork;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class NVNetworkCallFactory implements RawCall.Factory {
    private final NVNetworkService service;

    private NVNetworkCallFactory(NVNetworkService service) {
        this.service = service;
    }

    public static NVNetworkCallFactory create(NVNetworkService service) {
        return new NVNetworkCallFactory(service);
    }
}
