package com.sankuai.meituan.android.knb.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dianping.titans.service.OfflineManager;
import com.dianping.titansadapter.UserAgentConfig;
import com.sankuai.meituan.android.knb.KnbFacade;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.http.WebResourceLoader;

import java.lang.ref.WeakReference;

/**
 * A utility class to provide debugging options in a dialog.
 *
 * Registered options and handlers are kept in {@link SparseArray} containers keyed by option id.
 */
public final class DebugMenu {

    public static interface OptionHandler {
        /**
         * Called when a specified item get selected by a debug dialog.
         *
         * @param option the selected option
         */
        void onSelected(int id, DebugOption option);

        /**
         * Get the label of specified item to show in a debug dialog.
         */
        String getLabel(int id);
    }

    /**
     * The base invoke does nothing and returns null; only subclasses that override it add an
     * action. enabled starts false.
     */
    public static class DebugOption {
        final String title;
        boolean enabled;

        DebugOption(String title) {
            this.title = title;
        }

        /**
         * User-defined debug action entry.
         */
        <T> T invoke(Class<T> type, Object... args) {
            return null;
        }

        public String getStatusText() {
            return enabled ? "开" : "关";
        }

        /**
         * Toggle the option's boolean state.
         *
         * @return true if enabled.
         */
        public final boolean toggle() {
            enabled = !enabled;
            return enabled;
        }
    }

    /* debug dialog's items */
    public static final int ITEM_UA_CONVERT = 0;
    /**
     * Ids are the SparseArray keys, and the dialog lists options in ascending key order, so these
     * values also set the item order.
     */
    public static final int ITEM_REFRESH = 1;
    public static final int ITEM_COPY_URL = 2;
    public static final int ITEM_APP_MOCK = 3;
    public static final int ITEM_OFFLINE_DEBUG = 4;

    /**
     * The builtin debug options, ordered by id.
     */
    private static final SparseArray<DebugOption> options;

    /**
     * Debug option handle table.
     */
    private static final SparseArray<OptionHandler> handlers;

    /**
     * Debug option's weak handle table.
     */
    private static final SparseArray<WeakReference<OptionHandler>> weakHandlers;

    /**
     * Handler shared by the built-in options.
     */
    private static final OptionHandler defaultHandler;

    static {
        // initialize the debug option definitions
        options = new SparseArray<>();
        handlers = new SparseArray<>();
        weakHandlers = new SparseArray<>();

        // Every option it handles is toggled. Only AppMock and offline debugging copy the new
        // state into their static flags; the UA option just toggles.
        defaultHandler = new OptionHandler() {
            @Override
            public void onSelected(int id, DebugOption option) {
                option.toggle();
                if (id == ITEM_APP_MOCK) {
                    WebResourceLoader.mockEnabled = option.enabled;
                } else if (id == ITEM_OFFLINE_DEBUG) {
                    OfflineManager.debugLogging = option.enabled;
                }
            }

            @Override
            public String getLabel(int id) {
                if (id == ITEM_UA_CONVERT) {
                    // A non-null label replaces the on/off status text for this item.
                    return "will use: " + UserAgentConfig.getUserAgent();
                }
                return null;
            }
        };

        try {
            // add some built-in options
            addOption(ITEM_UA_CONVERT,
                    new DebugOption("TitansX/TitansNoX UA转换") {
                        // Holds the first conversion. Later calls return it whatever args they
                        // pass.
                        String converted;

                        @Override
                        public <T> T invoke(Class<T> type, Object... args) {
                            if (!TextUtils.isEmpty(converted)) return type.cast(converted);
                            // args[0] must be a non-null String; otherwise this throws, and
                            // invokeOption swallows the error in non-debuggable builds.
                            String ua = (String) args[0];
                            // "TitansNoX" does not contain "TitansX", so the two checks never
                            // match the same marker.
                            if (ua.contains("TitansX")) {
                                ua = ua.replaceAll("TitansX", "TitansNoX");
                            } else if (ua.contains("TitansNoX")) {
                                ua = ua.replaceAll("TitansNoX", "TitansX");
                            }
                            converted = ua;
                            return type.cast(ua);
                        }
                    }, defaultHandler);

            // No built-in handler. Clicks do nothing, and the label falls back to on/off, until a
            // handler is registered for this id.
            addOption(ITEM_REFRESH, new DebugOption("刷新"), null);
            addOption(ITEM_COPY_URL, new DebugOption("复制URL"), null);
            addOption(ITEM_APP_MOCK, new DebugOption("AppMock"), defaultHandler);
            addOption(ITEM_OFFLINE_DEBUG, new DebugOption("离线化调试"), defaultHandler);
        } catch (Throwable t) {
            // Rethrown only in debuggable builds; otherwise the menu keeps whatever options were
            // added before the failure.
            if (KnbFacade.isDebuggable()) {
                throw t;
            }
        }
    }

