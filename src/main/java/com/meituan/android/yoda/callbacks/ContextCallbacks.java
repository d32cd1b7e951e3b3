/*
 * Wraps the Retrofit loader callbacks so that subclasses can get the application context taken
 * from the activity passed at construction.
 */
package com.meituan.android.yoda.callbacks;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.meituan.retrofit2.androidadapter.CallLoaderCallbacks;

abstract class ContextCallbacks<T> extends CallLoaderCallbacks<T> {

    private Context context3;

    public ContextCallbacks(FragmentActivity activity) {
        super(activity);
        if (activity != null) {
            context3 = activity.getApplicationContext();
        }
    }

    /**
     * Null when the constructor got a null activity.
     */
    protected Context getContext() {
        return context3;
    }
}
