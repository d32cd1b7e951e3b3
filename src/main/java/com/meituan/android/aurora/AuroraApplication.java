/*
 * Abstract Application base that wires the framework into the process. The constructor publishes
 * the instance for the static getApplication. attachBaseContext installs an instrumentation hook
 * whose ActivityInstrumentation calls onActivityStart before each activity is instantiated. It
 * also installs HookManager with this object acting as both listener register and message
 * interceptor. onCreate then calls the subclass's initApp. Activity lifecycle callback
 * registration is diverted to LifecycleCallbacksManager, and intercepted messages are forwarded to
 * an optional delegate.
 */
package com.meituan.android.aurora;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

public abstract class AuroraApplication<T extends AuroraApplication>
        extends Application implements HookManager.IListenerRegister, MessageInterceptor {

    public static final int PROCESS_MODE_MAIN = 0;
    public static final int PROCESS_MODE_PUSH = 1;
    public static final int PROCESS_MODE_ALL = 2;
    public static final int PROCESS_MODE_CUSTOM = 3;

    /**
     * Set by the constructor and volatile so other threads see it; Aurora reads it to obtain the
     * application context.
     */
    private static volatile Application instance;

    public static Application getApplication() {
        return instance;
    }

    /**
     * Both timestamps are taken when the class is initialized, before the first construction,
     * giving a wall-clock and an uptime reference point.
     */
    public static final long launchTime = System.currentTimeMillis();
    protected static long elapsedStart = SystemClock.elapsedRealtime();

    private volatile MessageInterceptor delegate;
    /**
     * 只能设置一次，已设置时返回 false
     */
    public boolean setDelegate(MessageInterceptor delegate) {
        // The first non-null delegate wins; passing null returns true but leaves the slot open for
        // a later call.
        if (this.delegate != null) {
            return false;
        }
        this.delegate = delegate;
        return true;
    }

    protected abstract void initApp();

    /**
     * Field initializers run before the constructor body, so this manager exists before instance
     * is published.
     */
    private LifecycleCallbacksManager lifecycleManager = new LifecycleCallbacksManager(this);

    public AuroraApplication() {
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Hook failures are printed and swallowed so the application still starts, only without
        // activity interception or message hooks.
        try {
            ArbiterHook.injectInstrumentationHook(this);
            ArbiterHook.addMTInstrumentation(new ActivityInstrumentation());
            HookManager.install(this, this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Subclass initialization runs after the platform's onCreate has returned.
        initApp();
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        // Callbacks go through LifecycleCallbacksManager rather than straight to Application;
        // superRegisterCallbacks is the bypass.
        lifecycleManager.register(callback);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        lifecycleManager.unregister(callback);
    }

    @Override
    public boolean handleMessage(Handler h, Handler.Callback original, Message msg) {
        // Returns false when no delegate is set; otherwise the delegate's answer is returned
        // unchanged.
        if (delegate != null) {
            return delegate.handleMessage(h, original, msg);
        }
        return false;
    }

    public void superRegisterCallbacks(ActivityLifecycleCallbacks callback) {
        // Registers directly with Application, skipping the override above that routes to
        // lifecycleManager.
        super.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onEvent(int processMode, Object event) {

    }

    protected void onActivityStart(String clazz, Intent intent) {
    }

    /**
     * Both newActivity overloads report the activity class name to onActivityStart before
     * delegating creation.
     */
    private class ActivityInstrumentation extends MTInstrumentation {

        @Override
        public Activity newActivity(ClassLoader cl, String clazz, Intent intent)
                throws InstantiationException, IllegalAccessException, ClassNotFoundException {
            onActivityStart(clazz, intent);
            return super.newActivity(cl, clazz, intent);
        }

        @Override
        public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance)
                throws InstantiationException, IllegalAccessException {
            ComponentName componentName = intent.getComponent();
            // An intent with no explicit component passes a null name to onActivityStart.
            String name = componentName != null ? componentName.getClassName() : null;
            onActivityStart(name, intent);
            return super.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
        }
    }

    /**
     * Returns null by default; subclasses may override it to supply activity names.
     */
    protected String[] getExcludedActivities() {
        return null;
    }
}
