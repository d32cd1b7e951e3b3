/*
 * Computes this process's CPU share as busy-time growth over total-time growth, in percent. Busy
 * time comes from /proc/self/stat and total time from the first line of /proc/stat. Each call
 * stores its counters in lastTotalTime and lastBusyTime, so every result depends on the previous
 * call. The constructor makes a priming call so that the first sampled reading already has a
 * baseline.
 */
package com.meituan.metrics.sampler.cpu;

import com.sankuai.common.utils.IOUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * 通过读取/proc/stat 文件获取CPU usage
 */
class ProcStatCpuReader implements CpuUsageReader {
    /**
     * A value of zero means there is no previous reading, and while it holds computeUsage returns
     * 0.
     */
    private long lastTotalTime = 0;
    private long lastBusyTime = 0;
    public ProcStatCpuReader() {
        lastTotalTime = 0;
        lastBusyTime = 0;
        // Take a baseline reading so the first sampled reading has counters to compare against.
        try {
            readCpuUsage();
        } catch (Throwable ignored) {
            // Without a baseline the first reading stores the counters as before.
        }
    }

    @Override
    public double readCpuUsage() throws Throwable {
        BufferedReader procStatReader = null;
        BufferedReader procSelfStatReader = null;
        try {
            procStatReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String procStatData = procStatReader.readLine();
            if (procStatData == null) {
                // An empty /proc/stat yields -1, which CpuSampler treats as a reason to disable
                // itself.
                return -1;
            }
            procSelfStatReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/stat")), 1000);
            String procSelfStatData = procSelfStatReader.readLine();
            return computeUsage(procStatData, procSelfStatData);
        } finally {
            IOUtils.closeQuietly(procStatReader);
            IOUtils.closeQuietly(procSelfStatReader);
        }
    }

    private long computeUsage(String procStatData, String procSelfStatData) {
        // The split is on single spaces. The aggregate line starts with "cpu" followed by two
        // spaces, so values[1] is empty and values[2] to values[8] hold user, nice, system, idle,
        // iowait, irq and softirq.
        String[] values = procStatData.split(" ");
        if (values.length < 9) {
            return -1;
        }
        long totalTime = Long.parseLong(values[2])
                + Long.parseLong(values[3])
                + Long.parseLong(values[4])
                + Long.parseLong(values[5])
                + Long.parseLong(values[6])
                + Long.parseLong(values[7])
                + Long.parseLong(values[8]);

        String[] selfValues = procSelfStatData.split(" ");
        if (selfValues.length < 17) {
            return -1;
        }
        // Fields 14 to 17 of /proc/self/stat, at zero-based indexes 13 to 16, are utime, stime,
        // cutime and cstime.
        long busyTime = Long.parseLong(selfValues[13])
                + Long.parseLong(selfValues[14])
                + Long.parseLong(selfValues[15])
                + Long.parseLong(selfValues[16]);

        long cpuUsage = 0;
        if (lastTotalTime != 0) {
            long totalDiff = totalTime - lastTotalTime;

            if (totalDiff > 0) {
                long busyDiff = busyTime - lastBusyTime;
                // Integer division truncates the result. For example, busy growth 25 over total
                // growth 400 gives 2500/400 = 6, not 6.25.
                cpuUsage = (busyDiff * 100 / totalDiff);
            } else {
                // If the total has not advanced, the result is -1, which disables the sampler.
                cpuUsage = -1;
            }
        }
        // The counters are stored even when -1 is returned, so the next call compares against this
        // reading.
        lastTotalTime = totalTime;
        lastBusyTime = busyTime;

        return cpuUsage;
    }
}
