/*
 * Chooses, for each request, between an OkHttp-backed and an NVNetwork-backed call factory, both
 * built at creation time, either from raw clients or from existing factories. A single flag, false
 * until setUseNVNetwork(true) is called, decides which one creates the RawCall in get; the getters
 * expose both delegates.
 */
package com.sankuai.meituan.retrofit2.callfactory.oknv;

import com.dianping.nvnetwork.l;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.u;

public class OkNvCallFactory implements RawCall.Factory{

    private OkHttpCallFactory okHttpCallFactory;
    private NVNetworkCallFactory nvNetworkCallFactory;
    private boolean useNVNetwork = false;

    protected OkNvCallFactory(){}

    /**
     * Wraps the two raw clients in new delegate factories through the constructor below.
     */
    public static OkNvCallFactory create(u okHttpClient, l nvNetworkClient){
        return new OkNvCallFactory(okHttpClient, nvNetworkClient);
    }

    @Override
    public RawCall get(Request request) {
        // The flag is read on every call, so a switch only affects calls created afterwards;
        // RawCalls already returned keep their backend.
        if(useNVNetwork){
            return nvNetworkCallFactory.get(request);
        }else{
            return okHttpCallFactory.get(request);
        }
    }

    public NVNetworkCallFactory getNvNetworkCallFactory() {
        return nvNetworkCallFactory;
    }

    public OkHttpCallFactory getOkHttpCallFactory() {
        return okHttpCallFactory;
    }

    public void setUseNVNetwork(boolean useNVNetwork) {
        this.useNVNetwork = useNVNetwork;
    }

    /**
     * Uses the given factories as they are, so callers can share already-configured delegates.
     */
    public static OkNvCallFactory create(OkHttpCallFactory okHttpCallFactory, NVNetworkCallFactory nvNetworkCallFactory){
        return new OkNvCallFactory(okHttpCallFactory, nvNetworkCallFactory);
    }

    private OkNvCallFactory(u okHttpClient, l nvNetworkClient ){
        okHttpCallFactory = OkHttpCallFactory.create(okHttpClient);
        nvNetworkCallFactory = NVNetworkCallFactory.create(nvNetworkClient);
    }

    private OkNvCallFactory(OkHttpCallFactory okHttpCallFactory, NVNetworkCallFactory nvNetworkCallFactory){
        this.okHttpCallFactory = okHttpCallFactory;
        this.nvNetworkCallFactory = nvNetworkCallFactory;
    }
}
