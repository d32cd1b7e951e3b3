/*
 * Keeps offline resource bundles up to date per scope: it asks a bundle-list service about pending
 * requests, downloads a diff or a full archive, unpacks the entries into per-scope cache files and
 * trims that cache on disk. updateBundles accepts at most one call per five seconds and posts a
 * BundleRetryTask and a BundleUpdateTask on the IO thread. saveResource writes entries under a
 * per-key write lock from ResourceLocks. When a key is busy, the bytes go to the tmp directory and
 * a JSON index so BundleRetryTask can save them later. Requests leave the pending map only through
 * finishUpdate, which calls the client callback and reports monitoring data.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.service.NetResult.OffBundle;
import com.dianping.titans.service.NetResult.OffBundleDiff;
import com.dianping.titans.service.NetResult.OffBundleResInfo;
import com.dianping.titans.service.NetResult.OffBundleResult;
import com.dianping.titans.utils.Constants;
import com.meituan.android.bsdiff.BSPatchUtil;
import com.sankuai.meituan.android.knb.KnbFacade;
import com.sankuai.meituan.android.knb.KnbSwitches;
import com.sankuai.meituan.android.knb.ThreadManager;
import com.sankuai.meituan.android.knb.util.KnbMonitor;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OffBundleManager {

    /**
     * Minimum gap between two accepted updateBundles calls, 5 * 1000 = 5000 ms. It is also the
     * delay before the follow-up BundleRetryTask runs when unpacking leaves entries in the retry
     * index.
     */
    public static final long THROTTLE_MS = 5L * 1000;

    // 0:成功；1:更新中；其他为各种错误码
    public static final int STATUS_OK = 0;
    /**
     * fetchBundleList requires the bundle-list response status to equal this value. finishUpdate
     * reports this value as the status of any request that failed.
     */
    public static final int STATUS_UPDATE = 1;
    public static final int ERROR_DOWNLOAD = -1; // 不能获取/下载bundle
    public static final int ERROR_EXCEPTION = -2; // 更新过程中的异常
    public static final int ERROR_REGISTER = -4; // 注册Scope失败
    public static final int ERROR_NOT_HANDLED = -5; // 未安排任务
    public static final int ERROR_STATUS = -6; // 后台返回的status

    private static final String LOG_TAG = "knb_orm";

    // 最大缓存100M，清理目标为75M
    private static final long MAX_CACHE_BYTES = 1024 * 1024 * 100;
    /**
     * Both limits are in bytes: 1024 * 1024 * 75 = 78,643,200 against a ceiling of 104,857,600.
     * trimCache starts only above the ceiling and stops as soon as its running estimate falls
     * below this target.
     */
    private static final long TRIM_TARGET_BYTES = 1024 * 1024 * 75;

    /**
     * Wall-clock time of the last accepted updateBundles call. It is zero until the first call, so
     * the first call is never throttled.
     */
    private static volatile long lastUpdateTime;
    /**
     * Milliseconds left in the throttle window as of the latest updateBundles call, or zero when
     * that call was not throttled.
     */
    private static volatile long throttleRemaining;

    /**
     * Frees one scope's cache and returns the bytes counted as released. Off-bundle assets are
     * measured now but deleted later on the IO thread, so the returned number can run ahead of the
     * disk. A resource file is deleted only if its key's write lock can be taken, which fails
     * while the key is being written or read. Busy files are skipped and not counted.
     */
    private static long clearScopeCache(String scope, boolean isOffBundle) throws IOException {
        File dir = OffBundleStorage.getScopeDir(scope);
        // A scope with no directory has nothing to free and reports 0.
        if (!dir.exists()) {
            return 0;
        }

        long released = 0;

        if (isOffBundle) { // 清理assets
            final File file = OffBundleStorage.getOffBundleDir(scope);
            released += OffBundleStorage.computeSize(file);
            ThreadManager.getInstance().postOnIoThread(new Runnable() {
                @Override
                public void run() {
                    OffBundleStorage.deleteRecursively(file);
                }
            });
        }

        for (File item : dir.listFiles()) {
            if (item.isDirectory()) {
                continue; // 只清理文件，不清理子目录
            }
            final String key = item.getName();
            final long len = item.length();
            // The key is the file name, the same key saveResource locks on, so a file that is
            // being saved or read is left in place.
            if (ResourceLocks.tryAcquire(key, false, true)) {
                try {
                    if (item.delete()) {
                        released += len;
                        CacheManager.getInstance().putSwCache(scope, key); // remove
                    }
                } finally {
                    // Releasing passes exclusive=true and isWlock=false, which succeeds only
                    // because this thread took the key's write lock above.
                    ResourceLocks.tryAcquire(key, true, false);
                }
            }
        }

        return released;
    }

    /**
     * Returns the value computed by the latest updateBundles call. For example, a call 2000 ms
     * after the previous accepted one stores 5000 - 2000 = 3000.
     */
    public static long getThrottleRemaining() {
        return throttleRemaining;
    }

    /**
     * 单个更新
     *
     * @return false为本次更新未执行
     */
    public static boolean update(Context context, ServiceRequest request) {
        // A null request returns false without touching the throttle clock.
        return request != null && updateBundles(context, Collections.singletonList(request));
    }

    /**
     * 不要短时间内频繁调用
     *
     * @return false为本次更新未执行
     */
    public static boolean updateBundles(Context context, List<ServiceRequest> requests) {
        long now = System.currentTimeMillis();
        // The remaining wait is THROTTLE_MS minus the time since the last accepted call, floored
        // at 0. A call 1200 ms after it sees 3800 ms remaining and is refused.
        throttleRemaining = Math.max(0, THROTTLE_MS - (now - lastUpdateTime));
        if (throttleRemaining > 0) {
            return false;
        }

        // A null or empty list, a failed OfflineManager.init, or the switch_using_offline switch
        // being off (it defaults to on) refuses the call without restarting the throttle window.
        if (null == requests || requests.isEmpty()) {
            return false;
        }
        if (!OfflineManager.init(context)) {
            return false;
        }
        if (!KnbSwitches.isEnabled("switch_using_offline", true)) {
            return false;
        }

        // The window restarts here, before posting, so a rejected post still blocks further calls
        // for five seconds.
        lastUpdateTime = now;

        ThreadManager manager = ThreadManager.getInstance();
        // The retry task is posted ahead of the update task and works on entries that an earlier
        // run left in the tmp directory. Whether it is accepted does not affect the return value.
        manager.postOnIoThread(new BundleRetryTask());

        // The return value only says whether the update task was accepted. Each request's outcome
        // arrives later through its callback.
        boolean success = manager.postOnIoThread(new BundleUpdateTask(requests));
        if (success) {
            lastUpdateTime = now;
        }
        return success;
    }

    /**
     * A resource needs saving when no cache record exists for its URL-derived key in the scope, or
     * when its stamp is newer. A stamp of 20 over a cached 10 gives true, and equal stamps give
     * false. A null resource gives false.
     */
    private static boolean isResNeedUpdate(OffBundleResInfo res, String scope) {
        if (null == res) {
            return false;
        }
        String key = OffBundleStorage.buildCacheKey(res.url, false);
        CacheInfo info = CacheManager.getInstance().getSwCache(scope, key);
        return null == info || res.stamp > info.stamp;
    }

    /**
     * 清理缓存：空间大于100M时逐个Scope清理resource和off bundle，直至小于75M
     */
    public static void trimCache(Context context) {
        // Returns quietly when OfflineManager cannot be initialized. The work below runs on the
        // thread manager's executor, and any Throwable there is swallowed and logged only in debug
        // builds.
        if (!OfflineManager.init(context)) {
            return;
        }

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File base = OffBundleStorage.getBaseDir();
                    // 删除遗留在根目录下的文件，通常不会有
                    File[] files = base.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            return file.isFile();
                        }
                    });
                    // listFiles returns null when the directory is missing or unreadable, and the
                    // null check covers that case.
                    if (files != null) {
                        for (File file : files) {
                            file.delete();
                        }
                    }

                    // The tmp size is subtracted because its deletion is already scheduled. For
                    // example, 120 MiB in total with 30 MiB in tmp leaves 90 MiB, which is under
                    // the ceiling, so nothing else is cleared.
                    long size = OffBundleStorage.computeSize(base);
                    long tmp = OffBundleStorage.computeSize(OffBundleStorage.getTmpDir());

                    // 清理tmp
                    if (tmp > 0) {
                        ThreadManager.getInstance().postOnIoThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    OffBundleStorage.deleteRecursively(OffBundleStorage.getTmpDir());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        size -= tmp;
                    }

                    if (size <= MAX_CACHE_BYTES) {
                        return; // 不超过100M不处理
                    }

                    final CacheManager cm = CacheManager.getInstance();
                    // Scopes are cleared in the order CacheManager returns them. Within a scope,
                    // resource files go first and off-bundle assets second, with the target
                    // checked after each pass. A scope is removed only when both passes leave the
                    // total at or above 75 MiB. Example: at 110 MiB, scope A frees 20 MiB of files
                    // (90 MiB left) and then 20 MiB of assets (70 MiB left), and the loop stops
                    // with A still registered.
                    for (String scope : cm.getScopes()) {
                        size -= clearScopeCache(scope, false);
                        if (size < TRIM_TARGET_BYTES) {
                            break;
                        }
                        size -= clearScopeCache(scope, true);
                        if (size < TRIM_TARGET_BYTES) {
                            break;
                        }
                        cm.removeScope(scope);
                    }
                } catch (Throwable e) {
                    if (KnbFacade.isDebuggable()) {
                        Log.e(LOG_TAG, null, e);
                    }
                }
            }
        });
    }

    /**
     * 根据Scope读取最近一次更新信息。可以据此判断本地缓存的Bundle版本
     */
    public static BundleInfo getBundleInfo(String scope) {
        // Returns null for an empty scope, or when no bundle is recorded or the recorded one has
        // an empty hash, so a non-null result always carries a hash.
        if (TextUtils.isEmpty(scope)) {
            return null;
        }
        OffBundle bundle = CacheManager.getInstance().getBundleInfo(scope);
        if (null == bundle || TextUtils.isEmpty(bundle.hash)) {
            return null;
        }
        return new BundleInfo(bundle.scope, bundle.group, bundle.hash, bundle.size);
    }

    /**
     * 删除某个Scope本地缓存，包括assets和resource
     */
    static void clearScope(final String scope) {
        // Runs asynchronously and reports nothing back. Both resource files and off-bundle assets
        // are cleared, errors are logged only in debug builds, and unlike trimCache it does not
        // call removeScope.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    clearScopeCache(scope, true);
                } catch (Throwable e) {
                    if (KnbFacade.isDebuggable()) {
                        Log.e(LOG_TAG, null, e);
                    }
                }
            }
        });
    }

    /**
     * 线程同步
     */
    static boolean saveResource(InputStream input, CacheInfo info) {
        // Returns true only when the stream was copied into the scope directory under info.key and
        // the cache record was stored. It returns false at once when the key has a writer or
        // readers, and false when copying or recording throws. The outer finally closes the input
        // on every path, so a caller that may need the bytes again must pass a copy.
        try {
            String scope = info.scope;
            String key = info.key; // 目前使用key作为同步的依据
            if (!ResourceLocks.tryAcquire(key, false, true)) { // 上次cache过程还未完成
                return false;
            }
            try {
                // The record is written only after the copy finishes, so a copy that throws never
                // gets a new record.
                OffBundleStorage.copyStream(new File(OffBundleStorage.getScopeDir(scope), key), input);
                CacheManager.getInstance().putCacheInfo(info);
            } catch (Throwable e) {
                if (KnbFacade.isDebuggable()) {
                    Log.e(LOG_TAG, null, e);
                }
                return false;
            } finally {
                ResourceLocks.tryAcquire(key, true, false); // 释放
            }
            return true;
        } finally {
            CommonUtils2.closeQuietly(input);
        }
    }

    /**
     * 遍历{@link OffBundleStorage#getTmpDir()}目录，进行移动缓存工作。成功的文件被删除，失败的保留并记录日志
     */
    private static class BundleRetryTask implements Runnable {
        /**
         * Each scanned file is an unsaved entry named by its cache key, and the index file maps
         * that name to its resource info. Names starting with off-bundle- are skipped.
         */
        @Override
        public void run() {
            try {
                File tmp = OffBundleStorage.getTmpDir();
                File[] files = tmp.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return !filename.startsWith("off-bundle-");
                    }
                });
                // With nothing to retry, the whole tmp directory is removed. listFiles yields null
                // when tmp does not exist.
                if (files == null || files.length < 1) {
                    OffBundleStorage.deleteRecursively(tmp);
                    return;
                }

                // An index that cannot be read or parsed throws here and ends the pass in the
                // catch below, leaving every file and the index untouched.
                JSONObject infos = new JSONObject(OffBundleStorage.readFileToString(OffBundleStorage.getTmpInfoFile()));
                JSONObject temp = new JSONObject();
                for (File file : files) {
                    boolean done = false;
                    OffBundleResInfo info = CommonUtils2.fromJson(infos.optString(file.getName()), OffBundleResInfo.class);
                    // A file with no index entry cannot be saved, so it is deleted.
                    if (null == info) {
                        done = true;
                    }
                    // A file survives only if its resource is still newer than the cache and
                    // saving fails again, for example because the key is still locked; its entry
                    // then moves into the new index. If the cache already holds an equal or newer
                    // stamp, or the save succeeds, the file is deleted. saveResource closes the
                    // FileInputStream either way.
                    if (!done && isResNeedUpdate(info, info.scope) && !saveResource(new FileInputStream(file), info.asCacheInfo())) {
                        temp.put(file.getName(), info.toString());
                    } else {
                        done = true;
                    }
                    if (done) {
                        file.delete();
                    }
                }
                // The index is rewritten with only the surviving entries, so entries for deleted
                // files drop out.
                OffBundleStorage.writeString(OffBundleStorage.getTmpInfoFile(), temp.toString());
                if (temp.length() > 0) {
                    Log.w(LOG_TAG, "retry remain: " + temp);
                }
            } catch (Exception e) {
                if (KnbFacade.isDebuggable()) {
                    Log.e(LOG_TAG, null, e);
                }
            }
        }
    }

    /**
     * 更新流程
     */
    private static class BundleUpdateTask implements Runnable {
        // 更新队列
        final HashMap<ServiceRequest, Object> pendingRequests = new HashMap<>();
        // 接口服务
        final Api api;

        /**
         * Set when run starts. finishUpdate measures every request's duration from here, so
         * requests finished later in the same run report longer times.
         */
        long startTime;

        /**
         * Requests that are equal under ServiceRequest equality collapse into one key, and the map
         * values are never read. The API comes from the already initialized OfflineManager, which
         * updateBundles checks before building this task.
         */
        BundleUpdateTask(List<ServiceRequest> requests) {
            int len = requests.size();
            for (int i = 0; i < len; i++) {
                pendingRequests.put(requests.get(i), null);
            }

            api = OfflineManager.getExisting().getRetrofit().create(Api.class);
        }

        @Override
        public void run() {
            try {
                startTime = System.currentTimeMillis();

                List<OffBundle> bundles = new ArrayList<>(pendingRequests.size());
                // When fetchBundleList returns false, it has already failed every pending request.
                if (!fetchBundleList(bundles)) { // 获取失败立即放弃
                    return;
                }

                int len = bundles.size();
                for (int i = 0; i < len; i++) {
                    // 可以更新/不能更新
                    OffBundle bundle = bundles.get(i);
                    // A bundle with no matching pending request is skipped, for example when the
                    // request was rejected in fetchBundleList. The bundle's scope is passed as the
                    // first argument, which findRequest compares with the request's group.
                    ServiceRequest request = findRequest(bundle.scope, bundle.group);
                    if (null == request) {
                        continue;
                    }

                    int status = bundle.status;
                    // Status 0 means the local copy is current, so the request succeeds without
                    // downloading.
                    if (STATUS_OK == status) { // success
                        finishUpdate(request, null);
                    } else if (ERROR_DOWNLOAD == status) {
                        // 重新获取url
                        boolean result = OfflineManager.getExisting().refreshUrl(bundle.scope);
                        // The request fails with ERROR_STATUS after the URL refresh. The message
                        // says only whether the refresh itself succeeded.
                        finishUpdate(request, new SWException(ERROR_STATUS, result ? "succeed" : "failed"));
                    } else { // patch / download
                        OffBundleDiff diff = bundle.diff;
                        // fetchBundleList set flag when a local hash existed. Without a usable
                        // diff URL it is cleared, so the full archive is downloaded, and
                        // finishUpdate then reports patch as 0.
                        if (request.flag && (null == diff || TextUtils.isEmpty(diff.url))) {
                            request.flag = false;
                        }
                        try {
                            if (request.flag) { // patch
                                applyDiff(diff.url, bundle, request);
                            } else { // download
                                downloadFull(bundle, request);
                            }
                        } catch (IOException e) {
                            // An IOException from opening the download fails only this request.
                            // Other errors reach the outer catch and fail every request still
                            // pending.
                            finishUpdate(request, e);
                        }
                    }
                }

                // Anything still pending here got no usable bundle in the response and fails with
                // ERROR_NOT_HANDLED. failAll does nothing when the map is empty.
                failAll(new SWException(ERROR_NOT_HANDLED, "not handled"));
            } catch (Throwable e) {
                failAll(e);
            }
        }

        /**
         * Returns the first pending request whose group equals the first argument and whose scope
         * equals the second, or null if there is none.
         */
        private ServiceRequest findRequest(String group, String scope) {
            for (ServiceRequest sr : pendingRequests.keySet()) {
                if (sr.group.equals(group) && sr.scope.equals(scope)) {
                    return sr;
                }
            }
            return null;
        }

        /**
         * Iterates a copy because finishUpdate removes each request from pendingRequests during
         * the loop.
         */
        private void failAll(Throwable e) {
            if (pendingRequests.isEmpty()) {
                return;
            }
            Set<ServiceRequest> temp = new HashSet<>(pendingRequests.keySet());
            for (ServiceRequest wait : temp) {
                finishUpdate(wait, e);
            }
        }

        /**
         * Ends one request. A null error means success. When a forced update fails, the URL for
         * request.group is refreshed before the client callback runs. The request is dropped from
         * pendingRequests only after the callback and the monitoring calls.
         */
        private void finishUpdate(ServiceRequest request, Throwable e) {
            if (KnbFacade.isDebuggable() && null != e) {
                Log.e(LOG_TAG, request.group + "-" + request.scope + " update error:" + e.getMessage());
            }
            // 强制重新获取url
            if (request.forceUpdate && null != e) {
                OfflineManager.getExisting().refreshUrl(request.group);
            }
            // client callback
            ServiceRequest.ResultCallback cb = request.callback;
            if (null != cb) {
                cb.onResult(request, e);
            }
            // OM
            Map<String, Object> items = new HashMap<>();
            // request.group is reported as scope and request.scope as group, the same pairing
            // fetchBundleList sends to the server.
            items.put("scope", request.group);
            items.put("group", request.scope);
            items.put("patch", request.flag ? 1 : 0);
            items.put("status", null == e ? STATUS_OK : STATUS_UPDATE);
            // request.timestamp holds the content length that openStream stored. When nothing was
            // downloaded, it keeps whatever value it had before.
            KnbMonitor.reportEvent("titansx-bundle", items, request.timestamp);
            KnbMonitor.reportDuration("Bundle.Update", System.currentTimeMillis() - startTime);
            // 更新队列
            pendingRequests.remove(request);
        }

        /**
         * Writes the diff to the diff file of request.group, builds a patched file next to the
         * assets, and then unpacks it. The patched file replaces the assets only if the old file
         * can be deleted and the new one renamed into place; otherwise the request fails with
         * ERROR_EXCEPTION. Any Throwable after the stream opens deletes the group's whole
         * off-bundle directory and fails the request with that Throwable.
         */
        private void applyDiff(final String diffUrl, final OffBundle bundle, final ServiceRequest request) throws IOException {
            InputStream input = openStream(diffUrl, request);
            if (null == input) {
                finishUpdate(request, new SWException(ERROR_DOWNLOAD, "diff failed"));
                return;
            }

            try {
                String group = request.group;
                File diff = OffBundleStorage.getDiffDir(group);
                OffBundleStorage.copyStream(diff, input);
                File target = OffBundleStorage.getPatchedAssetsFile(group);
                File assets = OffBundleStorage.getAssetsDir(group);
                BSPatchUtil.a(assets, target, diff);

                if (assets.delete() && target.renameTo(assets)) { // patch成功
                    // The diff file is no longer needed once the assets are replaced.
                    diff.delete(); // 删除补丁文件
                    downloadBundle(bundle, request);
                } else { // patch失败
                    finishUpdate(request, new SWException(ERROR_EXCEPTION, "patch failed"));
                }
            } catch (Throwable e) {
                try {
                    OffBundleStorage.deleteRecursively(OffBundleStorage.getOffBundleDir(request.group));
                } catch (Throwable exp) {
                    if (KnbFacade.isDebuggable()) {
                        Log.e(LOG_TAG, null, exp);
                    }
                }
                finishUpdate(request, e);
            }
        }

        /**
         * Writes the full archive over the assets file of request.group and unpacks it. A null
         * stream fails the request with ERROR_DOWNLOAD, and a failure while copying fails it with
         * that Throwable.
         */
        private void downloadFull(final OffBundle bundle, final ServiceRequest request) throws IOException {
            InputStream input = openStream(bundle.url, request);
            if (null == input) {
                finishUpdate(request, new SWException(ERROR_DOWNLOAD, "bundle failed"));
                return;
            }

            try {
                OffBundleStorage.copyStream(OffBundleStorage.getAssetsDir(request.group), input);
                downloadBundle(bundle, request);
            } catch (Throwable e) {
                if (KnbFacade.isDebuggable()) {
                    Log.e(LOG_TAG, null, e);
                }
                finishUpdate(request, e);
            }
        }

        /**
         * Runs the call synchronously on the current thread and returns the body's stream. It
         * returns null when there is no response, the status is not successful or the body is
         * missing, and an IOException from execute reaches the caller. On success, the body's
         * content length is stored in request.timestamp for monitoring.
         */
        private InputStream openStream(String url, ServiceRequest request) throws IOException {
            final Response<ResponseBody> resp = api.load(url).execute();
            InputStream stream = null;
            if (null != resp && resp.isSuccessful()) {
                final ResponseBody body = resp.body();
                if (null == body) {
                    return null;
                }
                request.timestamp = body.contentLength();
                stream = body.source();
            }
            return stream;
        }

        /**
         * Unpacks the assets archive of request.group, saving each kept entry through
         * saveResource, and then stores the bundle. The bundle is stored even when registration
         * fails in onFinish. The success path runs only if onFinish has not already finished the
         * request.
         */
        private void downloadBundle(final OffBundle bundle, final ServiceRequest request) {
            try {
                final String scope = request.group;
                final File assets = OffBundleStorage.getAssetsDir(scope);
                OffBundleZipParser.unpackBundles(scope, request.scope, assets, new OffBundleZipParser.OffBundleListener() {

                    // Loaded lazily from the on-disk retry index the first time an entry cannot be
                    // saved, so entries from earlier runs are kept when it is written back.
                    JSONObject retry; // 补救用

                    @Override
                    public boolean shouldKeep(OffBundleResInfo entry) {
                        // Entries are checked against the cache of request.group.
                        boolean need = isResNeedUpdate(entry, request.group);
                        if (KnbFacade.isDebuggable()) {
                            Log.d(LOG_TAG, "is res need: " + entry.url + " - " + need);
                        }
                        return need;
                    }

                    // If the index cannot be read or parsed, retry starts empty, and writing it
                    // later replaces the unreadable file.
                    private void loadRetryCache() {
                        if (null == retry) {
                            try {
                                File rf = OffBundleStorage.getTmpInfoFile();
                                retry = new JSONObject(OffBundleStorage.readFileToString(rf));
                            } catch (Exception e) {
                                if (KnbFacade.isDebuggable()) {
                                    Log.e(LOG_TAG, null, e);
                                }
                                retry = new JSONObject();
                            }
                        }
                    }

                    @Override
                    public void onEntry(OffBundleResInfo info, InputStream stream) {
                        // Entries without info or data are ignored.
                        if (null == info || null == stream) {
                            return;
                        }

                        CacheInfo ci = info.asCacheInfo();
                        byte[] data;
                        try {
                            // The whole entry is buffered in memory because saveResource closes
                            // its input and the same bytes may need to be written again into the
                            // tmp directory. An IOException while buffering drops only this entry.
                            ByteArrayOutputStream buf = new ByteArrayOutputStream();
                            OffBundleStorage.copyStream(stream, buf);
                            data = buf.toByteArray();
                        } catch (IOException e) {
                            if (KnbFacade.isDebuggable()) {
                                Log.e(LOG_TAG, null, e);
                            }
                            return;
                        }
                        // When the key is busy or saving throws, the bytes go into the tmp
                        // directory under the cache key. The index then records the info, with its
                        // scope taken from the cache info, so that BundleRetryTask can save it
                        // later. A failure here is only logged, and the entry is lost.
                        if (!saveResource(new ByteArrayInputStream(data), ci)) { // save failed
                            try {
                                File dir = OffBundleStorage.getTmpDir();
                                OffBundleStorage.copyStream(new File(dir, ci.key), new ByteArrayInputStream(data));
                                info.scope = ci.scope;

                                loadRetryCache();
                                retry.put(ci.key, info.toString());
                            } catch (Throwable e) {
                                if (KnbFacade.isDebuggable()) {
                                    Log.e(LOG_TAG, null, e);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish(List<ServiceConfig> configs) {
                        // The index is written and a retry pass is scheduled only when this run
                        // added entries. The retry waits THROTTLE_MS, 5000 ms.
                        if (null != retry && retry.length() > 0) {
                            try {
                                OffBundleStorage.writeString(OffBundleStorage.getTmpInfoFile(), retry.toString());
                            } catch (Throwable e) {
                                if (KnbFacade.isDebuggable()) {
                                    Log.e(LOG_TAG, null, e);
                                }
                            }
                            // 引导重试
                            ThreadManager.getInstance().postOnIoThreadDelayed(new BundleRetryTask(), THROTTLE_MS);
                        }
                        // For forced updates, the configs are registered for request.group. If
                        // that fails, the request is finished here with ERROR_REGISTER, which
                        // removes it so the success path after unpacking skips it.
                        if (request.forceUpdate && !OfflineManager.getExisting().registerScope(request.group, configs)) {
                            finishUpdate(request, new SWException(ERROR_REGISTER, "register failed"));
                        }
                    }
                });
                // fetchBundleList reads the hash of the bundle stored under this scope to choose
                // between a diff and a full download.
                CacheManager.getInstance().putBundleInfo(scope, bundle);
                if (pendingRequests.containsKey(request)) {
                    finishUpdate(request, null);
                }
            } catch (Exception e) {
                // Any Exception from unpacking fails the request with ERROR_EXCEPTION wrapping it.
                finishUpdate(request, new SWException(ERROR_EXCEPTION, e));
            }
        }

        /**
         * Builds one JSON body for all pending requests, posts it to the bundle-list service and
         * adds the returned bundles to result. It returns false after failing every pending
         * request in these cases, all with code 0: no response, an unsuccessful HTTP status, no
         * body, a status other than STATUS_UPDATE, or no result list. An IOException from the call
         * reaches run, which fails everything.
         */
        private boolean fetchBundleList(List<OffBundle> result) throws IOException, JSONException {
            final CacheManager cm = CacheManager.getInstance();
            JSONArray data = new JSONArray();
            // 遍历副本，finishUpdate会从队列中移除
            Set<ServiceRequest> temp = new HashSet<>(pendingRequests.keySet());
            SWException error = null;
            // 构建请求串
            for (ServiceRequest wait : temp) {
                final String group = wait.group;
                // A request without a group is failed at once and left out of the body.
                if (TextUtils.isEmpty(group)) { // error
                    finishUpdate(wait, new RuntimeException("empty scope"));
                    continue;
                }
                String child = wait.scope;
                // An empty scope is replaced by default on the request itself, so later matching
                // in findRequest also uses default.
                if (TextUtils.isEmpty(child)) {
                    child = "default";
                    wait.scope = "default";
                }

                OffBundle offb = cm.getBundleInfo(group);
                String hash = null == offb ? null : offb.hash;

                // flag asks for a patch. It is true only when a non-empty hash is stored for the
                // group.
                wait.flag = !TextUtils.isEmpty(hash);

                JSONObject ao = new JSONObject();
                ao.put("scope", group);
                ao.put("group", child);
                // With no stored bundle the hash is null, and org.json's put then leaves the key
                // out.
                ao.put("hash", hash);
                data.put(ao);
            }

            JSONObject params = new JSONObject();
            params.put("data", data);

            // 发起请求
            String url = KnbFacade.isDebuggable() ? "http://bundle-server.example/bundles"
                    : Constants.PRODUCT_BUNDLE_LIST;
            // Debug builds target a separate endpoint, and release builds use
            // Constants.PRODUCT_BUNDLE_LIST.
            final Response<OffBundleResult> resp = api.getOffBundles(url, params).execute();
            OffBundleResult obr = null;
            if (null == resp) { // 请求失败
                error = new SWException(0, "no response");
            } else {
                if (!resp.isSuccessful()) { // 请求失败
                    error = new SWException(0, "server failed: " + resp.code());
                } else {
                    obr = resp.body();
                    if (null == obr) { // 请求失败
                        error = new SWException(0, "no bundle");
                    } else if (STATUS_UPDATE != obr.status) { // 后台错误
                        error = new SWException(0, "status error: " + obr.status);
                    } else if (null == obr.result) {
                        error = new SWException(0, "no result");
                    }
                }
            }
            if (error != null) {
                failAll(error);
                return false;
            }

            // obr is non-null here because every null case set error above.
            result.addAll(obr.result);
            return true;
        }
    }
}
