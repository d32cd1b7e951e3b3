/*
 * Fixed network settings for the facade: reports the feature as disabled and returns a constant
 * timeout of 25000.
 */
package com.sankuai.meituan.android.knb.impl;

import com.sankuai.meituan.android.knb.KnbFacade;

public final class DefaultNetworkConfig implements KnbFacade.KnbConfig {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getTimeout() {
        return 25000;
    }
}
