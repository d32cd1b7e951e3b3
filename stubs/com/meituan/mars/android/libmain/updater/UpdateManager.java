// Stand-in for the mars location SDK's UpdateManager (missing from the tree): the location config comes from a server that is not available, so an update only records when it was due; the stored config stays as it is.
package com.meituan.mars.android.libmain.updater;

import android.content.Context;

class UpdateManager {
    static final String PREFS = "mars_updater";
    static final String KEY_LAST_CHECK = "last_check";

    private static final UpdateManager INSTANCE = new UpdateManager();

    static UpdateManager getInstance() {
        return INSTANCE;
    }

    void update(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LAST_CHECK, System.currentTimeMillis()).apply();
    }
}
