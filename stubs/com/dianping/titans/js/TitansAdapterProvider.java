// Stand-in for the Titans SDK's holder of the app adapter (TitansAdapterProvider), which the tree lacks.
package com.dianping.titans.js;

import com.dianping.titansadapter.TitansAdapter;

public final class TitansAdapterProvider {
    private static TitansAdapter adapter;

    public static TitansAdapter getAdapter() {
        return adapter;
    }

    public static void setAdapter(TitansAdapter titansAdapter) {
        adapter = titansAdapter;
    }
}
