/*
 * Convenience Task base whose tasks are always asynchronous (final, so not overridable), declare
 * no predecessors (null) and are not anchors.
 */
package com.meituan.android.aurora;

import java.util.List;

public abstract class BaseTask extends Task {

    public BaseTask(String id, int opportunity) {
        super(id, opportunity);
    }

    public BaseTask(String id) {
        super(id);
    }

    @Override
    public List<String> beforeTaskNames() {
        return null;
    }

    @Override
    public boolean isAnchors() {
        return false;
    }

    @Override
    public final boolean isAsyncTask() {
        return true;
    }

}
