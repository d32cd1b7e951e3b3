/*
 * Runnable that calls FaceDetectionSubFragment2.updateIcons with the list captured at creation.
 * This lets the icon update be queued and run later instead of at the call site.
 */
package com.meituan.android.yoda.fragment.face;

import java.util.List;

final class IconsUpdateTask implements Runnable {
    private final FaceDetectionSubFragment2 owner;
    private final List list;

    private IconsUpdateTask(FaceDetectionSubFragment2 owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    public static Runnable create(FaceDetectionSubFragment2 owner, List list) {
        return new IconsUpdateTask(owner, list);
    }

    @Override
    public void run() {
        owner.updateIcons(list);
    }
}
