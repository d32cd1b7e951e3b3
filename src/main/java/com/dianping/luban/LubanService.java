/*
 * Exposes module config lookups, updates and per-module change listeners through one process-wide
 * singleton. init must run first with an Application context. It stores the app id, version,
 * unionid callback and URL factory in static fields, and the constructor throws if that has not
 * happened. The singleton builds a LubanDataManager and wires a ModuleChangeDispatcher, which is
 * handed this service, as its change listener. get and update first ask LogReportSwitcher whether
 * the luban switch is on. When it is off, get returns an empty JsonObject and update does nothing.
 */
package com.dianping.luban;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dianping.logreportswitcher.LogReportSwitcher;
import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import dianping.com.nvlinker.Linker;
import dianping.com.nvlinker.stub.ILubanChangeListener;
import dianping.com.nvlinker.stub.ILubanService;

public class LubanService implements ILubanService {

    public interface UrlFactory {
        URL createUrl(String url) throws MalformedURLException;
    }

    public interface UnionidCallback {
        String getUnionid();
    }

    /**
     * Volatile, so the unlocked first check in instance() sees a fully constructed object
     * published by another thread.
     */
    private static volatile LubanService instance;

    static Application context;

    private LubanDataManager dataManager;

    static int appId;
    static String appVersion;
    static UnionidCallback unionidCallback;
    static UrlFactory urlFactory;

    private static boolean inited = false;
    /**
     * Maps each module name to its listeners. Both collection types allow access from several
     * threads without external locking.
     */
    final Map<String, List<ILubanChangeListener>> changeListeners = new ConcurrentHashMap<>();
    private LubanChangeListener listener;
    static Handler statHandler;

    /**
     * Reached only through instance(), so the data manager and dispatcher are created once per
     * process.
     */
    private LubanService() {
        if (context == null) {
            throw new RuntimeException("please init luban first!");
        }
        dataManager = new LubanDataManager(context);
        listener = new ModuleChangeDispatcher(this);
        dataManager.setChangeListener(listener);
    }

    public static void init(Context context, int appId, UnionidCallback unionidCallback) {
        LubanService.init(context, appId, unionidCallback, new DefaultUrlFactory());
    }

    /**
     * Once inited is set, later calls return at once and their arguments are ignored. A
     * non-Application context, or a null callback or factory, throws before any static field is
     * written.
     */
    public static void init(Context context, int appId, UnionidCallback unionidCallback, UrlFactory urlFactory) {
        if (inited) {
            return;
        }

        if (context instanceof Application) {
            if (unionidCallback == null || urlFactory == null) {
                throw new RuntimeException("unionidCallback or urlFactory can not be null.");
            }
            inited = true;
            LubanService.context = (Application) context;
            LubanService.appId = appId;
            LubanService.unionidCallback = unionidCallback;
            LubanService.urlFactory = urlFactory;
            String ver = null;
            // If the package lookup throws or versionName is empty, appVersion becomes "1.0".
            try {
                ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
                ver = "1.0";
            }
            LubanService.appVersion = TextUtils.isEmpty(ver) ? "1.0" : ver;
        } else {
            throw new RuntimeException("context must be application instance.");
        }
    }

    public static LubanService instance() {
        if (instance == null) {
            synchronized (LubanService.class) {
                if (instance == null) {
                    instance = new LubanService();
                }
            }
        }
        return instance;
    }

    public static boolean isInited() {
        return inited;
    }

    // Initializes lazily from the linker environment when nothing has called init yet.
    private static LubanService obtain() {
        // Without a prior init and without a linked environment there is nothing to build from, so
        // null is returned instead of letting the constructor throw.
        if (!inited) {
            if (!Linker.isLinked()) {
                return null;
            }
            init(Linker.getContext(), Linker.getAppId(), new LinkerUnionidCallback(), new LinkerUrlFactory());
            LubanObjectMapper.cityIdProvider = new LinkerCityIdProvider();
        }
        return instance();
    }

