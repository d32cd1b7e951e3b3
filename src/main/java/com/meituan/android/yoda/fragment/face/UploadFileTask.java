/*
 * Runnable that carries a parameter map, a name and a File, and passes them unchanged to
 * FaceDetectionSubFragment2.uploadFile when run. This lets the upload be queued instead of started
 * at the call site.
 */
package com.meituan.android.yoda.fragment.face;

import java.io.File;
import java.util.HashMap;

final class UploadFileTask implements Runnable {
    private final FaceDetectionSubFragment2 owner;
    /**
     * Raw HashMap, so key and value types are not checked here.
     */
    private final HashMap params;
    private final String name;
    private final File file;

    private UploadFileTask(FaceDetectionSubFragment2 owner, HashMap params, String name, File file) {
        this.owner = owner;
        this.params = params;
        this.name = name;
        this.file = file;
    }

    public static Runnable create(FaceDetectionSubFragment2 owner, HashMap params, String name, File file) {
        return new UploadFileTask(owner, params, name, file);
    }

    @Override
    public void run() {
        owner.uploadFile(params, name, file);
    }
}
