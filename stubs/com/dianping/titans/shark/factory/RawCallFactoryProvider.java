// Stand-in for Titans' call-factory provider interface (com.dianping.titans.shark.factory.RawCallFactoryProvider).
package com.dianping.titans.shark.factory;

import com.dianping.titans.shark.SharkManager;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public interface RawCallFactoryProvider extends SharkManager.Provider {
    RawCall.Factory getCallFactory();
}
