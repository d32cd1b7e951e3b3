// Stand-in for the privacy SDK's PermissionConfig (missing from the tree): how long a business's stored permission answer stays valid.
package com.meituan.android.privacy.interfaces.config;

public interface PermissionConfig {
    /** 小于等于 0 表示每次都重新询问 */
    long getExpireHours();
}
