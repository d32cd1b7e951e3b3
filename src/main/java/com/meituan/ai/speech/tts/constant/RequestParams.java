/*
 * Collects the fixed names and values used to build synthesis and authorization requests:
 * parameter and header names, content-type values, small integer codes, and the base addresses for
 * the two Retrofit services. The grant_type, client_id and client_secret names match the OAuth 2.0
 * token request parameters.
 */
package com.meituan.ai.speech.tts.constant;

public class RequestParams {
    public static final String TOKEN = "token";
    public static final String SESSION_ID = "session_id";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
    public static final String SAMPLE_RATE = "sample_rate";
    public static final String TEXT = "text";
    public static final String STREAM_CODEC = "stream_codec";
    public static final String UUID = "uuid";
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String AUDIO_MIME_PREFIX = "audio/";
    public static final String JSON_MIME_TYPE = "application/json";
    public static final String REQUEST_TIME_HEADER = "Request-Time";

    //常量值 int {0,1,2,3,4}
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;

    //Retrofit
    public static final String TTS_BASE_URL = "https://tts.example/";//合成服务地址
    /**
     * Both base addresses end in a slash, which Retrofit requires of a base URL.
     */
    public static final String AUTH_BASE_URL = "https://auth.example/";//授权地址

    //鉴权信息
    public static final String GRANT_TYPE = "grant_type";
    public static final String CLIENT_ID = "client_id";
    public static final String CLIENT_SECRET = "client_secret";
}
