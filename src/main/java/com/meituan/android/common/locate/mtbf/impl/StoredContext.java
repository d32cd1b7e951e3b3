/*
 * Stores one crash record by asking the inserted StoredCIPFile for the named file and appending
 * the data to it. insertStrategy must run before doStrategy, which returns true only when a file
 * was obtained and written to.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.StrategyContext;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;

/**
 * 存储类调用
 *
 */
public class StoredContext implements StrategyContext<StoredCIPFile> {
    private static final String TAG = "StoredContext>";
    private StoredCIPFile mStoredDevice;
    private String mFileName;
    private StringBuilder mCrashData; 

    public StoredContext(String targetFileName, StringBuilder data) {
        mFileName = targetFileName;
        mCrashData = data;
    }

    @Override
    public boolean doStrategy() {
        // Without a store inserted, nothing is written and the call reports false.
        if (null == mStoredDevice) {
            return false;
        }

        File targetFile = mStoredDevice.createNewFile(mFileName);
        if (null != targetFile) {
            mStoredDevice.write(targetFile, mCrashData);
            // True means a file was found and write was called; write itself reports nothing back,
            // so a write it skipped or one that failed still returns true here.
            return true;
        } else {
            // isAvailable tells the two null cases apart: a usable store means createNewFile hit
            // the file limit, otherwise the store or its directory is unusable.
            if (mStoredDevice.isAvailable()) {
                LogUtils.d(TAG + "crash file number has reached limit");
            } else {
                LogUtils.d(TAG + "failed to access stored device");
            }
        }

        return false;
    }

    @Override
    public void insertStrategy(StoredCIPFile strategy) {
        mStoredDevice = strategy;
    }
}
