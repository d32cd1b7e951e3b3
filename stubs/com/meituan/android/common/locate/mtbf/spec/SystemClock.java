// Stand-in for the locate SDK's mtbf SystemClock (missing from the tree): a replaceable wall clock for ClockProxy.
package com.meituan.android.common.locate.mtbf.spec;

public interface SystemClock {
    long getCurrentMillis();
}
