/*
 * Turns text into speech audio through one manager object that Builder creates, initialises and
 * stores as the static instance. Both entry points check the text, network type and registered
 * credentials on the caller's thread. A five-thread pool then splits the text and builds a TTSTask
 * for the voice cache. Synthesis-only tasks keep their TTSCallback by segmentId. Play tasks run
 * one at a time, and the rest wait in playWorkList until performNextPlayTask. The cache reports
 * back through the callback registered in init, which sends the result to the current play
 * listener when segmentIds match and otherwise to the stored TTSCallback.
 */
package com.meituan.ai.speech.tts;

import android.Manifest;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.ai.speech.base.utils.NetworkUtils;
import com.meituan.ai.speech.base.utils.PermissionUtilsKt;
import com.meituan.ai.speech.tts.cache.VoiceCacheCallback;
import com.meituan.ai.speech.tts.cache.VoiceCacheManager;
import com.meituan.ai.speech.tts.cache.impl.VoiceCacheRouter;
import com.meituan.ai.speech.tts.data.RequestData;
import com.meituan.ai.speech.tts.log.SPLog;
import com.meituan.ai.speech.tts.player.SegmentListener;
import com.meituan.ai.speech.tts.text.TextSegment;
import com.meituan.ai.speech.tts.text.TextSplitter;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 语音合成工具
 */
@Keep
public class TTSManager {

    private static final String TAG = TTSManager.class.getSimpleName();

    /**
     * Set only by Builder.build, so getInstance returns null until a build succeeds, and a later
     * build replaces it.
     */
    private static TTSManager instance;

    /**
     * 播放任务开始播放前所需的最小缓存数据量
     */
    public int playBufferThreshold = 16000;

    /**
     * 合成任务开始返回数据前所需的最小缓存数据量
     */
    public int commonBufferThreshold = 16000;

    /**
     * Copied into every task at submit time; Builder refuses to build unless it is zero or more.
     */
    private int catId;

    /**
     * 文本转音频线程池
     */
    private ExecutorService performThreadPool = Executors.newFixedThreadPool(5);

    /**
     * Created in init; every method that touches it before init has run would hit a null
     * reference, except stopPlayVoice, which checks.
     */
    private VoiceCacheManager cacheManager;

    /**
     * 播放任务列表
     */
    private List<PlayWork> playWorkList;

    /**
     * Keyed by client id; each list holds the id at index 0, the secret at 1 and, once appendToken
     * runs, the token at 2.
     */
    private Map<String, ArrayList<String>> auths;

    /**
     * Holds synthesis-only callbacks by segmentId. Play tasks never go in here, so results for
     * them can only reach playCallback.
     */
    private Map<String, TTSCallback> callbacks;

    /**
     * 当前播放的音频对应的segmentId
     */
    private String currentPlaySegmentId;

    /**
     * Listener of the play task now in the cache; it is replaced each time a play task is
     * submitted.
     */
    private SegmentListener playCallback;

    private String uuid;

    private Context applicationContext;

    private boolean isSavePcmFile = false;

    public static TTSManager getInstance() {
        return instance;
    }

    /**
     * Private so that instances come only from Builder, which also runs init and registers
     * credentials.
     */
    private TTSManager() {

    }

    /**
     * Picks both buffer thresholds from the network type on every request. For example, type 2
     * sets both to 32000, and types 1 and 4 set both to 8000. Only type 0 makes the caller fail
     * the request with code 100200.
     */
    private boolean initMinBufferTime() {
        int ret = NetworkUtils.getAPNType(applicationContext);
        switch (ret) {
            case 0:
                // 网络类型为0时视为网络不可用
                return false;
            case 1:
                playBufferThreshold = 8000;
                commonBufferThreshold = 8000;
                break;
            case 2:
                playBufferThreshold = 32000;
                commonBufferThreshold = 32000;
                break;
            case 3:
                playBufferThreshold = 16000;
                commonBufferThreshold = 16000;
                break;
            case 4:
                playBufferThreshold = 8000;
                commonBufferThreshold = 8000;
                break;
            // An unlisted type keeps whatever values the last call set, which start at 16000.
            default:
                break;
        }
        return true;
    }

    /**
     * A repeated call for the same app replaces the whole list, so any token added earlier is
     * lost.
     */
    public void appendAuthParams(String app, String secret) {
        ArrayList<String> list = new ArrayList<>(3);
        list.add(0, app);
        list.add(1, secret);
        auths.put(app, list);
    }

