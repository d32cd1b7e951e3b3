/*
 * Callback contract reporting an activity's start, stop or error, with its context and intent.
 */
package com.meituan.android.aurora;

import android.content.Context;
import android.content.Intent;

interface ActivityNotifier {
    void notifyStart(Context context, Intent intent);
    void notifyStop(Context context, Intent intent);
    void notifyError(Context context, Intent intent);
}
