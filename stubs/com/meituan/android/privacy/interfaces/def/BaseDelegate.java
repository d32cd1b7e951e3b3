// Stand-in for the privacy SDK's BaseDelegate (missing from the tree): holds the caller's context, its application context and the requester tag for the default guards.
package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

public class BaseDelegate {
    protected final Context context;
    protected final Context appContext;
    protected final String requester;

    public BaseDelegate(Context context, String requester) {
        this.context = context;
        this.appContext = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        this.requester = requester;
    }
}
