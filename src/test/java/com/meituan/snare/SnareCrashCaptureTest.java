package com.meituan.snare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.cache.ReportCacheManager;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.crash.CrashRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** 崩溃捕获: 未捕获异常由 snare 的 CrashHandler 写入崩溃日志, 交给已注册的处理者, 并记入 Metrics 崩溃表。 */
@RunWith(RobolectricTestRunner.class)
public class SnareCrashCaptureTest {

    @Test
    public void uncaughtExceptionIsWrittenReportedAndStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MetricsManager.getInstance().init(app, new MetricsConfig() {
            @Override public String getAppVersion() {
                return "2.17.5";
            }

            @Override public String getChannel() {
                return "PX";
            }

            @Override public String getToken() {
                return "";
            }

            @Override public String getUserId() {
                return "";
            }
        });
        final List<ExceptionRecord> reported = new ArrayList<>();
        // mt.protect.SnareCatch 的注册方式: 名为 protect 的处理者, 默认过滤。
        ExceptionHandlerManager.register(new ExceptionHandlerConfig.Builder(app, new ExceptionReporter() {
            @Override
            public void report(ExceptionRecord record) {
                reported.add(record);
            }
        }).setName("protect").setFilter(new DefaultStrategy()).build());

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("snare-boom");
            }
        }, "worker");
        thread.start();
        thread.join();

        String log = new Scanner(new File(FileManager.getInstance().getCrashFilePath()), "UTF-8").useDelimiter("\\A").next();
        assertTrue(log.contains("Tombstone"));
        assertTrue(log.contains("snare-boom"));
        assertTrue(log.contains("Thread name\nworker"));

        assertEquals(1, reported.size());
        assertEquals(1, reported.get(0).type);
        assertTrue(reported.get(0).message.contains("snare-boom"));

        List<CrashRecord> crashes = ReportCacheManager.getInstance().getCrashes();
        assertTrue(!crashes.isEmpty());
        assertTrue(crashes.get(0).getLog().contains("snare-boom"));
        assertEquals(MetricsManager.getInstance().getConfig().getAppVersion(), crashes.get(0).getVersion());
        assertEquals(MetricsManager.getInstance().getConfig().getChannel(), crashes.get(0).getCh());
    }

    @Test
    public void handlerConfigNeedsReporterAndNameForDefaultStrategy() {
        Application app = RuntimeEnvironment.getApplication();
        ExceptionReporter reporter = new ExceptionReporter() {
            @Override
            public void report(ExceptionRecord record) {
            }
        };
        assertThrows(RuntimeException.class, () -> new ExceptionHandlerConfig.Builder(app, null).build());
        assertThrows(RuntimeException.class,
                () -> new ExceptionHandlerConfig.Builder(app, reporter).setFilter(new DefaultStrategy()).build());
        assertEquals("protect", new ExceptionHandlerConfig.Builder(app, reporter).setName("protect")
                .setFilter(new DefaultStrategy()).build().getName());
    }
}
