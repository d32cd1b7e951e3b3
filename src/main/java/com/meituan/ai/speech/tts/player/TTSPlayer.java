/*
 * Plays synthesized speech by streaming 16 kHz mono 16-bit PCM into a stream-mode AudioTrack.
 * play() starts a session only when TTSManager reports no task performing; otherwise it queues the
 * request for playNextText(). A session has TTSManager synthesize under a generated segment id,
 * and each segment-ready callback starts a writer thread that pulls voice data into the track
 * until a negative status or an interrupt ends it. pause() and stop() interrupt that thread;
 * stop() resets session state, releases the track and tells TTSManager to stop, so the next play()
 * builds a new track. Completion reports buffering and first-play metrics to CatMonitor.
 */
package com.meituan.ai.speech.tts.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.support.annotation.Keep;
import android.util.Log;

import com.meituan.ai.speech.base.log.CatMonitor;
import com.meituan.ai.speech.base.utils.NetworkUtils;
import com.meituan.ai.speech.tts.TTSConfig;
import com.meituan.ai.speech.tts.TTSManager;
import com.meituan.ai.speech.tts.constant.CatMonitorKeys;
import com.meituan.ai.speech.tts.constant.VoiceDataStatus;
import com.meituan.ai.speech.tts.data.RequestData;
import com.meituan.ai.speech.tts.log.SPLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;

import static com.meituan.ai.speech.tts.errorcode.ErrorCodes.BUFFER_RETRY_EXCEEDED;
import static com.meituan.ai.speech.tts.errorcode.ErrorCodes.PAUSE_ERROR;
import static com.meituan.ai.speech.tts.errorcode.ErrorCodes.SEGMENT_MISMATCH_ERROR;
import static com.meituan.ai.speech.tts.errorcode.ErrorCodes.TRACK_PLAYER_ERROR;
import static com.meituan.ai.speech.tts.errorcode.ErrorCodes.WRITE_ERROR;

@Keep
public class TTSPlayer {
    private static final String TAG = "TTSPlayer";
    /**
     * Limit on buffering reads counted with no data between them; onSegmentReady fails the session
     * once the count reaches it.
     */
    private static final int BUFFER_MAX_COUNT=20;
    /**
     * Bytes read per getVoiceData call and a quarter of the track's internal buffer; set by
     * initPlayer, zeroed by stop().
     */
    private int bufSize;
    private AudioTrack trackPlayer;
    private int audioSource;
    /**
     * Set by stop() before the track is stopped and released, cleared by initPlayer; state queries
     * and the writer thread check it before using the track.
     */
    private AtomicBoolean isReleasePlayer = new AtomicBoolean(false);
    /**
     * Consecutive BUFFERING reads, reset on data, completion, read error or overflow; since a
     * BUFFERING read ends its writer thread, the count spans several threads.
     */
    private AtomicInteger bufferRequestCount = new AtomicInteger(0);
    private Thread playThread;
    private TTSPlayerCallback currentCallback;
    private boolean noAutoStop;
    /**
     * Reused by resume(); stop() nulls it, after which resume() starts no thread.
     */
    private String currentSegmentId;
    private String currentClientId;
    /**
     * Set by pause(), cleared by resume() or stop(); while set, ready segments start no writer
     * thread.
     */
    private AtomicBoolean isPausing = new AtomicBoolean(false);
    //第一次收到可播放语音片段时的时间
    private long firstRequestPlayDataTime = -1L;
    /**
     * Fetched from TTSManager at COMPLETE; the first entry of element 0 supplies the request time
     * for the first-play delay.
     */
    private List<RequestData>[] requestState;

    /**
     * Builds a TTSPlayer with its track already created, on the music stream unless setAudioSource
     * gives another AudioManager stream type.
     */
    @Keep
    public static class Builder {
        private int AudioSourceType = AudioManager.STREAM_MUSIC;

        public Builder() {
        }

        public TTSPlayer build() {
            TTSPlayer rc = new TTSPlayer();
            rc.initPlayer(AudioSourceType);
            return rc;
        }

        public Builder setAudioSource(int AudioSourceType) {
            this.AudioSourceType = AudioSourceType;
            return this;
        }
    }

    private TTSPlayer() {

    }

