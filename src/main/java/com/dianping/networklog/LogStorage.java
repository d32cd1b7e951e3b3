/*
 * Declares what a log file store offers: recording file byte ranges, tracking status and sequence
 * numbers, scheduling uploads, deleting old entries or files, and flushing.
 */
package com.dianping.networklog;

/**
 * An interface declares the API which is for storing the log files.
 * 
 */
public interface LogStorage {
    
    int updateStatus(String status, String key);

    long nextSequence();

    void setVersion(int version);

    void insertRecord(int priority, String filePath, long startOffset, long endOffset, String fileSize, long compressed,
            boolean sequence, String fileName);

    void deleteBefore(long time);

    void setListener(LogStorageListener listener);

    void deleteFile(String fileName);

    /**
     * Upload offsets here are int, while insertRecord takes long offsets.
     */
    void addUploadTask(String server, String filePath, int startOffset, String fileSize, int endOffset);

    void setEnabled(boolean enabled);

    String getLogDir();

    void flush();
}
