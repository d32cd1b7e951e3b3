// Stand-in for the unionid SDK's StatUtil (missing from the tree): the statistics handle passed along uuid requests; nothing is reported.
package com.meituan.android.common.unionid.oneid.statstics;

public class StatUtil {
}
