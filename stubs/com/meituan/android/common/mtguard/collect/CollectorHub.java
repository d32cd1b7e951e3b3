// Stand-in for MTGuard's CollectorHub (missing from the tree): context, preferences and numbered switches whose listeners are told when a switch changes.
package com.meituan.android.common.mtguard.collect;

import android.content.Context;
import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectorHub {
    public final Context context;
    public final DfpSharedPref sharedPref;
    private final SparseArray<List<Toggleable>> switchListeners = new SparseArray<>();

    public CollectorHub(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sharedPref = new DfpSharedPref(this.context);
    }

    public synchronized void addSwitchListener(int switchIndex, Toggleable listener) {
        List<Toggleable> list = switchListeners.get(switchIndex);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            switchListeners.put(switchIndex, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }
}
