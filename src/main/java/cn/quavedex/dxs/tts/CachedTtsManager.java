/*
 * Speaks incoming voice messages one at a time, each preceded by a chime from the app's assets,
 * through whichever speech engine this singleton has set up. enqueueVoice drops a message when the
 * phone is muted or notifications are off. Otherwise it posts the message to PlayHandler on the
 * main looper, which keeps a first-in-first-out list, skips heads whose expiredTime has passed by
 * server time, and runs chime then speech for the head. speak picks the engine by which of
 * systemTts, meituanPlayer and iflytekSynthesizer is non-null, and each engine path ends in a
 * CompleteCallback that removes the head and moves to the next message. Outcomes go to
 * reportStatistics, and init or switchEngine must have run on the current instance before anything
 * is queued.
 */
package cn.quavedex.dxs.tts;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.PermissionChecker;

import cn.quavedex.dxs.helper.SecretHelper;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.platform.unionid.DeviceUuid;
import cn.quavedex.dxs.push.mt.VoicePlayBean;
import cn.quavedex.dxs.util.StringUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.meituan.ai.speech.tts.TTSConfig;
import com.meituan.ai.speech.tts.TTSManager;
import com.meituan.ai.speech.tts.player.TTSPlayer;
import com.meituan.ai.speech.tts.player.TTSPlayerCallback;
import com.garbetra.log.Logger2;
import com.sankuai.common.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Description: TTS 语音播报管理类
 */
public class CachedTtsManager {
    /**
     * Also names the SharedPreferences file that holds the "defaultTTS" key.
     */
    private static final String LOG_TAG = "CachedTTS";

    /**
     * 系统TTS引擎
     */
    private static final int ENGINE_SYSTEM = 1;
    /**
     * Set by init, or copied by resetInstance into a replacement instance; engine setup, asset
     * reads, preferences and permission checks all read it.
     */
    private Context context;
    /**
     * 系统TTS引擎
     */
    private final int engineSystemId = ENGINE_SYSTEM;
    /**
     * 无引擎
     */
    private final int engineNone = -1;
    /**
     * 美团TTS引擎
     */
    private static final int ENGINE_MEITUAN = 2;
    /**
     * 美团TTS引擎
     */
    private final int engineMeituanId = ENGINE_MEITUAN;
    /**
     * 科大讯飞TTS引擎
     */
    private static final int ENGINE_IFLYTEK = 3;
    /**
     * 成功
     */
    public final int RESULT_SUCCESS = 1;
    /**
     * 手机静音
     */
    public final int RESULT_MUTED = 2;
    /**
     * 播报超时
     */
    public final int RESULT_TIMEOUT = 3;
    /**
     * 播报发生错误
     */
    public static final int RESULT_ERROR = 8;
    /**
     * 通知关闭
     */
    public static final int RESULT_NOTIFICATION_DISABLED = 16;
    /**
     * 可用
     */
    private boolean ready;
    /**
     * 缓存的字段
     */
    private List<String> cachedTexts = new ArrayList<>();
    /**
     * 美团
     */
    private TTSPlayer meituanPlayer;
    /**
     * 美团
     */
    private TTSConfig ttsConfig;
    /**
     * 讯飞语音
     */
    private SpeechSynthesizer iflytekSynthesizer;
    /**
     * 讯飞语音缓存路径
     */
    private String audioDir;
    /**
     * 系统TTS
     */
    private TextToSpeech systemTts;
    /**
     * Shared by the chime and by cached iFlytek files; each use calls reset first, so a new source
     * discards whatever was loaded before.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Built lazily by getInstance; resetInstance sets it to null so the next getInstance builds a
     * fresh object, while the old object keeps its engines.
     */
    private static CachedTtsManager instance;

    /**
     * Created in initEngine, so it stays null on an instance until init or switchEngine has run on
     * it.
     */
    private PlayHandler playHandler;

    public static CachedTtsManager getInstance() {
        if (null == instance) {
            instance = new CachedTtsManager();
        }
        return instance;
    }

    /**
     * 获取默认使用的TTS引擎
     */
    private int getDefaultEngine() {
        SharedPreferences preferences = context.getSharedPreferences(LOG_TAG, Context.MODE_PRIVATE);
        // Returns the value stored by refreshDefaultEngine, or engineMeituanId when nothing has
        // been stored yet.
        int defaultEngine = preferences.getInt("defaultTTS", engineMeituanId);
        return defaultEngine;
    }

