/*
 * Keeps the quick-report configuration in memory and in an encrypted "quick" file, and refreshes
 * both from a server. updateConfig first asks a version endpoint for a config version, URL and
 * file name. shouldUpdate compares that answer with the in-memory ConfigInfo, and on a mismatch
 * the full JSON is downloaded and stored in memory, then in the file. A saved timestamp records
 * the last successful check; shouldRequestServer uses it to decide whether a hot launch should
 * check again. The singleton's own monitor guards configInfo.
 */
package com.meituan.android.common.statistics.quickreport;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Interface.AbsEnvironment;
import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.StatisticsHandler;
import com.meituan.android.common.statistics.network.NetworkController;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.DESHelper;
import com.meituan.android.common.statistics.utils.FileUtil;
import com.meituan.android.common.statistics.utils.SharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickReportConfigManager {
    /**
     * Shared by ColdLaunch and HotLaunch: it is set before a load starts and cleared by
     * UpdateConfigListener or by HotLaunch's no-request branch.
     */
    public static volatile boolean isLoadingConfig = false;

    /**
     * Restored from SharedPreferences at the start of each update, then replaced and persisted
     * when the version endpoint answers.
     */
    public static volatile boolean lxOldVerSwitch;

    /**
     * 在内存维护一份配置
     */
    private ConfigInfo configInfo;

    private QuickReportConfigManager() {
    }

    public synchronized ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public static final QuickReportConfigManager getInstance() {
        return InnerClass.INSTANCE;
    }

    private static class InnerClass {
        private static final QuickReportConfigManager INSTANCE = new QuickReportConfigManager();
    }

    /**
     * 保存至文件中
     *
     * @param context    context
     * @param jsonObject 配置对应的json
     */
    private boolean saveToFile(Context context, JSONObject jsonObject) {
        // A false result tells updateConfig not to refresh the config time, so the next hot launch
        // will ask the server again.
        if (context == null || jsonObject == null) {
            return false;
        }
        // 加密保存到文件中
        return FileUtil.writeFile(context, "quick", DESHelper.encrypt(jsonObject.toString()));
    }

    /**
     * 保存至内存
     */
    private void saveToMemory(JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }
        synchronized (this) {
            configInfo = ConfigInfo.getConfigInfoFromJSON(jsonObject);
        }
    }

    /**
     * 是否需要更新配置
     *
     * @param configVersion 服务端的配置版本号
     */
    private synchronized boolean shouldUpdate(ConfigVersion configVersion) {

        // With no config in memory, for example when the file was missing or unreadable, a full
        // download is always needed.
        if (configInfo == null) {
            return true;
        }

        // 服务端返回的文件名为空
        if (TextUtils.isEmpty(configVersion.fileName)) {
            return true;
        }

        // 服务端返回的文件名与本地不一致
        if (!configVersion.fileName.equals(configInfo.getFileName())) {
            return true;
        }

        // Example: a local file "a" at cnfver 3 against a server answer of "a" with version 4
        // returns true; with version 3 it returns false and no download happens.
        return configInfo.getCnfver() < configVersion.version;
    }

    /**
     * 更新配置的时间
     *
     * @param context context
     */
    private void updateConfigTime(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferencesHelper.getInstance(context).saveQuickReportConfigTime();
    }

    /**
     * 读取文件中的配置到内存中
     *
     * @param context context
     */
    public void readConfigToMemory(Context context) {
        if (context == null) {
            return;
        }
        // If the file is empty, fails to decrypt or is not valid JSON, the previous configInfo is
        // kept unchanged.
        synchronized (this) {
            String configStr = FileUtil.readFile(context, "quick");
            configStr = DESHelper.decrypt(configStr);
            if (!TextUtils.isEmpty(configStr)) {
                try {
                    configInfo = ConfigInfo.getConfigInfoFromJSON(new JSONObject(configStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 是否需要请求后台
     *
     * @param context context
     */
    public boolean shouldRequestServer(Context context) {

        long configTime = SharedPreferencesHelper.getInstance(context).getQuickReportConfigTime();
        // A time of 0 is read as never having been checked.
        if (configTime == 0) {
            return true;
        } else {
            return AppUtil.checkOverdue(configTime);
        }
    }

    private JSONObject getConfigInfo(String url) {
        String result = NetworkController.getQuickReportConfig(url);
        // Returns null on an empty response or JSON that does not parse; updateConfig then
        // finishes without changing anything.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return jsonObject;
    }

    private ConfigVersion getConfigVersion(Context context, IEnvironment env) {
        if (env == null || context == null) {
            return null;
        }

        // 拼接url
        String appName = env.getAppName();
        if (TextUtils.isEmpty(appName)) {
            appName = AppUtil.getApplicationName(context);
        }

        // The version comes from AbsEnvironment when env is one; otherwise it falls back to the
        // package version name.
        String appVersion = null;
        if (env instanceof AbsEnvironment) {
            AbsEnvironment absEnvironment = (AbsEnvironment) env;
            appVersion = absEnvironment.getAPP();
        }

        if (TextUtils.isEmpty(appVersion)) {
            appVersion = AppUtil.getVersionName(context);
        }

        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(appVersion) ||
                TextUtils.isEmpty("4.23.0")) {
            return null;
        }

        String configUrl = "https://config-host.example/delivery/api/configFile?appName=" + Uri.encode(appName)
                + "&appVersion=" + Uri.encode(appVersion) + "&platform=Android&sdkVersion=4.23.0";
        // 请求是否需要更新配置
        QuickReportConfigVersion quickReportConfigVersion = NetworkController.getQuickReportConfigVersion(configUrl);

        if (quickReportConfigVersion == null) {
            return null;
        }
        // The switch is taken from every non-null answer, even one whose data is empty.
        lxOldVerSwitch = quickReportConfigVersion.lxOldVerSwitch;
        SharedPreferencesHelper.getInstance(context).saveLxOldVerSwitch(lxOldVerSwitch);
        if (quickReportConfigVersion.data == null || quickReportConfigVersion.data.isJsonNull()) {
            return null;
        }
        ConfigVersion configVersion = new ConfigVersion();
        try {
            // If a field is missing, parsing stops there and the object keeps its defaults. For
            // example, with no "configVersion" the version stays 0 and url and fileName stay null,
            // so shouldUpdate returns true and updateConfig then stops on the empty URL.
            configVersion.version = quickReportConfigVersion.data.getAsJsonObject().get("configVersion").getAsInt();
            configVersion.url = quickReportConfigVersion.data.getAsJsonObject().get("url").getAsString();
            configVersion.fileName = quickReportConfigVersion.data.getAsJsonObject().get("fileName").getAsString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return configVersion;
    }

    /**
     * 请求服务端的配置
     *
     * @param context context
     * @param listener 结束监听
     */
    public void updateConfig(final Context context, final IEnvironment env, final UpdateConfigListener listener) {

        final Context contextFinal = context;
        StatisticsHandler.getInstance().getConfig(new Runnable() {
            @Override
            public void run() {
                // Loads the last persisted switch first, so the field holds a value even when the
                // version request fails.
                lxOldVerSwitch = SharedPreferencesHelper.getInstance(context).getLxOldVerSwitch();
                ConfigVersion configVersion = getConfigVersion(context, env);
                // Each return path below calls the listener, which is what clears isLoadingConfig.
                if (configVersion == null) {
                    if (listener != null) {
                        listener.onUpdateFinished();
                    }
                    return;
                }
                int oldVer = configVersion.version;
                // 判断是否需要下载文件
                if (shouldUpdate(configVersion)) {
                    String quickConfigUrl = configVersion.url;
                    if (TextUtils.isEmpty(quickConfigUrl)) {
                        if (listener != null) {
                            listener.onUpdateFinished();
                        }
                        return;
                    }
                    // 请求服务端的配置，保存到文件和内存中
                    JSONObject jsonObject = getConfigInfo(quickConfigUrl);
                    // On success, memory is updated first, then the encrypted file; the config
                    // time is saved only if the file write succeeds.
                    if (jsonObject != null) {
                        // 加入一个标识
                        try {
                            // The "localVer" marker is added to the JSON before it goes into
                            // memory and into the file.
                            jsonObject.put("localVer", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (listener != null) {
                            listener.onUpdateFinished();
                        }
                        return;
                    }
                    // 将json存至内存
                    saveToMemory(jsonObject);
                    // 对json加密保存至文件
                    if (saveToFile(contextFinal, jsonObject)) {
                        // 更新配置后的修改时间
                        updateConfigTime(context);
                    }
                } else {
                    // server和本地版本号一致
                    // 不进行全量更新
                    updateConfigTime(context);
                }

                // When no download was needed, only the config time was refreshed, which postpones
                // the next hot-launch check until it is overdue.
                if (listener != null) {
                    listener.onUpdateFinished();
                }
            }
        });
    }

    interface UpdateConfigListener {
        void onUpdateFinished();
    }

    private static class ConfigVersion {
        int version;
        String url;
        String fileName;
    }
}
