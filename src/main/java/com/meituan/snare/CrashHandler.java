/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, writes a
 * tombstone file before passing the throwable on to the handler that was installed before it. init
 * must run first, because writeCrashLog reads the stored context and config. uncaughtException
 * restores the earlier handler, then calls writeCrashLog. That method writes the stack trace and,
 * when detail is enabled, device, thread, logcat, memory, fd and thread sections to the path
 * FileManager gives. It then reports through CrashMonitor.onJavaCrash. Failures while writing are
 * logged and swallowed, so the handler chain still runs.
 */
package com.meituan.snare;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.Date;

class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	/**
	 * Handler that was the default before init; if there was none it stays null, so crashes are
	 * not forwarded and a later init installs this handler again.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler = null;
	private Context context;
	private CrashConfig config;

	private CrashHandler() {
	}

	static CrashHandler getInstance() {
		return INSTANCE;
	}

	void init(Context context, CrashConfig config) {
		this.context = context;
		this.config = config;
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// The swap happens only while no earlier handler has been captured, so repeated init calls
		// just refresh context and config instead of chaining this handler to itself.
		if (defaultHandler == null) {
			defaultHandler = handler;
			// 尝试替换掉原有的system handler
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	/**
	 * 系统异常捕获后，由该类写入崩溃日志，然后交给原有的处理器。
	 *
	 * @param thread 当前的线程
	 * @param error  本次捕获的异常
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		Thread.UncaughtExceptionHandler oldHandler = defaultHandler;
		if (oldHandler != null) {
			// Restoring first means any uncaught exception on any thread from here on goes to the
			// earlier handler instead of re-entering this one.
			Thread.setDefaultUncaughtExceptionHandler(oldHandler);
		}

		// 捕获异常时首先写到文件，但别影响其他处理，不能阻断流程
		try {
			writeCrashLog(thread, error);
		} catch (Throwable e) {
			DebugLog.error(CrashMonitor.TAG, "java handleException crash", e);
		}

		// Forwarded whether or not the log write succeeded, so the platform's normal crash
		// handling still runs.
		Thread.UncaughtExceptionHandler nextHandler = defaultHandler;
		if (nextHandler != null) {
			nextHandler.uncaughtException(thread, error);
		}
	}

	/**
	 * 处理捕获异常的逻辑，主要包括详细的错误日志写入
	 */
	private void writeCrashLog(Thread thread, Throwable error) {
		Date date = new Date();
		File logFile = new File(FileManager.getInstance().getCrashFilePath());

		StringWriter writer = new StringWriter();
		PrintWriter printer = new PrintWriter(writer);
		error.printStackTrace(printer);
		String errStr = writer.toString();

		boolean flag = false;
		RandomAccessFile raf = null;
		try {

			// "rws" makes each write reach storage synchronously, content and metadata, so the
			// bytes survive even if the process dies mid-write.
			raf = new RandomAccessFile(logFile, "rws");
			// 打印错误日志
			raf.write("****************Tombstone****************".getBytes("UTF-8"));
			raf.write("\n".getBytes("UTF-8"));
			raf.write(errStr.getBytes("UTF-8"));
			// Set once the banner and full trace are written, so onJavaCrash learns the trace was
			// saved even if a later detail section fails.
			flag = true;

			Reporter.getInstance().flush();

			// 详细信息
			if (config.detailEnabled) {
				raf.write(
						"--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---".getBytes("UTF-8"));
				raf.write("\n".getBytes("UTF-8"));

				int myPid = android.os.Process.myPid();
				int myTid = android.os.Process.myTid();

				final String threadName = thread.getName();
				String strCrashTime = CrashMonitor.getInstance().dateFormat.format(date);

				// Each field is a name line followed by a value line; TextUtils.isEmpty treats a
				// null appVersion as empty, so either one falls back to DeviceUtils.getAppVersion.
				String header = "Crash type\njava\n" +
						"Crash UUID\n" + FileManager.getInstance().getCrashUuid() + "\n" +
						"Start time" + "\n" + CrashMonitor.getInstance().startTime + "\n" +
						"Crash time" + "\n" + strCrashTime + "\n" +
						"Pid" + "\n" + myPid + "\n" +
						"Process name" + "\n" + config.processName + "\n" +
						"Tid" + "\n" + myTid + "\n" +
						"Thread name" + "\n" + threadName + "\n" +
						"App version" + "\n" + (TextUtils.isEmpty(config.appVersion) ? DeviceUtils.getAppVersion(context) : config.appVersion) + "\n" +
						"APK Hash" + "\n" + config.apkHash + "\n" +
						"Rooted" + "\n" + DeviceUtils.isRooted() + "\n" +
						"API level" + "\n" + Build.VERSION.SDK_INT + "\n" +
						"OS version" + "\n" + Build.VERSION.RELEASE + "\n" +
						"ABI list" + "\n" + DeviceUtils.getAbiList() + "\n" +
						"Manufacturer" + "\n" + Build.MANUFACTURER + "\n" +
						"Brand" + "\n" + Build.BRAND + "\n" +
						"Model" + "\n" + Build.MODEL + "\n" +
						"Build fingerprint" + "\n" + Build.FINGERPRINT + "\n";
				raf.write(header.getBytes("UTF-8"));

				// 主线程状态
				Thread mainThread = Looper.getMainLooper().getThread();
				// The crashing thread's trace is already in errStr, so the main thread is dumped
				// only when the crash came from another thread.
				if (thread.getId() != mainThread.getId()) {
					StringBuilder mainThreadSb = new StringBuilder();
					StackTraceElement[] mainStackArr = mainThread.getStackTrace();
					for (StackTraceElement element : mainStackArr) {
						mainThreadSb.append("    at ").append(element.toString()).append("\n");
					}
					raf.write("Main thread".getBytes("UTF-8"));
					raf.write("\n".getBytes("UTF-8"));
					raf.write(mainThreadSb.toString().getBytes("UTF-8"));
					raf.write("\n".getBytes("UTF-8"));
				}

				// logcat
				if (config.logcatLines > 0) {
					writeSection(raf, "Logcat", DeviceUtils.getLogcat(myPid, config.logcatLines));
				}

				// memory info
				writeSection(raf, "Memory info", DeviceUtils.getMemoryInfo(myPid));

				// fd info
				if (config.fdInfoEnabled) {
					writeSection(raf, "FD info", DeviceUtils.getFdInfo(myPid));
				}

				// other threads
				if (config.otherThreadsEnabled) {
					writeSection(raf, "Other threads", DeviceUtils.getOtherThreads(thread, config.otherThreadsOption));
				}

				// stack
				raf.write(
						"--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---".getBytes("UTF-8"));
				raf.write("\n".getBytes("UTF-8"));
				raf.write(CrashMonitor.getInstance().formatStack(errStr, true).getBytes("UTF-8"));
			}
		} catch (Throwable e) {
			DebugLog.error(CrashMonitor.TAG, "java handleException crash when write file", e);
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (Exception e) {
					//不需要操作
				}
			}
		}
		// Runs even if opening or writing the file threw; flag then tells whether the trace
		// reached the file.
		CrashMonitor.getInstance().onJavaCrash(errStr, flag, true);
	}

	/**
	 * 写入小项
	 */
	private void writeSection(RandomAccessFile raf, String title, String content)
			throws Throwable {
		// Writes the title line, then the content and a newline; a null content throws here, and
		// the catch in writeCrashLog then skips every later section.
		raf.write(title.getBytes("UTF-8"));
		raf.write("\n".getBytes("UTF-8"));
		raf.write(content.getBytes("UTF-8"));
		raf.write("\n".getBytes("UTF-8"));
	}
}