    /**
     * Creates a 16 kHz mono 16-bit stream-mode track for the given stream type and marks it
     * unreleased; play() calls it again after stop().
     */
    protected void initPlayer(int AudioSourceType) {
        audioSource = AudioSourceType;

        //此处指定采样率
        bufSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for an unsupported format, so the size is
        // checked next.
        Log.e(TAG, "bufSize="+bufSize);

        //防止pcm播放bufSize异常
        if(bufSize%2!=0||bufSize<1){
            // Replaces odd or non-positive sizes, since 16-bit samples are 2 bytes: 6400 bytes is
            // 3200 samples, 200 ms at 16 kHz; the track buffer is four times that, 25600 bytes or
            // 800 ms.
            bufSize=6400;
        }

        //AudioTrack内部缓存设为bufSize的4倍
        trackPlayer = new AudioTrack(audioSource, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufSize * 4, AudioTrack.MODE_STREAM);
        isReleasePlayer.set(false);
    }

    /**
     * 是否已经暂停
     *
     * @return
     */
    public boolean isPaused() {
        // True only for a live, initialized, unreleased track in the paused state; after stop()
        // nulls the track it is false.
        if (trackPlayer != null
                && trackPlayer.getState() == AudioTrack.STATE_INITIALIZED
                && !isReleasePlayer.get()
                && trackPlayer.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
            return true;
        }
        return false;
    }

