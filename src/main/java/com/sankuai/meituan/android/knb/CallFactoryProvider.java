/*
 * Supplies a Retrofit raw call factory backed by the NV network service passed to the constructor.
 * The factory is built on the first request and reused after that.
 */
package com.sankuai.meituan.android.knb;

import com.dianping.nvnetwork.NVNetworkService;
import com.dianping.titans.shark.factory.RawCallFactoryProvider;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class CallFactoryProvider implements RawCallFactoryProvider {
    private NVNetworkService network;

    private NVNetworkCallFactory callFactory;

    public CallFactoryProvider(NVNetworkService network) {
        this.network = network;
    }

    @Override
    public RawCall.Factory getCallFactory() {
        // Returns null when no network service was given. Otherwise the factory is created once
        // and cached in callFactory.
        if (network != null && callFactory == null) {
            callFactory = NVNetworkCallFactory.create(network);
        }
        return callFactory;
    }
}