    @Override
    public JsonObject get(String module) {
        // Only appconfig gets a cityid parameter, and only when a city id provider is set. Any
        // other module, or appconfig without a provider, is read with null parameters.
        if (module != null && module.equals("appconfig") && LubanObjectMapper.cityIdProvider != null) {
            Map<String, String> moduleParam = new HashMap<>();
            moduleParam.put("cityid", LubanObjectMapper.cityIdProvider.getCityId());
            return get(module, moduleParam);
        }
        return get(module, null);
    }

    @Override
    public JsonObject get(String module, Map<String, String> moduleParam) {
        boolean open = LogReportSwitcher.getInstance().isEnabled("luban", true);
        if (open) {
            return dataManager.get(module, moduleParam);
        } else {
            // A fresh empty object rather than null, so callers can read from it while the switch
            // is off.
            return new JsonObject();
        }
    }

    public <T> T getObj(Class<T> clazz) {
        return LubanObjectMapper.getInstance().getObj(clazz);
    }

    public <T> T getObjSupportDefault(Class<T> clazz) {
        return LubanObjectMapper.getInstance().getObjSupportDefault(clazz);
    }

    public <T> T getObj(Map<String, String> moduleParam, Class<T> clazz) {
        return LubanObjectMapper.getInstance().getObj(moduleParam, clazz);
    }

    public <T> T getObjSupportDefault(Map<String, String> moduleParam, Class<T> clazz) {
        return LubanObjectMapper.getInstance().getObjSupportDefault(moduleParam, clazz);
    }

    public static void setHandler(Handler handler) {
        LubanService.statHandler = handler;
    }

    static void notifyX() {
        // With no handler set through setHandler nothing is posted. Otherwise an empty message
        // reaches the handler 2000 ms later.
        if (statHandler != null) {
            statHandler.sendMessageDelayed(Message.obtain(), 2000L);
        }
    }

    // 获取所有模块
    public List<LubanModuleInfo> getAll() {
        return dataManager.getAll();
    }

    // 更新模块
    public void update(String module, Map<String, String> moduleParam) {
        boolean open = LogReportSwitcher.getInstance().isEnabled("luban", true);
        if (open) {
            dataManager.update(module, moduleParam);
        }

    }

    public void registerChangeListener(String module, LubanChangeListener listener) {
        if (listener == null || module == null) {
            return;
        }

        // The module's list is created on first registration. The contains check keeps a listener
        // from being added twice, so a single unregister removes it.
        List<ILubanChangeListener> listeners = changeListeners.get(module);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            changeListeners.put(module, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterChangeLinsener(String module, LubanChangeListener listener) {
        if (listener == null || module == null) {
            return;
        }

        // Unknown modules and unregistered listeners are ignored, and a list that becomes empty
        // stays in the map.
        List<ILubanChangeListener> listeners = changeListeners.get(module);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Same bookkeeping as registerChangeListener, but it accepts the stub listener type, so
     * entries from both paths share one list per module.
     */
    private void registerLinkerCallback(String module, ILubanChangeListener listener) {
        if (listener == null || module == null) {
            return;
        }

        List<ILubanChangeListener> listeners = changeListeners.get(module);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            changeListeners.put(module, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void unregisterLinkerCallback(String module, ILubanChangeListener listener) {
        if (listener == null || module == null) {
            return;
        }
        List<ILubanChangeListener> listeners = changeListeners.get(module);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void setBackgroundMode(boolean background) {
        dataManager.setBackgroundMode(background);
    }

    /**
     * Returns the same module name whatever class is passed, and nothing in the body throws the
     * declared exceptions.
     */
    private <T> String getModule(Class<T> clazz) throws NoSuchFieldException, IllegalAccessException {
        return "appconfig";
    }

    public static void setBetaEnv(boolean env) {
        // Reloads only when the flag actually changes. Because it calls instance(), init must
        // already have run or the constructor throws.
        if (LubanDataManager.betaEnv != env) {
            LubanDataManager.betaEnv = env;
            LubanService.instance().dataManager.reload();
        }
    }
}