    private void initMeituanEngine() {
        new TTSManager
                .Builder()
                .setAuthParams("TTS_APP_KEY_PLACEHOLDER", "TTS_SECRET_PLACEHOLDER")
                .setCatId(196)
                .setUUID(DeviceUuid.getUuid())
                .setLog(1, false)
                .build(context);

        ttsConfig = new TTSConfig();
        // Volume 100 is applied to every play call, since speakMeituan passes this same config
        // each time.
        ttsConfig.setVolume(100);

        meituanPlayer = new TTSPlayer.Builder().build();
        // ready is set as soon as the builders return; no result from the library is checked.
        ready = true;
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setVolume(1.0f, 1.0f);
        // playLocalFile relies on this listener to start audio once prepareAsync finishes.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);

    }

    private void initSystemEngine() {
        // startSystemTts assigns systemTts before the engine reports back, so speak already routes
        // to the system engine while its initialization is pending.
        startSystemTts(context, result -> {
            if (result == ENGINE_SYSTEM) {
                ready = true;
            } else {
                Logger2.debug(LOG_TAG, "init system tts fail!");
                // Shutdown is deferred by one second on the main-thread handler, so systemTts
                // stays non-null for that second.
                playHandler.postDelayed(() -> {
                    systemTts.shutdown();
                    systemTts = null;
                }, 1000);
                // Fallback choice: a stored ENGINE_IFLYTEK selects the iFlytek synthesizer; any
                // other stored value, including 1 or -1, selects TTSPlayer.
                if (getDefaultEngine() != ENGINE_IFLYTEK) {
                    initMeituanEngine();
                } else {
                    initIflytekEngine();
                }
            }
        });
    }

    private void initIflytekEngine() {
        // Audio is kept in a "tts" folder under the public "Android" directory of external
        // storage, so files outlast the process.
        File extDir = Environment.getExternalStoragePublicDirectory("Android");
        File ttsDir = new File(extDir, "tts");
        if (!ttsDir.exists()) {
            ttsDir.mkdirs();
        }

        String dir = ttsDir.getAbsolutePath();
        // The trailing slash lets later code build paths simply as audioDir + fileName.
        dir += '/';
        audioDir = dir;

        // Every file already in the folder counts as a cached utterance, so the cache survives
        // restarts.
        loadCachedNames(ttsDir);

        String param = "appid=" + "IFLYTEK_APP_ID_PLACEHOLDER";
        SpeechUtility.createUtility(context, param);

        iflytekSynthesizer = SpeechSynthesizer.createSynthesizer(context, new IflytekInitListener());

        // When no synthesizer is created, ready stays false and speak never reaches this engine.
        if (iflytekSynthesizer == null) {
            return;
        }

        iflytekSynthesizer.setParameter("params", null);
        iflytekSynthesizer.setParameter("engine_type", "cloud");
        iflytekSynthesizer.setParameter("voice_name", "xiaoyan");//设置发音人
        iflytekSynthesizer.setParameter("speed", "50");//设置语速
        iflytekSynthesizer.setParameter("rdn", "2");
        iflytekSynthesizer.setParameter("pitch", "50");//设置音调
        iflytekSynthesizer.setParameter("volume", "80");//设置音量
        iflytekSynthesizer.setParameter("stream_type", "3");//设置播放器的音频流
        iflytekSynthesizer.setParameter("request_audio_focus", "true");//播放合成音频打断音乐播放

        // The wav format applies to the files written through tts_audio_path in speakIflytek.
        iflytekSynthesizer.setParameter("audio_format", "wav");
        ready = true;
    }