    /**
     * Does nothing for a null app or one with no registered params, so appendAuthParams must come
     * first.
     */
    public void appendToken(String app, String token) {
        if (app != null) {
            ArrayList<String> list = auths.get(app);
            if (list != null) {
                list.add(2, token);
            }
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public ArrayList<String> getAuthParams(String app) {
        return auths.get(app);
    }

    public int getCatId() {
        return catId;
    }

    /**
     * Returns the cache's request records for segmentId as given by the cache manager.
     */
    public List<RequestData>[] getPlayRequestState(String segmentId) {
        return cacheManager.getRequests(segmentId);
    }

    public String getUUID() {
        return uuid;
    }

    /**
     * Returns -3 for null data without touching the cache; other codes come from getPlayData.
     */
    public int getVoiceData(String segmentId, byte[] data) {
        if (data == null) {
            return -3;
        }
        return cacheManager.getPlayData(segmentId, data);
    }

    /**
     * 当前是否存在播放任务
     * @return  是否存在播放任务
     * true 存在
     * <br>
     * false 不存在
     */
    public boolean hasPlayTaskPerforming() {
        return cacheManager.isPlayTaskPerforming();
    }

    /**
     * Must run before any other method, because it creates the list, cache and maps they use. The
     * maps are created after the callback is registered, but the callback reads them only when a
     * task finishes, which is later.
     */
    public void init(Context context) {
        applicationContext = context;
        playWorkList = new ArrayList<>();
        cacheManager = new VoiceCacheRouter();
        cacheManager.registerCallback(new VoiceCacheCallback() {

            @Override
            public void onCacheCompleted(@NotNull TTSTask task) {
                // Tasks without a segmentId are ignored in both success and failure reports.
                if (task.segmentId != null) {
                    // Only the segment most recently made current counts as the play task. After
                    // stopPlayVoice sets it to null, a late result for that segment falls through
                    // to the map lookup, which finds nothing for play tasks and so drops it.
                    if (task.segmentId.equals(currentPlaySegmentId)) {
                        SPLog.INSTANCE.d(TAG, "数据已经满足阈值，可以开始播放了");
                        if (playCallback != null) {
                            playCallback.onSegmentReady(currentPlaySegmentId);
                        }
                    } else {
                        SPLog.INSTANCE.d(TAG, "数据已经满足阈值， 无需播放任务开始返回数据");
                        TTSCallback callback = callbacks.get(task.segmentId);
                        if (callback != null) {
                            // One buffer is reused for every chunk, so a callback must use or copy
                            // the data before it returns. For example, returns of 4096, 1200 and
                            // then -1 give three success calls, and the last one carries -1.
                            byte[] data = new byte[4096];
                            int rlt;
                            // Drains the segment until getSynthesisData returns a negative value. A
                            // return of -1 or -2 still goes to success as the last call, and
                            // anything below -2 goes to failed.
                            do {
                                rlt = cacheManager.getSynthesisData(task.segmentId, data);
                                if (rlt >= -2) {
                                    callback.success(task.segmentId, rlt, data);
                                } else {
                                    callback.failed(task.segmentId, rlt, null);
                                }
                            }while (rlt >= 0);
                        }
                    }
                }
            }

            @Override
            public void onCacheFailed(@NotNull TTSTask task, int errorCode, String errorMsg) {
                SPLog.INSTANCE.e(TAG, "任务失败\nsegmentId=" + task.segmentId + "\ncode=" + errorCode + "\nmessage=" + errorMsg);
                if (task.segmentId != null) {
                    // Failure is routed the same way as success: to the play listener when the
                    // segmentId is current, otherwise to the stored synthesis callback with no
                    // message.
                    if (task.segmentId.equals(currentPlaySegmentId)) {

                        if (playCallback != null) {
                            playCallback.onSegmentFailed(currentPlaySegmentId, errorCode, errorMsg);
                        }
                    } else {
                        TTSCallback callback = callbacks.get(task.segmentId);
                        if (callback != null) {
                            callback.failed(task.segmentId, errorCode, null);
                        }
                    }
                }
            }
        });
        callbacks = new HashMap<>();
        auths = new HashMap<>();
    }

    public boolean isSavePcmFile() {
        return isSavePcmFile;
    }

    /**
     * 是否执行下一个播放任务
     * @return 是否执行下一个播放任务
     * true 执行下一个播放任务
     * <br>
     * false 不执行下一个个播放任务
     */
    public synchronized boolean performNextPlayTask() {
        SPLog.INSTANCE.d(TAG, "执行下一个播放任务");
        // Returns false, leaving the queue unchanged, if the cache is still playing or nothing is
        // waiting. Queued works are taken in the order translateAndPlayVoice added them.
        if (cacheManager.isPlayTaskPerforming() || playWorkList.size() <= 0) {
            return false;
        }
        PlayWork work = playWorkList.remove(0);
        if (cacheManager.isPlayTaskPerforming()) {
            return false;
        }
        // Records the new current segment and its listener before submitting, so the cache
        // callback can match the first result it reports.
        currentPlaySegmentId = work.segmentId;
        playCallback = work.callback;
        cacheManager.submitTask(work.task);
        return true;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setSavePcmFile(boolean savePcmFile) {
        isSavePcmFile = savePcmFile;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 停止当前播放任务
     */
    public void stopPlayVoice() {
        // Cleared before the cache so that results still arriving for the stopped segment no
        // longer count as the play task.
        currentPlaySegmentId = null;
        if (cacheManager != null) {
            cacheManager.clear();
        }
    }

    public void translateAndPlayVoice(final String clientId, final String text, TTSConfig config, SegmentListener callback) {
        // Uses a generated id, so the caller learns the segmentId only through the listener calls.
        translateAndPlayVoice(clientId, text, createSegmentId(), config, callback);
    }

    /**
     * 文本转语音，该语音不进行播放
     * @param clientId  接入方标识
     * @param text  要进行转换的文本
     * @param segmentId  标识符
     * @param config    合成配置，为空时使用默认配置
     * @param callback  合成结果回调
     */
    public void translateToVoice(final String clientId, final String text, final String segmentId,
                                 TTSConfig config, TTSCallback callback) {
        SPLog.INSTANCE.updateCurrentLevel(clientId);
        // A null callback makes the request a silent no-op, because there is nowhere to report
        // errors.
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            callback.failed(segmentId, 100201, "文本为空");
            return;
        }

        // The 500 limit counts Java chars, which are UTF-16 units, so characters outside the basic
        // plane count as two.
        if (text.length() > 500) {
            callback.failed(segmentId, 100202, "文本最长支持500字");
            return;
        }

        // Runs before the credential check, so with no network the caller gets 100200 even if
        // credentials are missing.
        if (!initMinBufferTime()) {
            callback.failed(segmentId, 100200, "当前网络状况较差，请调整网络后重试");
            return;
        }

        // Credentials must have been registered under this exact clientId; Builder does this only
        // for the id it was given.
        if (clientId == null || auths == null || auths.get(clientId) == null) {
            callback.failed(segmentId, 100001, "鉴权参数设置错误");
            return;
        }
        // A null config falls back to a fresh default TTSConfig, whose stream flag is copied into
        // the task.
        final TTSConfig ttsConfig = config == null ? new TTSConfig() : config;

        performThreadPool.submit(new Runnable() {

            @Override
            public void run() {

                TextSplitter splitter = new TextSplitter();
                // Splitting runs on the pool thread, so a 100203 failure reaches the callback on
                // that thread, after this method has returned.
                List<TextSegment> segments = splitter.split(segmentId, text);
                if (segments.size() == 0) {
                    callback.failed(segmentId, 100203, "文本解析后未得到可以用于语音合成的文本");
                    return;
                }
                TTSTask task = new TTSTask();
                task.clientId = clientId;
                task.segmentId = segmentId;
                task.texts = segments;
                // 1: 仅合成
                task.setType(1);
                // Synthesis tasks take the shared threshold, which was read on the worker thread
                // and may differ from the one set by the check on the caller's thread.
                task.setMinCacheSize(commonBufferThreshold);
                task.setUuid(uuid);
                task.setCatId(catId);
                task.config = ttsConfig;
                task.setStream(ttsConfig.isStream());
                cacheManager.submitSynthesisTask(task);
                // Stored by segmentId, so a second synthesis request with the same id replaces the
                // first one's callback.
                callbacks.put(segmentId, callback);
            }
        });
    }

    /**
     * 文本转语音并播放
     * @param clientId  接入方标识
     * @param text  要进行转换的文本
     * @param callback  合成结果回调
     */
    public void translateAndPlayVoice(final String clientId, final String text, final String segmentId, TTSConfig config, SegmentListener callback) {
        // Log level is chosen per client id before anything else, so even early rejections use
        // that client's level.
        SPLog.INSTANCE.updateCurrentLevel(clientId);
        if (SPLog.INSTANCE.isDebug()) {
            SPLog.INSTANCE.d(TAG, "\nclientId=" + clientId + "\ntext=" + text + "\nsegmentId=" + segmentId + "\nconfig=" + config + "\ncallback=" + callback);
        }
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            callback.onSegmentFailed(segmentId, 100201, "文本为空");
            return;
        }

        if (text.length() > 500) {
            callback.onSegmentFailed(segmentId, 100202, "文本最长支持500字");
            return;
        }

        if (!initMinBufferTime()) {
            callback.onSegmentFailed(segmentId, 100200, "当前网络状况较差，请调整网络后重试");
            return;
        }

        if (clientId == null || auths == null || auths.get(clientId) == null) {
            callback.onSegmentFailed(segmentId, 100001, "鉴权参数设置错误");
            return;
        }
        final TTSConfig ttsConfig = config == null ? new TTSConfig() : config;
        performThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                TextSplitter splitter = new TextSplitter();
                List<TextSegment> segments = splitter.split(segmentId, text);
                if (segments.size() == 0) {
                    callback.onSegmentFailed(segmentId, 100203, "文本解析后未得到可以用于语音合成的文本");
                    SPLog.INSTANCE.e(TAG, "文本解析后未得到可以用于语音合成的文本");
                    return;
                }
                TTSTask task = new TTSTask();
                task.clientId = clientId;
                task.segmentId = segmentId;
                task.texts = segments;
                // 2: 合成并播放
                task.setType(2);
                // Play tasks take playBufferThreshold as the amount of cached data needed before
                // the listener is told the segment is ready.
                task.setMinCacheSize(playBufferThreshold);
                task.setUuid(uuid);
                task.setCatId(catId);
                task.config = ttsConfig;
                task.setStream(ttsConfig.isStream());

                // Locks the same monitor as performNextPlayTask, so checking for a running play
                // task and then queueing or submitting happen as one step relative to that method
                // and to other play requests.
                synchronized (TTSManager.this) {
                    if (cacheManager.isPlayTaskPerforming()) {
                        PlayWork work = new PlayWork();
                        work.segmentId = segmentId;
                        work.task = task;
                        work.callback = callback;
                        // Queued work keeps its already built task, so thresholds and config are
                        // fixed now, not when it later runs.
                        playWorkList.add(work);
                    } else {
                        // 先记下当前播放段，缓存线程的结果（包括很快到来的失败）才能交给 callback
                        currentPlaySegmentId = segmentId;
                        playCallback = callback;
                        cacheManager.submitTask(task);
                    }
                }
            }
        });
    }

    /**
     * The id uses millisecond time, so two play requests in the same millisecond get the same
     * segmentId.
     */
    private String createSegmentId() {
        return "and_" + System.currentTimeMillis();
    }

    public void config() {

    }

    /**
     * Keeps what performNextPlayTask needs to make a queued request current: its id, built task
     * and listener.
     */
    private class PlayWork {
        public String segmentId;
        public TTSTask task;
        public SegmentListener callback;
    }

    @Keep
    public static class Builder {
        private String clientId;
        private String clientSecret;
        private String uuid;
        /**
         * A value of -1 means not set; build rejects any negative catId.
         */
        private int catId = -1;
        private int level = 0;
        private boolean saveLogFile = false;

        /**
         * Each failed check logs an error and returns null, leaving any earlier instance in place.
         */
        public TTSManager build(Context context) {
            if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret)) {
                Log.e("[TTSManager]", "[Builder]请设置鉴权参数");
                return null;
            }
            if (uuid == null) {
                Log.e("[TTSManager]", "[Builder]请设置uuid");
                return null;
            }
            if (catId < 0) {
                Log.e("[TTSManager]", "[Builder]请设置catId");
                return null;
            }

            // Writing log files needs the external-storage write permission, so the build fails
            // without it only when file logging was asked for.
            if (saveLogFile) {
                boolean hasPermission = PermissionUtilsKt.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!hasPermission) {
                    Log.e("[TTSManager]", "[Builder]请设置WRITE_EXTERNAL_STORAGE权限");
                    return null;
                }
            }

            SPLog.INSTANCE.appendLevel(clientId, level);
            SPLog.INSTANCE.setApplicationContext(context);

            // Log files go in a folder inside the app's external cache directory.
            File dir = new File(context.getExternalCacheDir(), "TTS_SDK_LOG");
            SPLog.INSTANCE.setPath(dir.getPath());
            SPLog.INSTANCE.setSaveFile(saveLogFile);
            // The manager is fully set up before it is assigned to instance, so getInstance never
            // returns an object without init having run.
            TTSManager ttsManager = new TTSManager();
            ttsManager.init(context);
            ttsManager.appendAuthParams(clientId, clientSecret);
            ttsManager.setUUID(uuid);
            ttsManager.setCatId(catId);
            TTSManager.instance = ttsManager;
            return ttsManager;
        }

        public Builder setAuthParams(String clientId, String clientSecret) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder setCatId(int catId) {
            this.catId = catId;
            return this;
        }

        public Builder setLog(int level, boolean saveToFile) {
            this.level = level;
            this.saveLogFile = saveToFile;
            return this;
        }

        public Builder setUUID(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }

}