    /**
     * Register a debug item's weak-handler.
     *
     * @param id      the debug item's id
     * @param handler the debug item's handler
     */
    public static void registerWeakHandler(int id, OptionHandler handler) {
        // Held weakly so the handler can be collected; a strong handler registered for the same id
        // takes precedence.
        weakHandlers.put(id, new WeakReference<OptionHandler>(handler));
    }

    /**
     * Query specified debug item's enabled state.
     *
     * @param id the option id
     * @return true if the state of the specified item is enabled, false if disabled or unknown
     */
    public static boolean isOptionEnabled(int id) {
        DebugOption option = options.get(id);
        return option != null && option.enabled;
    }

    /**
     * Try to find a debug item handle by the given id.
     */
    private static OptionHandler findHandler(int id) {
        // A strong handler wins. A weak reference that has been cleared gives null, the same as
        // having no handler.
        OptionHandler handler = handlers.get(id);
        if (handler != null) return handler;

        WeakReference<OptionHandler> ref = weakHandlers.get(id);
        if (ref != null) return ref.get();

        return null;
    }

    /**
     * Register a debug item event handler.
     *
     * @param id      the debug item's id
     * @param handler the debug item's handler
     */
    public static void registerHandler(int id, OptionHandler handler) {
        handlers.put(id, handler);
    }

    private static void addOption(int id, DebugOption option, OptionHandler handler) {
        options.put(id, option);

        if (handler != null)
            registerHandler(id, handler);
    }

    /**
     * Invoke the custom action of an enabled option.
     *
     * @param id   the debug item's identifier
     * @param type the generic type of return value
     * @param args the optional arguments relates to invoked action
     * @param <T>  the generic type of return value
     *
     * @return the action's result, or null if the option is missing or disabled
     */
    public static <T> T invokeOption(int id, Class<T> type, Object... args) {
        try {
            DebugOption option = options.get(id);
            // Only enabled options run their action, so the UA conversion stays inert until it is
            // toggled on in the dialog.
            return (option != null && option.enabled) ? option.invoke(type, args) : null;
        } catch (Throwable t) {
            if (KnbFacade.isDebuggable()) throw t;
            return null;
        }
    }

    public static void showDebugDialog(Activity activity) {
        if (activity == null) {
            // A null activity throws only in debuggable builds and is otherwise ignored.
            if (KnbFacade.isDebuggable()) throw new NullPointerException();
            return;
        }

        final String[] items = new String[options.size()];
        // A single builder is reused, cleared before each item after the first.
        StringBuilder factory = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                factory.delete(0, factory.length());
            }
            factory.append(options.valueAt(i).title);

            // try to find a stateful description provided by the corresponding option's handler
            int id = options.keyAt(i);
            OptionHandler handler = findHandler(id);
            String statefulTitle = null;
            if (handler != null)
                statefulTitle = handler.getLabel(id);
            // A null label falls back to on/off; an empty one adds no second line.
            if (statefulTitle == null)
                statefulTitle = options.valueAt(i).getStatusText();
            if (!TextUtils.isEmpty(statefulTitle)) {
                factory.append('\n')
                        .append(statefulTitle);
            }

            items[i] = factory.toString();
        }

        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the dialog position, mapped back by index. This stays aligned because
                // addOption is private and only runs in the static initializer.
                int id = DebugMenu.options.keyAt(which);
                OptionHandler handler = DebugMenu.findHandler(id);
                if (handler != null) {
                    handler.onSelected(id, DebugMenu.options.valueAt(which));
                }
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.knb_debug_title))
                .setItems(items, clickListener)
                .show();
    }
}
