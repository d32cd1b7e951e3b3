// Stand-in for the Sniffer SDK's IEnvGetter (not served): the app's city and user, read when a report is made.
package com.meituan.android.common.sniffer;

import android.support.annotation.NonNull;

public interface IEnvGetter {
    @NonNull
    String getCityId();

    String getUserId();
}
