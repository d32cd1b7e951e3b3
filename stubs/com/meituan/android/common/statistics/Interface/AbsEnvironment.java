// Stand-in for the statistics SDK's AbsEnvironment (not served): an IEnvironment that can also name the app version.
package com.meituan.android.common.statistics.Interface;

public abstract class AbsEnvironment implements IEnvironment {
    public String getAPP() {
        return null;
    }
}
