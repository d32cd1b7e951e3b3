/*
 * Singleton front end for startup tasks. The register methods first filter by the current process,
 * then dispatchTask stamps each task's opportunity, records it in LaunchState and routes it:
 * opportunities -2 and -1 go to StartupScheduler, 5 goes to SecondaryTasks, and any other value
 * goes to DelayedScheduler. Registering and launching are separate calls, and launch(opportunity)
 * triggers whichever scheduler owns that opportunity. In debug mode several entry points throw on
 * misuse instead of accepting it.
 */
package com.meituan.android.aurora;

import android.content.Context;

import com.sankuai.common.utils.ProcessChecks;

public final class Aurora {

    /**
     * Read once when the singleton is built, and null if no AuroraApplication has been constructed
     * yet, because getApplication returns the instance that constructor publishes.
     */
    private Context          context              = AuroraApplication.getApplication();
    private StartupScheduler       startupScheduler;
    private DelayedScheduler        delayedScheduler;

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE on the first getInstance call,
     * thread-safely and without explicit locking.
     */
    private static final class Holder {
        private static final Aurora INSTANCE = new Aurora();
    }

    public static Aurora getInstance() {
        return Holder.INSTANCE;
    }

    private Aurora() {
        startupScheduler = new StartupScheduler(AuroraApplication.getApplication());
        delayedScheduler = new DelayedScheduler();
    }

    /**
     * Runs the scheduler that owns the opportunity: -2 calls launchAttach, -1 calls launchCreate,
     * and anything else goes to DelayedScheduler, e.g. launch(3) calls delayedScheduler.launch(3).
     * Opportunity 5 is rejected only in debug mode; otherwise it also falls through to
     * DelayedScheduler.
     */
    public synchronized void launch(int opportunity) {
        if (AuroraRuntime.isDebug() && opportunity == 5) {
            throw new RuntimeException("次级页面不能使用该函数启动，请调用Aurora#startSecondary启动次级页面初始化任务");
        }
        if (opportunity == -2) {
            startupScheduler.launchAttach();
        } else if (opportunity == -1) {
            startupScheduler.launchCreate();
        } else {
            delayedScheduler.launch(opportunity);
        }
    }

    /**
     * Dispatches only in the main process; elsewhere the call does nothing but still returns this
     * for chaining.
     */
    public Aurora registerInMainProcess(Task task, int opportunity) {
        if (ProcessChecks.isMainProcess(context)) {
            dispatchTask(task, opportunity);
        }
        return this;
    }

    public Aurora registerInPushProcess(Task task, int opportunity) {
        // The debug check runs before the process check, so a non-startup opportunity throws in
        // every process, not only in the push process.
        if (AuroraRuntime.isDebug() && !isStartupAction(opportunity)) {
            throw new RuntimeException("该时机不支持Push进程注册，【" + task.getId() + "】只能注册在Application#attachBaseContext() or Application#onCreate()阶段.");
        }
        if (EnvChecker.isPushProcess(context)) {
            dispatchTask(task, opportunity);
        }
        return this;
    }

    /**
     * False until the delayed scheduler exists and reports that it is ready.
     */
    boolean isReady() {
        return delayedScheduler != null && delayedScheduler.isReady();
    }

    /**
     * 用于分发任务，分发到不同地方去
     */
    private void dispatchTask(Task task, int opportunity) {
        if (task == null)
            return;
        task.setOpportunity(opportunity);
        // The opportunity is stamped on the task and recorded in LaunchState before routing,
        // whichever destination is chosen.
        LaunchState.record(task, opportunity);
        if (opportunity == -2 || opportunity == -1) {
            startupScheduler.addTask(task, opportunity);
        } else if (opportunity == 5) {//次级页面任务
            SecondaryTasks.add(task);
        } else {
            delayedScheduler.addTask(task, opportunity);
        }
    }

    public Aurora initProcess() {
        ProcessInit.init(AuroraApplication.getApplication());
        return this;
    }

    /**
     * 将结果写入 aurora_channel 存储
     */
    void saveMainLooper(AsyncAction task) {
        // Reached from InitTaskRunnable.run, so a call made through executeAsync runs on the
        // AuroraRuntime executor; the boolean result is stored under the mainlooper key.
        com.meituan.android.cipstorage.StorageCenter.getInstance(context, "aurora_channel", 0).setBoolean("mainlooper", task.getResult());
    }

    /**
     * Reads the shared LaunchState.enabled flag directly.
     */
    public boolean isEnabled() {
        return LaunchState.enabled;
    }

    public synchronized void setRemoteConfig(String processName, String config, boolean delayAutoInit) {
        SecondaryTasks.setRemoteConfig(processName, config, delayAutoInit);
    }

    /**
     * Dispatches in whichever process calls it; in debug mode only opportunities -2 and -1 are
     * accepted.
     */
    public Aurora registerAll(Task task, int opportunity) {
        if (AuroraRuntime.isDebug() && !isStartupAction(opportunity)) {
            throw new RuntimeException("该时机不支持All进程注册，【" + task.getId() + "】只能注册在Application#attachBaseContext() or Application#onCreate()阶段.");
        }
        dispatchTask(task, opportunity);
        return this;
    }

    public Aurora registerForProcess(Task task, String processName, int opportunity) {
        // The debug check is skipped when context is null or processName equals the package name,
        // so registering for the package-named process allows any opportunity.
        if (AuroraRuntime.isDebug() && context != null && !processName.equals(context.getPackageName()) && !isStartupAction(opportunity)) {
            throw new RuntimeException("该时机不支持" + processName + "进程注册，【" + task.getId() + "】只能注册在Application#attachBaseContext() or Application#onCreate()阶段.");
        }
        // Dispatches only when the running process matches processName.
        if (ProcessChecks.isCurrentProcess(context, processName)) {
            dispatchTask(task, opportunity);
        }
        return this;
    }

    public Aurora setDebugMode(boolean debug) {
        AuroraRuntime.setDebug(debug);
        return this;
    }

    public Aurora reset() {
        LaunchState.reset();
        return this;
    }

    public Aurora setChannel(String channel) {
        LaunchState.setChannel(channel);
        return this;
    }

    /**
     * Null is ignored; otherwise the task is wrapped in InitTaskRunnable and handed to the shared
     * executor, which ends in saveMainLooper.
     */
    public void executeAsync(AsyncAction task) {
        if (task == null)
            return;
        AuroraRuntime.getExecutor().execute(InitTaskRunnable.create(this, task));
    }


    /**
     * -2 and -1 are the opportunities StartupScheduler handles; every other value counts as
     * non-startup.
     */
    private boolean isStartupAction(int opportunity) {
        return opportunity == -2 || opportunity == -1;
    }
}
