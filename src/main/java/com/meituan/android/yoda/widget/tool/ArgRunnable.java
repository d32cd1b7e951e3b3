/*
 * Runnable that holds a camera handler, an index and an offset and, when run, passes all three to
 * the static CameraManager.CameraHandler.handleResult.
 */
package com.meituan.android.yoda.widget.tool;

final class ArgRunnable implements Runnable {

    private final CameraManager.CameraHandler owner;
    private final int index;
    private final int offset;

    private ArgRunnable(CameraManager.CameraHandler owner, int index, int offset) {
        this.owner = owner;
        this.index = index;
        this.offset = offset;
    }

    public static Runnable create(CameraManager.CameraHandler owner, int index, int offset){
        return new ArgRunnable(owner, index, offset);
    }

    @Override
    public void run() {
        // The values are fixed at creation, so each posted instance reports exactly the arguments
        // it was created with.
        CameraManager.CameraHandler.handleResult(owner, index, offset);
    }
}
