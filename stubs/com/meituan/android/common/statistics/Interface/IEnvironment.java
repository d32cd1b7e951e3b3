// Stand-in for the statistics SDK's IEnvironment (not served): the app supplies the report environment through it.
package com.meituan.android.common.statistics.Interface;

public interface IEnvironment {
    String getLoginType();

    String getMno();

    String getImsi();

    String getPushId();

    String getPs();

    String getCh();

    String getLch();

    String getSubcid();

    String getUid();

    String getLng();

    String getLat();

    String getAppName();

    String getCityId();
}
