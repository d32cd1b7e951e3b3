/*
 * First stage of a log processor chain, with LogPickupProcessorNew as the next stage. Logs with
 * status 1 in the main process are buffered in logArray under arrayLock and written to the
 * database in batches. In other processes each log is written straight to the database. In both
 * cases, once the database count reaches REQUEST_THRESHOLD, the cached logs are reported instead.
 * Status 4 logs are sent at once, and other statuses go to the base class.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.android.common.kitefly.utils.Logw;
import com.sankuai.common.utils.ProcessChecks;

class LogCacheProcessor extends LogProcessor {


    LogCacheProcessor(Context context, LogCacher cacher, LogUploader uploader) {
        super(context, cacher, uploader);
        mNext = new LogPickupProcessorNew(context, cacher, uploader);
    }

    @Override
    boolean process(Log log) {
        try {
            registerApplicationCallback(mContext);
            registerAnrListener();
            if (log.status == 1) {
                if (ProcessChecks.isMainProcess(mContext)) {
                    synchronized (arrayLock) {
                        boolean added = logArray.add(log);
                        // The log that fills the buffer to BATCH_THRESHOLD flushes the whole
                        // batch.
                        if (logArray.size() >= BATCH_THRESHOLD) {
                            //批量插入数据库
                            boolean insertRet = insertBatchDBInner();
                            // Past the threshold, the result is that of the report, not of the
                            // insert.
                            if (mCacher.calculateDBCount().get() >= REQUEST_THRESHOLD) {
                                Logw.i("FLY_DEBUG", "LogCacheProcessor over threshold~  " + REQUEST_THRESHOLD);
                                return reportCachedLog();
                            } else {
                                return insertRet;
                            }
                        } else {
                            // Checked even when the log was only buffered, so a count already at
                            // the threshold from earlier inserts still triggers a report.
                            if (mCacher.calculateDBCount().get() >= REQUEST_THRESHOLD) {
                                Logw.i("FLY_DEBUG", "LogCacheProcessor over threshold~  " + REQUEST_THRESHOLD);
                                return reportCachedLog();
                            } else {
                                return added;
                            }
                        }
                    }
                } else {
                    // No in-memory buffer here; each log is written to the database on its own.
                    boolean insertRet = justcachingInDB(log);
                    if (mCacher.calculateDBCount().get() >= REQUEST_THRESHOLD) {
                        Logw.i("FLY_DEBUG", "LogCacheProcessor over threshold~  " + REQUEST_THRESHOLD);
                        return reportCachedLog();
                    } else {
                        return insertRet;
                    }

                }
            } else if (log.status == 4) {
                //紧急上报当前日志
                boolean urgentRet = reportQuickly(log);
                // The result reflects only the urgent report, not this insert.
                insertExistLog();

                return urgentRet;
            } else {
                return super.process(log);
            }
        } catch (Throwable e) {
            // Any failure is reported and the method returns false.
            reportSelf(e);
        }
        return false;
    }


}
