/*
 * Serializes work on one file path across threads and processes with a counted, reentrant file
 * lock. forPath hands out one shared instance per path, so all holders in the process share a
 * single counter. acquire and release must be called in pairs: the real lock is taken on the first
 * acquire and dropped when the count returns to zero.
 */
package com.meituan.android.privacy.impl.config;

import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;

import com.sankuai.common.utils.CloseableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

class FileLocker {
    /**
     * Values are held weakly, so a locker lives only while some caller still references it.
     * purgeCache drops entries whose lockers have been collected.
     */
    private static final WeakValueCache<String, FileLocker> instances = new WeakValueCache<>();

    private final String path;
    @GuardedBy("this")
    private FileLock lock;
    @GuardedBy("this")
    private FileOutputStream lockStream;
    @GuardedBy("this")
    private FileChannel lockChannel;
    @GuardedBy("this")
    private int lockCount;

    private FileLocker(String path) {
        this.path = path;
    }


    @NonNull
    public static FileLocker forPath(@NonNull String path) {
        FileLocker locker = instances.get(path);
        if (locker != null) {
            return locker;
        }
        // A second lookup under the class lock stops two threads from each creating a locker for
        // the same path.
        synchronized (FileLocker.class) {
            locker = instances.get(path);
            if (locker != null) {
                return locker;
            }
            locker = new FileLocker(path);
            instances.put(path, locker);
            return locker;
        }
    }

    public static void purgeCache() {
        instances.expungeStaleEntries();
    }

    synchronized void acquire() throws IOException {
        // Example: two acquires raise the count to 2, the first release keeps the lock, and the
        // second release closes it.
        lockCount++;
        if (lockCount == 1) {
            File lockFile = new File(path);
            File baseDir = lockFile.getParentFile();
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
            // Opening the stream creates or truncates the lock file.
            lockStream = new FileOutputStream(lockFile);
            lockChannel = lockStream.getChannel();
            // Blocks until no other process holds a lock on the file.
            lock = lockChannel.lock();
        } else {
            // A nested acquire throws IOException when the first acquire left no lock in place.
            if (lock == null) {
                throw new IOException("FileLock failed: " + path);
            }
        }
    }

    synchronized void release() {
        lockCount--;
        if (lockCount == 0) {
            if (lock != null) {
                try {
                    lock.close();
                } catch (IOException ignored) {
                }
            }
            CloseableUtils.closeQuietly(lockChannel);
            CloseableUtils.closeQuietly(lockStream);

            lock = null;
            lockChannel = null;
            lockStream = null;
        }
    }

    String getPath() {
        return path;
    }
}
