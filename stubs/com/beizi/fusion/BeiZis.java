// Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): SDK setup; there is no ad service here, so nothing starts.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {

    public static void setOaidVersion(String version) {
    }

    public static void init(Context context, String appId) {
    }
}
