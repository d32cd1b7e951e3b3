package com.meituan.android.common.moon.function.cvs;

import android.content.Context;

import com.meituan.android.common.babel.BabelReporter;

import org.json.JSONArray;

public class ThreadCounterUtils {
    /**
     * Reports the names of all live threads in every group to BabelReporter under "moon"; any
     * failure is only printed.
     */
    public static void getCurrentThreads(Context context) {
        try {
            BabelReporter.init(context);
            ThreadGroup topGroup = null;
            // start from the current thread's group
            ThreadGroup group = Thread.currentThread().getThreadGroup();

            /* traverse the thread group tree to the root group
             * group.getParent() should be equal to null when we reach
             * the top of the tree
             */
            while (group != null) {
                // The loop ends at the root group, so enumerate below sees every thread, not just
                // the current group.
                topGroup = group;
                group = group.getParent();
            }

            // create a new array with active threads double size of the actual
            // amount
            if (topGroup == null) {
                return;
            }
            // activeCount is only an estimate. Doubling it leaves room for threads started before
            // enumerate, which silently drops any that do not fit.
            int estimatedSize = topGroup.activeCount() * 2;
            Thread[] slackList = new Thread[estimatedSize];

            // copy found threads from the thread group to the array
            int actualSize = topGroup.enumerate(slackList);

            // create a new array with the actual size and populate it with the
            // threads
            Thread[] list = new Thread[actualSize];
            System.arraycopy(slackList, 0, list, 0, actualSize);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < actualSize; i++) {
                // Enumerated threads are not expected to be null here; the check skips them if
                // they are.
                if (list[i] != null) {
                    jsonArray.put(list[i].getName());
                }
            }
            BabelReporter.report("moon", jsonArray.toString());
            // Holds the calling thread for 500 ms after the report is sent.
            Thread.sleep(500);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