    /**
     * 检测手机是否静音
     *
     * @return true 静音
     */
    private boolean isPhoneMuted() {
        // Starts as true so that a missing AudioManager is treated as muted.
        boolean muted = true;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return muted;//异常时按静音处理
        }

        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Unmuted only when the ringer mode is normal and music volume is above zero; vibrate mode
        // with music volume 7 returns true, as does normal mode at volume 0.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && volume != 0) {
            muted = false;
        }
        return muted;
    }

    /**
     * 重置单例模式对象
     */
    private void resetInstance() {
        // Acts only when a singleton exists; the new object gets this context but no engines until
        // init or initEngine runs on it.
        if (instance != null) {
            instance = null;
            getInstance().context = context;
        }
    }

    /**
     * 语音播报方法
     *
     * @param msg 需要播报的内容
     */
    private void speak(String msg, CompleteCallback callback) {
        Logger2.debug(LOG_TAG, "mSystemTts:" + systemTts + "speak:" + msg);
        // Priority is system, then TTSPlayer, then SpeechSynthesizer, based only on which field is
        // non-null, not on ready; with none set the callback runs at once so the queue keeps
        // moving.
        if (systemTts != null) {
            speakSystem(msg, callback);
        } else if (meituanPlayer != null) {
            speakMeituan(msg, callback);
        } else if (iflytekSynthesizer != null) {
            speakIflytek(msg, callback);
        } else {
            callback.onComplete();
        }
    }

    /**
     * 通过单例模式设置引擎
     *
     * @param defaultEngine 默认使用的引擎
     */
    private void initEngine(int defaultEngine) {

        // Bound to the main looper, so queue handling and each speak call run on the main thread.
        playHandler = new PlayHandler(Looper.getMainLooper());//初始化主线程handler，方便把播报消息丢到主线程执行
        // 无论使用哪个引擎，都使用系统的播放器播放提示音
        initMediaPlayer();
        // Unknown values fall through to the system engine, the same as engineSystemId and
        // engineNone.
        switch (defaultEngine) {
            case engineMeituanId:
                initMeituanEngine();
                break;
            case ENGINE_IFLYTEK:
                initIflytekEngine();
                break;
            case engineSystemId:
            case engineNone:
            default:
                initSystemEngine();
                break;
        }
    }

    /**
     * 初始配置
     *
     * @param context 上下文
     */
    public void init(Context context) {

        this.context = context;
        // init always starts with the system engine; the stored default from getDefaultEngine is
        // read only when system initialization fails in initSystemEngine.
        initEngine(engineSystemId);
    }

    /**
     * 替换应用的默认语音播报引擎
     *
     * @param defaultEngine 可用的播报引擎
     */
    public void refreshDefaultEngine(int defaultEngine) {
        // This does nothing until init has set the context, or when the requested engine is
        // already stored. commit writes synchronously, so the new instance reads the new value.
        if (context != null && getDefaultEngine() != defaultEngine) {
            Logger2.debug("refreshDefaultTTS -> defaultTTS : " + defaultEngine);
            SharedPreferences preferences = context.getSharedPreferences(LOG_TAG, Context.MODE_PRIVATE);
            preferences.edit().putInt("defaultTTS", defaultEngine).commit();

            // The replaced object keeps its engines and handler; callers must go through
            // getInstance afterwards to reach the new one.
            resetInstance();
            getInstance().init(context);
        }
    }

    /**
     * 引擎是否就绪
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * 切换语音播报引擎
     *
     * @param defaultEngine 要使用的引擎
     */
    public void switchEngine(int defaultEngine) {
        resetInstance();
        // Unlike init, this goes straight to the requested engine, and the new instance's context
        // comes only from resetInstance.
        getInstance().initEngine(defaultEngine);
    }

    /**
     * 播放本地语音文件
     */
    private void playLocalFile(String fileName, CompleteCallback callback) {
        Logger2.debug(LOG_TAG, "play:" + fileName);
        try {
            String path = audioDir + fileName;
            File file = new File(path);
            // A missing file is reported and the callback runs, so the queue does not stall on a
            // stale cache entry.
            if (!file.exists()) {
                Logger2.error(LOG_TAG, path + " 不存在！");
                reportStatistics(RESULT_ERROR, "讯飞语音播报文件不存在", "b_eco_usu14d66_mv");
                callback.onComplete();
                return;
            }

            mediaPlayer.reset();

            String source = audioDir + fileName;
            mediaPlayer.setDataSource(source);
            // Preparation is asynchronous; the prepared listener starts audio and the completion
            // listener ends the item. The success statistic is recorded when playback is
            // requested, not when it finishes.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(mp -> callback.onComplete());
            reportStatistics(RESULT_SUCCESS, "讯飞语音播报本地文件", "b_eco_usu14d66_mv");
        } catch (Throwable t) {
            // Any exception from reset, setDataSource or prepareAsync ends the item so the queue
            // advances.
            reportResult(RESULT_ERROR, "语音播报出现异常");
            callback.onComplete();
        }
    }

    private void startSystemTts(Context context, ResultCallback callback) {
        // The listener runs once the engine binding finishes and maps the outcome to ENGINE_SYSTEM
        // when Chinese is usable, or engineNone otherwise.
        systemTts = new TextToSpeech(context, status -> {
            Logger2.debug(LOG_TAG, "init system tts:" + status);
            if (status == TextToSpeech.SUCCESS) {
                Logger2.debug(LOG_TAG, "default engine:" + systemTts.getDefaultEngine());
                int available = systemTts.isLanguageAvailable(Locale.CHINA);
                Logger2.debug(LOG_TAG, "系统中文TTS：" + available);
                // LANG_COUNTRY_AVAILABLE selects Locale.CHINA explicitly; LANG_AVAILABLE is
                // accepted without calling setLanguage, so the engine keeps its current language.
                if (available == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                    Logger2.debug(LOG_TAG, "设置中文引擎");
                    systemTts.setLanguage(Locale.CHINA);
                    callback.onResult(ENGINE_SYSTEM);
                } else if (available == TextToSpeech.LANG_AVAILABLE) {
                    callback.onResult(ENGINE_SYSTEM);
                } else {

                    callback.onResult(engineNone);
                }
            } else {
                callback.onResult(engineNone);
            }

        });
    }

    private void speakIflytek(String message, CompleteCallback callback) {
        // The cache key is the name from StringUtils.toFileName, so any two messages mapping to
        // the same name share one audio file.
        String fileName = StringUtils.toFileName(message);
        // Replay needs both a cache hit and read permission from checkPermission; otherwise the
        // message is synthesized again into the same path.
        if (cachedTexts.contains(fileName) && checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            Logger2.debug(LOG_TAG, "重复词条，播放本地文件");
            playLocalFile(fileName, callback);
            return;
        }

        // The synthesizer saves its audio to this path while speaking, which is how the cache gets
        // filled.
        iflytekSynthesizer.setParameter("tts_audio_path", audioDir + fileName);
        int code = iflytekSynthesizer.startSpeaking(message, new IflytekListener(result -> {
            switch (result) {
                case RESULT_SUCCESS:
                    reportStatistics(RESULT_SUCCESS, "讯飞语音播报成功", "b_eco_ylp9dm64_mv");

                    callback.onComplete();
                    break;
                // onSpeakBegin reports RESULT_SUCCESS + 1. It means synthesis has started writing
                // to tts_audio_path, so the file name is recorded as cached and later identical
                // messages replay the file. This value only updates the cache; the queue advances
                // on RESULT_SUCCESS or RESULT_ERROR from onCompleted.
                case RESULT_SUCCESS + 1:
                    cachedTexts.add(fileName);
                    break;
                case RESULT_ERROR:
                    // On failure the name is dropped and the file deleted, so a later identical
                    // message is synthesized afresh instead of replaying a broken file.
                    cachedTexts.remove(fileName);
                    new File(audioDir + fileName).delete();
                    reportStatistics(RESULT_ERROR, "讯飞语音播报失败", "b_eco_ylp9dm64_mv");
                    callback.onComplete();
                    break;
            }
        }));

        // A nonzero return is treated as a failed start: it is reported and the item is completed
        // here.
        if (code != 0) {
            reportStatistics(RESULT_ERROR, "讯飞语音播报失败 code: " + code, "b_eco_ylp9dm64_mv");
            if (code == 21001) {
                Logger2.debug(LOG_TAG, "语音组件未安装");
            } else {
                Logger2.debug(LOG_TAG, "语音合成失败,错误码: ");
            }
            callback.onComplete();
        }
    }

    private void speakSystem(String content, CompleteCallback callback) {
        Logger2.debug(LOG_TAG, "system tts speak.");
        // One systemTts is shared, so the listener is replaced on each call; since the queue plays
        // one item at a time, the latest listener matches the current utterance.
        systemTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                Logger2.debug(LOG_TAG, "sspeakContent-》onStart");
            }

            @Override
            public void onDone(String utteranceId) {
                Logger2.debug(LOG_TAG, "systemSpeak-》onDone");
                reportResult(RESULT_SUCCESS, "系统TTS播报成功");
                // onDone and onError both complete the item, so the queue advances whether speech
                // succeeded or not.
                finish();
            }

            @Override
            public void onError(String utteranceId) {
                Logger2.debug(LOG_TAG, "systemSpeak-》onError");
                reportResult(RESULT_ERROR, "系统TTS播报出现异常  utteranceId : " + utteranceId);
                finish();
            }

            void finish() {
                callback.onComplete();
            }
        });
        int code;
        // Progress callbacks fire only for utterances with an ID; Lollipop and later pass it as an
        // argument, older versions through the params map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            code = systemTts.speak(content, TextToSpeech.QUEUE_ADD, null, "speakContent");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "speakContent");
            code = systemTts.speak(content, TextToSpeech.QUEUE_ADD, map);
        }
        // ERROR means the utterance was not queued, so no listener callback will come and the item
        // is completed here.
        if (code == TextToSpeech.ERROR) {
            reportResult(RESULT_ERROR, "系统TTS播报出现异常");
            callback.onComplete();
        }
    }

    /**
     * 上报播报结果，不带说明
     */
    public void reportResultCode(int result) {
        // Reports under the general statistics type with no notice text.
        reportResult(result, null);
    }

    public interface VoicePlayListener {
        void deliver(VoicePlayBean voicePlayBean);
    }

    private class PlayHandler extends Handler {
        /**
         * Messages move through ADD, then POP, then PLAY, then REMOVE, which sends POP again while
         * entries remain.
         */
        static final int MSG_PLAY = 1;//播放消息
        static final int MSG_POP = 2;//查询队列顶部消息
        static final int MSG_ADD = 3;//把消息插入队列尾部
        static final int MSG_REMOVE = 4;//从播放列表中删除消息
        /**
         * The head stays in the list while it plays and is removed only on MSG_REMOVE, so a
         * non-empty list means an item is playing or waiting.
         */
        private List<VoicePlayBean> queue;

        String logTag = "PlayHandler";

        public PlayHandler(Looper looper) {
            super(looper);
            queue = new ArrayList<>();
        }

        private synchronized void enqueue(VoicePlayBean msg) {
            queue.add(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD:
                    VoicePlayBean voicePlayBean = (VoicePlayBean) msg.obj;
                    Logger2.debug(logTag, "ADD_MESSAGE 消息入播放队列 -> " + msg.obj);
                    // Only an add to an empty list sends POP. Example: add A to [] gives [A] and
                    // POP plays A; adding B while A plays gives [A, B] with no POP, and A's REMOVE
                    // later brings up B.
                    if (isQueueEmpty()) {
                        enqueue(voicePlayBean);
                        sendMessageWhat(MSG_POP, null);
                    } else {
                        enqueue(voicePlayBean);
                    }
                    break;
                case MSG_POP:
                    // popHead delivers null when the list is empty or every entry has expired, and
                    // then nothing is played.
                    popHead(new VoicePlayListener() {
                        @Override
                        public void deliver(VoicePlayBean voicePlayBean) {
                            Logger2.debug(logTag, "POP_MESSAGE 取消息队列顶部的消息 -> " + voicePlayBean);
                            if (voicePlayBean != null) {
                                sendMessageWhat(MSG_PLAY, voicePlayBean);
                            }
                        }
                    });
                    break;
                case MSG_PLAY:

                    VoicePlayBean playBean = (VoicePlayBean) msg.obj;
                    Logger2.debug(logTag, "PLAY_MESSAGE 播放语音消息-> " + playBean);
                    // Chime, then speech, then REMOVE; each stage's callback starts the next, so a
                    // stage that never calls back holds the queue.
                    playPaymentSound(() -> speak(playBean.playVoice, () -> {
                        Logger2.debug(logTag, "PLAY_MESSAGE 播放完成，请求从队列中删除-> " + playBean);
                        sendMessageWhat(MSG_REMOVE, playBean);
                    }));
                    break;
                case MSG_REMOVE:
                    //播放完成，从列表中删除
                    Logger2.debug(logTag, "REMOVE_MESSAGE 播放完成，删除消息 -> " + msg.obj);
                    // Drops the finished head, then checks for a live next entry; when one exists,
                    // POP checks it again and plays it.
                    removeHead();
                    popHead(new VoicePlayListener() {
                        @Override
                        public void deliver(VoicePlayBean voicePlayBean) {
                            if (voicePlayBean != null) {
                                sendMessageWhat(MSG_POP, null);

                            } else {
                                Logger2.debug(logTag, "REMOVE_MESSAGE 播放完成，队列无消息 ... ");
                            }
                        }
                    });
                    break;
            }
        }

        private synchronized void removeHead() {
            if (!isQueueEmpty()) {
                queue.remove(0);
            }
        }

        public void sendMessageWhat(int what, Object obj) {
            // Message.obtain takes a message from the system pool rather than allocating one.
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            sendMessage(message);
        }

        private synchronized boolean isQueueEmpty() {
            return CollectionUtils.isEmpty(queue);
        }

        private synchronized void popHead(VoicePlayListener listener) {
            // Compares server time from SecretHelper with the head's expiredTime; an expired head
            // is reported as RESULT_TIMEOUT, removed, and the check recurses. Example: [A expired,
            // B live] removes A and delivers B.
            if (queue.size() > 0) {
                VoicePlayBean voicePlayBean = queue.get(0);
                SecretHelper.INSTANCE.getCurrentServerTime(currentTime -> {
                    if (currentTime < voicePlayBean.expiredTime) {
                        listener.deliver(voicePlayBean);
                    } else {
                        reportResult(RESULT_TIMEOUT, "语音播报超时不播放");
                        Logger2.debug(logTag, "pop : 大于30s的消息，不进行播报 -> " + voicePlayBean);
                        removeHead();
                        popHead(listener);
                    }
                });

            } else {
                //队列为空时回调 null
                listener.deliver(null);
            }
        }
    }

    private class IflytekInitListener implements InitListener {
        @Override
        public void onInit(int code) {
            // The init code is only logged; ready and speak do not depend on it.
            Logger2.error("TAG", "SpeechRecognizer init() code = " + code);
        }
    }

    private class IflytekListener implements SynthesizerListener {
        private ResultCallback callback;

        public IflytekListener(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSpeakBegin() {
            Logger2.debug(LOG_TAG, "onSpeakBegin()");
            if (callback != null) {
                // RESULT_SUCCESS + 1 equals 2, the same value as RESULT_MUTED, but it is delivered
                // only to the switch in speakIflytek.
                callback.onResult(RESULT_SUCCESS + 1);
            }
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            Logger2.debug(LOG_TAG, "onCompleted()");
            if (callback != null) {
                // A null SpeechError means success; any error object maps to RESULT_ERROR.
                callback.onResult(speechError == null ? RESULT_SUCCESS : RESULT_ERROR);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    }

    /**
     * Carries both the system init outcome (ENGINE_SYSTEM or engineNone) and the iFlytek progress
     * codes.
     */
    private interface ResultCallback {
        void onResult(int code);
    }

    /**
     * Marks the end of one stage in the play chain, whether that stage succeeded or failed.
     */
    private interface CompleteCallback {
        void onComplete();
    }

    /**
     * 判断系统是否打开通知权限
     *
     * @return true 启用 false 禁用
     */
    public boolean isNotificationEnabled() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // From O onward an importance of IMPORTANCE_NONE counts as disabled; earlier versions
            // use areNotificationsEnabled.
            return NotificationManagerCompat.from(context).getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * playHandler exists only after init or switchEngine, so those must run first. Muted or
     * notification-blocked messages are dropped and the reason is reported.
     */
    public void enqueueVoice(VoicePlayBean playBean) {
        //判断手机是否静音

        if (isPhoneMuted()) {
            reportResult(RESULT_MUTED, "手机静音");
            return;
        }

        if (!isNotificationEnabled()) {
            //判断是否开启通知权限
            reportResult(RESULT_NOTIFICATION_DISABLED, "手机关闭了店小算通知权限");
            return;
        }

        // The mute and notification checks run on the caller's thread; the list work happens on
        // the main looper.
        playHandler.sendMessageWhat(PlayHandler.MSG_ADD, playBean);
    }

    private void speakMeituan(String message, CompleteCallback callback) {
        Logger2.info(LOG_TAG, "mtSpeak -> message : " + message);
        try {
            if (meituanPlayer != null) {
                // Uses the shared ttsConfig; onEnd and onFailed both complete the item, while the
                // other callbacks only log.
                meituanPlayer.play("TTS_APP_KEY_PLACEHOLDER", message, ttsConfig, new TTSPlayerCallback() {
                    @Override
                    public void onBuffer() {
                        Logger2.debug(LOG_TAG, "mtSpeak -> onReady");
                    }

                    @Override
                    public void onEnd() {
                        Logger2.debug(LOG_TAG, "mtSpeak -> onReady");
                        reportStatistics(RESULT_SUCCESS, "美团TTS播报成功", "b_eco_bh66cwcb_mv");
                        callback.onComplete();
                    }

                    @Override
                    public void onFailed(int i, String s1) {
                        Logger2.error(LOG_TAG, "mtSpeak -> onFailed code: " + i + " --  " + s1);
                        reportStatistics(RESULT_ERROR, "美团TTS播报异常 【code,message】【" + i + "," + s1 + "】", "b_eco_bh66cwcb_mv");
                        callback.onComplete();
                    }

                    @Override
                    public void onReady() {
                        Logger2.debug(LOG_TAG, "mtSpeak -> onReady");

                    }

                    @Override
                    public void onStart() {
                        Logger2.debug(LOG_TAG, "mtSpeak -> onReady");
                    }
                });

            }
        } catch (Throwable t) {
            // An exception thrown while starting playback also completes the item so the queue
            // moves on.
            Logger2.error(LOG_TAG, "mtSpeak error", t);
            callback.onComplete();
        }
    }

    /**
     * 在播报语音前播放消息提示音
     */
    private void playPaymentSound(CompleteCallback callback) {
        Logger2.debug(LOG_TAG, "播放提示音");
        try {
            // The chime is read through an asset file descriptor; the start offset and length
            // locate the sound inside the app package, and the descriptor is closed once the data
            // source is set.
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd("pay_new_receiving_message.mp3");
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.prepare();
            // The completion listener chains into speech; if any step throws, the error is
            // reported and speech goes ahead without the chime.
            mediaPlayer.setOnCompletionListener(mp -> callback.onComplete());
        } catch (
                Throwable throwable) {
            reportResult(RESULT_ERROR, "播报金币提示音出现异常");
            callback.onComplete();
        }
    }

    @PermissionChecker.PermissionResult
    protected int checkPermission(@NonNull String permission) {
        // Runtime permission first, then the app op, giving PERMISSION_DENIED,
        // PERMISSION_DENIED_APP_OP or PERMISSION_GRANTED.
        if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED;
        }

        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            // Permissions not associated with an app op auto-pass.
            return PermissionChecker.PERMISSION_GRANTED;
        }
        String packageName = context.getPackageName();
        // noteProxyOp records the op for this package; any mode other than MODE_ALLOWED counts as
        // denied.
        if (AppOpsManagerCompat.noteProxyOp(context, op, packageName)
                != AppOpsManagerCompat.MODE_ALLOWED) {
            return PermissionChecker.PERMISSION_DENIED_APP_OP;
        }
        return PermissionChecker.PERMISSION_GRANTED;
    }

    public void reportResult(int result, String content) {
        // Uses the general statistics type, while engine-specific reports pass their own type to
        // reportStatistics.
        reportStatistics(result, content, "b_eco_y5m1m92h_mv");
    }

    public void reportStatistics(int result, String content, String type) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("voice_result", result);
        args.put("notice", content);
        // Each report carries the result code as voice_result and the text as notice, logged under
        // this object's page key.
        PageStats.logModelView(PageStats.pageKey(this), "c_eco_53arfq03", type, args);
    }

    private void loadCachedNames(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a readable directory, and the cache then
        // starts empty.
        if (files == null) {
            return;
        }

        for (File f : files) {
            // Names are added as found, without checking for duplicates in the list.
            cachedTexts.add(f.getName());
        }
    }
}