    /**
     * 是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        if (trackPlayer != null
                && trackPlayer.getState() == AudioTrack.STATE_INITIALIZED
                && !isReleasePlayer.get()
                && trackPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            return true;
        }
        return false;
    }

    public boolean isStopped() {
        if (trackPlayer != null
                && trackPlayer.getState() == AudioTrack.STATE_INITIALIZED
                && !isReleasePlayer.get()
                && trackPlayer.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {
            return true;
        }
        return false;
    }


    /**
     * 合成并播放文本
     *
     * @param clientId
     * @param text
     * @param config
     * @param playCallback
     */
    public void play(final String clientId, final String text, TTSConfig config, final TTSPlayerCallback playCallback) {
        // A new session starts only when TTSManager reports no task performing; otherwise the
        // arguments are queued unchanged for playNextText().
        if (!TTSManager.getInstance().hasPlayTaskPerforming()) {  //没有播放任务在执行
            // stop() nulls the track, so this rebuilds it with the stored stream type; a paused or
            // unreleased track is reused.
            if(trackPlayer==null){          //如果没有调用stop方法 那么就不需要再次创建
                initPlayer(audioSource);
            }
            if (playCallback != null) {
                playCallback.onReady();
            }
            currentCallback = playCallback;
            currentClientId = clientId;
            // config must be non-null here; the queued path stores it without reading it.
            noAutoStop = config.getNoAutoStop();
            currentSegmentId = "and_" + System.currentTimeMillis();
            TTSManager.getInstance().translateAndPlayVoice(clientId, text, currentSegmentId, config, new SegmentListener() {
                @Override
                public void onSegmentReady(String segment) {
                    // Records only the first ready time of a session; COMPLETE subtracts the first
                    // request's time from it.
                    if(firstRequestPlayDataTime==-1L){
                        firstRequestPlayDataTime=System.currentTimeMillis();
                    }
                    // The count reaches 20 only after twenty BUFFERING reads with no data between
                    // them, each having ended its writer thread.
                    if(bufferRequestCount.get()>=BUFFER_MAX_COUNT){
                        SPLog.INSTANCE.e(TAG, "缓冲重试次数超过最大值，已经重试次数="+String.valueOf(bufferRequestCount));
                        bufferRequestCount.set(0);
                        // Copied first because stop() nulls currentCallback; if stop() nulled the
                        // track, the code below starts nothing.
                        TTSPlayerCallback failedCallback = currentCallback;
                        stop();
                        if(failedCallback!=null){
                            failedCallback.onFailed(BUFFER_RETRY_EXCEEDED,"设置的segmentId不同于正在播放的");
                        }
                    }
                    if (trackPlayer != null) {
                        trackPlayer.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                            public void onPeriodicNotification(AudioTrack track) {

                            }

                            public void onMarkerReached(AudioTrack track) {

                            }
                        });
                        if (trackPlayer.getState() == AudioTrack.STATE_INITIALIZED) {
                            // A pause() that arrives before this callback leaves the segment
                            // unplayed; resume() later starts a thread for currentSegmentId.
                            if(!isPausing.get()){       //如果在playSegment返回前调用了pause 那么我们就不需要播放了
                                createPlayThread(segment, currentCallback);
                            }
                        } else { //TrackPlayer没有被成功初始化
                            SPLog.INSTANCE.e(TAG, "TrackPlayer没有被成功初始化，不能使用");
                            if(currentCallback!=null){
                                currentCallback.onFailed(TRACK_PLAYER_ERROR,"AudioTrack初始化失败");
                            }
                        }
                    }
                }

                @Override
                public void onSegmentFailed(String segmentId, int code, String message) {
                    SPLog.INSTANCE.e(TAG,"失败 segmentId="+segmentId+"  code="+code+"   message="+message);
                    // stop() runs before the failure is reported, and the failure goes to the
                    // play() argument because stop() nulled currentCallback.
                    stop();
                    if (playCallback != null) {
                        playCallback.onFailed(code, message);
                    }
                }
            });
        } else { //当前还有播放任务在执行  则加入待执行列表中
            PlayTask task = new PlayTask();
            task.clientId = clientId;
            task.text = text;
            task.config = config;
            task.callback = playCallback;
            nextTaskList.add(task);
        }
    }

    private List<PlayTask> nextTaskList = new ArrayList<PlayTask>();

    /**
     * 当前一个TTSTask 播放结束的时候，要执行下一个
     */
    public boolean playNextText() {
        // Starts the oldest queued task only when TTSManager reports no task performing; returns
        // true when a task was handed to play(), false otherwise or on an empty queue.
        if (!TTSManager.getInstance().hasPlayTaskPerforming() && nextTaskList.size() != 0) {
            PlayTask task = nextTaskList.remove(0);
            play(task.clientId, task.text, task.config, task.callback);
            return true;
        }
        return false;
    }

    @Keep
    private class PlayTask {
        String clientId;
        String text;
        TTSConfig config;
        TTSPlayerCallback callback;
    }

    //启动读取并写入语音数据的线程
    private void createPlayThread(String segment, TTSPlayerCallback playCallback) {
        // A null segment or callback starts nothing, as when resume() runs after stop() nulled
        // both; each call creates a new thread and overwrites playThread.
        if (segment != null && playCallback != null) {
            playThread = new Thread(writeRunnableImp(segment, playCallback));
            playThread.start();
        }
    }

    /**
     * Builds the writer loop for one segment; playCallback is the callback captured when the
     * thread was created, while the init-failure path uses currentCallback.
     */
    private Runnable writeRunnableImp(final String segment, final TTSPlayerCallback playCallback) {
        Runnable writeRunnable = new Runnable() {
            @Override
            public void run() {
                if (SPLog.INSTANCE.isDebug())  {
                    SPLog.INSTANCE.d(TAG,"启动新线程读取TTS语音数据 thread="+Thread.currentThread().getName());
                }

                // After stop() the released flag short-circuits before the nulled track is
                // touched, and since currentCallback is then null no failure is reported.
                if (!isReleasePlayer.get() && trackPlayer.getState() == AudioTrack.STATE_INITIALIZED) {
                    trackPlayer.play();
                } else {
                    SPLog.INSTANCE.e(TAG, "TrackPlayer没有被成功初始化，不能使用");
                    if (currentCallback != null) {
                        currentCallback.onFailed(TRACK_PLAYER_ERROR,"AudioTrack初始化失败");
                    }
                    return;
                }
                //开始播放回调
                if (playCallback != null) {
                    // onStart fires on every thread start, so a session that buffers or resumes
                    // reports it more than once.
                    playCallback.onStart();
                    Log.d("debug",
                            "采样率"+trackPlayer.getPlaybackRate() );
                }
                // Each read fills a bufSize array. A fresh array is used after every write, and
                // only the bytes read are written, so a short read adds no silence.
                byte[] writeSrc = new byte[bufSize];
                int ret;
                while (true) {        //循环读取数据并写入数据
                    // A nonnegative result is the byte count put in writeSrc; negative results are
                    // compared against VoiceDataStatus below.
                    ret = TTSManager.getInstance().getVoiceData(segment, writeSrc);
                    SPLog.INSTANCE.d(TAG,"读取语音数据的长度="+ret);
                    if (ret >= 0) {
                        bufferRequestCount.set(0);
                        // Read once so the null check and the write use the same track even if
                        // stop() nulls the field meanwhile.
                        AudioTrack track = trackPlayer;
                        // When the track is released or stopped, the bytes are dropped but the
                        // loop keeps reading.
                        if (!isReleasePlayer.get() && track != null && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                            try {
                                // Writes only ret bytes; the byte[] write on a stream-mode track
                                // blocks until they are queued, so the loop is paced by playback.
                                int written = track.write(writeSrc, 0, ret);
                                writeSrc = new byte[bufSize];
                                if (written == AudioTrack.ERROR_DEAD_OBJECT
                                        || written == AudioTrack.ERROR_INVALID_OPERATION
                                        || written == AudioTrack.ERROR_BAD_VALUE) {
                                    if (playCallback != null) {
                                        playCallback.onFailed(WRITE_ERROR,"write method error code = "+written);
                                    }
                                }
                            } catch (Exception e) {
                                if (playCallback != null) {
                                    playCallback.onFailed(WRITE_ERROR,e.getMessage());
                                }
                            }
                        }
                    } else if (ret == VoiceDataStatus.BUFFERING) {
                        SPLog.INSTANCE.d(TAG,"开始缓冲语音数据");
                        bufferRequestCount.set(bufferRequestCount.get()+1);
                        if (playCallback != null) {
                            playCallback.onBuffer();
                        }
                    } else if (ret == VoiceDataStatus.COMPLETE) {
                        SPLog.INSTANCE.d(TAG,"读取完全部的语音数据");
                        uploadCatBufferCount();
                        //上传首次播放时间
                        requestState=TTSManager.getInstance().getPlayRequestState(segment);
                        if(requestState!=null&&requestState.length>0){
                            if(requestState[0]!=null&&requestState[0].size()>0){
                                if(firstRequestPlayDataTime!=-1L){
                                    // Difference between the first ready time and the first
                                    // request's time; for example 5300 minus 5000 gives 300.
                                    long playTime=firstRequestPlayDataTime-requestState[0].get(0).getRequestTime();
                                    uploadCatFirstPlayTime(playTime);
                                }
                            }
                        }
                        bufferRequestCount.set(0);
                        if(!noAutoStop){
                            TTSPlayer.this.stop();
                        }
                        if (playCallback != null) {
                            // onEnd still arrives after stop() because it goes to the captured
                            // callback, not currentCallback.
                            playCallback.onEnd();
                        }
                    } else if (ret == VoiceDataStatus.READ_ERROR) {
                        SPLog.INSTANCE.e(TAG,"读取出错");
                        bufferRequestCount.set(0);
                        TTSPlayer.this.stop();
                        if (playCallback != null) {
                            playCallback.onFailed(SEGMENT_MISMATCH_ERROR,"设置的segmentId不同于正在播放的");
                        }
                    }
                    // Continues only after a data read with no interrupt pending; any negative
                    // result, including BUFFERING, ends this thread, and an interrupt from pause()
                    // or stop() ends it after the current write.
                    if (!(ret >= 0 && !Thread.currentThread().isInterrupted())) {
                        break;
                    }
                }

            }
        };

        return writeRunnable;

    }

    //Cat上报 上报租户与buffer重试次数的对应关系
    private void uploadCatBufferCount(){
        // Reports one indicator, the buffering count as a float, tagged with the session's client
        // id; failures are logged and swallowed so completion continues.
        try{
            //上传租户Id和次数
            Pair<String, String> secretKey = new Pair<>(CatMonitorKeys.SECRET_KEY,currentClientId);
            List<Pair<String,String>> secretKeys=new ArrayList<Pair<String,String>>();         //租户Key(多个)
            secretKeys.add(secretKey);
            List<Float> countList=new ArrayList<Float>();                                             //次数(多个指标)
            countList.add(1.0f*bufferRequestCount.get());
            Pair<String, List<Float>> bufferRetryKeyCount = new Pair<>(CatMonitorKeys.BUFFER_COUNT,countList);
            List<Pair<String,List<Float>>> keyCountList=new ArrayList<Pair<String,List<Float>>>();            //次数列表(多个指标)
            keyCountList.add(bufferRetryKeyCount);
            CatMonitor.INSTANCE.uploadCustomIndicator(TTSManager.getInstance().getApplicationContext(),keyCountList,secretKeys);
        }catch (Exception e){
            SPLog.INSTANCE.e(TAG,"上传cat出现异常:"+e.getMessage());
            e.printStackTrace();
        }
    }

    //Cat上报 上报租户、网络类型与首次播放耗时
    private void uploadCatFirstPlayTime(long time){
        // Reports the first-play delay tagged with client id and network type; with no network
        // (type 0) nothing is sent, and failures are logged and swallowed.
        try{
            /**================上传租户KEY===================*/
            Pair<String, String> secretKey = new Pair<>(CatMonitorKeys.SECRET_KEY,currentClientId);
            List<Pair<String,String>> secretKeys=new ArrayList<Pair<String,String>>();         //租户Key(多个)
            secretKeys.add(secretKey);
            /**================上传网络类型===================*/
            int apnType = NetworkUtils.getAPNType(TTSManager.getInstance().getApplicationContext());
            String netType="";
            if(apnType == 1){
                netType="WIFI";
            } else if(apnType == 2) {
                netType="2G";
            } else if(apnType == 3) {
                netType="3G";
            } else if(apnType == 4) {
                netType="4G";
            } else if(apnType == 0) {  //未链接网络
                return;
            }
            Pair<String, String> netTypelPair = new Pair<>(CatMonitorKeys.NET_TYPE,netType);
            secretKeys.add(netTypelPair);
            /**================上传语音请求播放的首次耗时===================*/
            List<Float> countList=new ArrayList<Float>();                                             //耗时(多个指标)
            countList.add(1.0f*time);
            Pair<String, List<Float>> firstPlayTime = new Pair<>(CatMonitorKeys.PLAY_TIME,countList);
            List<Pair<String,List<Float>>> keyCountList=new ArrayList<Pair<String,List<Float>>>();            //指标列表(多个指标)
            keyCountList.add(firstPlayTime);
            CatMonitor.INSTANCE.uploadCustomIndicator(TTSManager.getInstance().getApplicationContext(),keyCountList,secretKeys);
        }catch (Exception e){
            SPLog.INSTANCE.e(TAG,"上传cat出现异常:"+e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Holds the state from the most recent COMPLETE; null before any, and stop() does not clear
     * it.
     */
    public List<RequestData>[] getRequestState(){
        return requestState;
    }




    /**
     * 暂停播放
     */
    public void pause() {

        // Set before checking the state, so even when nothing is playing, a segment-ready callback
        // arriving later starts no thread.
        isPausing.set(true);        //正在执行pause

        boolean isPlaying=isPlaying();
        if(SPLog.INSTANCE.isDebug()){
            if(trackPlayer!=null){
                boolean is_state_init= trackPlayer.getState() == AudioTrack.STATE_INITIALIZED;
                SPLog.INSTANCE.d(TAG, "pause()暂停播放\n" +
                        "isPlaying=" + isPlaying + "\n" +
                        "is_state_init=" + is_state_init+ "\n" +
                        "isReleasePlayer="+isReleasePlayer);
            }else{
                SPLog.INSTANCE.d(TAG, "pause()暂停播放\n" +
                        "isPlaying="+isPlaying+ "\n" +
                        "player= null"+"\n" +
                        "isReleasePlayer="+isReleasePlayer);
            }
        }
        // Interrupting ends the writer loop after its current write; the track is then paused,
        // keeping its queued audio.
        if (isPlaying) {//正在播放状态才会出现暂停
            if (this.playThread != null && this.playThread.isAlive()) {
                this.playThread.interrupt();
            }
            try {
                this.trackPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
                if(this.currentCallback!=null){
                    this.currentCallback.onFailed(PAUSE_ERROR,e.getMessage());
                }
            }
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        isPausing.set(false);
        SPLog.INSTANCE.d(TAG,"resume()恢复播放");
        // Any non-playing state qualifies; after stop() the null segment id makes createPlayThread
        // a no-op.
        if (isPaused() || !isPlaying()) {//暂停状态或未在播放时都恢复
            this.createPlayThread(currentSegmentId, currentCallback);
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        SPLog.INSTANCE.d(TAG,"stop()停止播放");
        // State is reset and the track released even if it never played. The track is then null,
        // so a second stop() only repeats stopPlayVoice().
        if (trackPlayer != null
                && trackPlayer.getState() == AudioTrack.STATE_INITIALIZED) {
            if (this.playThread != null && this.playThread.isAlive()) {
                this.playThread.interrupt();
            }
            isPausing.set(false);
            //重置状态
            currentCallback = null;
            currentSegmentId = null;
            currentClientId=null;
            noAutoStop=false;
            firstRequestPlayDataTime=-1L;
            if (!isReleasePlayer.get()) {         //如果当前的TrackPlayer没有被release
                isReleasePlayer.set(true);
                try {
                    trackPlayer.stop();//停止音频输出
                    trackPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                trackPlayer=null;
                bufSize=0;
            }

        }
        //停止流请求
        if(TTSManager.getInstance()!=null){
            TTSManager.getInstance().stopPlayVoice();
        }
    }


}
