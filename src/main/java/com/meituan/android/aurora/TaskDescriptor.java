/*
 * Contract describing a task: its work, predecessor names, async flag and anchor status.
 */
package com.meituan.android.aurora;

import android.app.Application;

import java.util.List;

interface TaskDescriptor {

    void execute(Application application);

    List<String> beforeTaskNames();

    boolean isAsyncTask();

    boolean isAnchors();
}
