/*
 * Numeric error codes grouped by range: 1000xx general, 1001xx playback, 1002xx request, 1003xx
 * authorization and 1004xx server. TTSPlayer sends the playback codes to
 * TTSPlayerCallback.onFailed, for example BUFFER_RETRY_EXCEEDED once twenty buffering reads
 * accumulate.
 */
package com.meituan.ai.speech.tts.errorcode;

public class ErrorCodes {

    //通用
    public static final int GENERAL_ERROR = 100000;
    public static final int UNKNOWN_ERROR = 100001;

    //播放错误
    public static final int TRACK_PLAYER_ERROR = 100100;
    public static final int WRITE_ERROR = 100101;
    public static final int SEGMENT_MISMATCH_ERROR = 100102;
    public static final int BUFFER_RETRY_EXCEEDED = 100103;
    public static final int PAUSE_ERROR = 100104;

    //请求错误
    public static final int REQUEST_ERROR = 100200;
    public static final int REQUEST_TIMEOUT = 100201;
    public static final int REQUEST_REJECTED = 100202;
    public static final int REQUEST_FORBIDDEN = 100203;

    //授权
    public static final int AUTH_ERROR = 100300;
    public static final int AUTH_EXPIRED = 100301;

    //服务端错误
    public static final int SERVER_ERROR = 100400;
}
