/*
 * Detects slow messages on one Looper by acting as its logging Printer: a line starting with '>'
 * marks the start of a dispatch, and any other line marks its end. At the start it records the
 * time and schedules sampleTask, which captures the monitored thread's stack on a shared handler
 * and reschedules itself while the dispatch runs. At the end it cancels sampling. If the dispatch
 * lasted at least the threshold and produced samples, it passes a copy of those samples to the
 * reporter. startMonitoring and stopMonitoring attach and detach the monitor through the registry.
 */
package com.meituan.metrics.laggy;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.meituan.metrics.looper_logging.LooperPrinterRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 识别消息耗时卡顿的核心类<br/>
 * 通过利用 Looper visual logging实现<br/>
 *  (即往looper中分派消息前 logging 输出的以 '>' 开始的日志作为消息分派开始的标志，
 *  其他日志作为分派结束的标志，卡顿就发生在这两者之间)<br/>
 *  配合{@link LooperPrinterRegistry} 间接使用 <br/>
 *
 * 此类的实例和其中的 Looper 逐一绑定。<br/>
 * 其本身是一个状态机，目前只有两种状态：正在处理消息 / 空闲。<br/>
 *
 * 每个需要触发卡顿监听的 Looper 对应一个 LaggyMonitor
 * <p>
 *
 * 使用方式：
 *  LaggyMonitor lm = new LaggyMonitor(500, Looper.getMainLooper(), tag);
 *  lm.startMonitoring();
 */
public class LaggyMonitor implements Printer {
    private static final char BEGIN_MARKER = '>';
    /**
     * The sampling interval is the threshold divided by this value. For example, a 500 ms
     * threshold samples every 250 ms, so a 600 ms message yields about two stacks.
     */
    private static final int SAMPLE_DIVISOR = 2;

    protected final long thresholdMs;
    protected final int sampleIntervalMs;
    protected final Thread monitoredThread;
    protected Looper looper;
    public String tag;
    /**
     * 在采样任务未退出之前， {@link #sampleTask}
     * 会一直被提交到这个 {@link Handler} 并进入队列
     */
    protected final Handler handler = LaggyMonitor2.getInstance().getHandler();
    /**
     * 处理消息耗时超出指定阈值进行上报
     */
    protected final LaggyReporter reporter = LaggyMonitor2.getInstance();

    private long startTimeMs = 0; // 消息分派开始的时间
    /**
     * Synchronized because sampleTask adds to it while println clears and copies it.
     */
    private final List<StackTraceElement[]> stackSamples = Collections.synchronizedList(new ArrayList<StackTraceElement[]>());
    /**
     * println writes this flag and sampleTask reads it, possibly on the handler's thread, so it is
     * volatile to make the latest value visible across threads.
     */
    private volatile boolean isRunning = false;
    /**
     * 采集消息处理期间被监听线程的调用栈
     */
    private final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            StackTraceElement[] stackTrace = monitoredThread.getStackTrace();
            if (stackTrace != null && stackTrace.length > 0) {
                stackSamples.add(stackTrace);
            }
            // 采样后再次检查状态，消息处理结束后不再重新入队
            if (isRunning) {
                // Re-posting itself keeps sampling at a fixed interval until the end marker
                // removes the pending callback or clears isRunning.
                handler.postDelayed(sampleTask, sampleIntervalMs);
            }
        }
    };

    public LaggyMonitor(long thresholdMs, Looper looper, String tag) {
        this.thresholdMs = thresholdMs;
        // Uses integer division, so thresholds of 0 or 1 ms give an interval of 0 and sampling is
        // posted with no delay.
        this.sampleIntervalMs = (int) (thresholdMs / SAMPLE_DIVISOR);
        this.monitoredThread = looper.getThread();
        this.looper = looper;
        this.tag = tag;
    }

    public void startMonitoring() {
        LooperPrinterRegistry.getInstance().addPrinterToLooper(looper,this);
    }

    public void stopMonitoring() {
        LooperPrinterRegistry.getInstance().removePrinterFromLooper(looper,this);
    }

    @Override
    public void println(String x) {
        boolean isBegin = x.charAt(0) == BEGIN_MARKER;
        isRunning = isBegin;

        if (isBegin) {
            /*
             * 在收到开始消息时
             * 开启采样任务
             */
            startTimeMs = SystemClock.elapsedRealtime();
            // Drops stacks left from the previous message, so a report holds only samples from the
            // current dispatch.
            stackSamples.clear();
            // The first sample fires one interval after the start, so messages shorter than that
            // never collect a stack.
            handler.postDelayed(sampleTask, sampleIntervalMs);
        } else {
            /*
             * 在收到结束消息时停止采样，
             * 耗时达到阈值且有采样结果时上报
             */
            handler.removeCallbacks(sampleTask);
            long elapsedTime = SystemClock.elapsedRealtime() - startTimeMs;
            // A message over the threshold with no samples is skipped. The list is copied, so
            // clearing it on the next dispatch leaves the reported stacks unchanged.
            if (elapsedTime >= thresholdMs && !stackSamples.isEmpty()) {
                reporter.reportLaggy(elapsedTime, tag, new ArrayList<>(stackSamples));
            }
        }
    }
}
