/*
 * Callback for a download's start, its progress as current over max, and success with a path.
 */
package cn.quavedex.dxs.minterface;

public interface DownloadCallback {

    void onStart();

    void onProgress(long current, long max);

    void onSuccess(String path);
}
