// Stand-in for the unionid SDK's IEnvironment (missing from the tree): the device attributes DefaultEnvironment collects.
package com.meituan.android.common.unionid;

import java.util.Map;

public interface IEnvironment {
    Map<String, String> getDefaultEnvironment();
}
