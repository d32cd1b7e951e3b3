/*
 * Holds three process-wide offline location components, a data downloader, a seeker and a
 * user-data downloader, in static fields that other code sets and reads through paired static
 * accessors. Nothing is created here, so each getter returns null until its setter has run. Each
 * later set call replaces the stored value.
 */
package com.meituan.android.common.locate.provider;

import com.meituan.android.common.locate.offline.IOfflineDataDownloader;
import com.meituan.android.common.locate.offline.IOfflineSeek;
import com.meituan.android.common.locate.offline.IOfflineUserDataDownloader;

public class OfflineProvider {
    private static IOfflineDataDownloader offlineDataDownloader;

    private static IOfflineSeek offlineSeek;

    private static IOfflineUserDataDownloader offlineUserDataDownloader;

    /**
     * Returns null until setOfflineDataDownloader has been called.
     */
    public static IOfflineDataDownloader getOfflineDataDownloader() {
        return offlineDataDownloader;
    }

    public static IOfflineSeek getOfflineSeek() {
        return offlineSeek;
    }

    public static IOfflineUserDataDownloader getOfflineUserDataDownloader() {
        return offlineUserDataDownloader;
    }

    /**
     * Null is accepted and clears the stored downloader.
     */
    public static void setOfflineDataDownloader(IOfflineDataDownloader offlineDataDownloader) {
        OfflineProvider.offlineDataDownloader = offlineDataDownloader;
    }

    public static void setOfflineSeek(IOfflineSeek offlineSeek) {
        OfflineProvider.offlineSeek = offlineSeek;
    }

    public static void setOfflineUserDataDownloader(IOfflineUserDataDownloader offlineUserDataDownloader) {
        OfflineProvider.offlineUserDataDownloader = offlineUserDataDownloader;
    }
}
