// Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served): the speech synthesizer. Its cloud engine can't be had here, so it keeps its parameters and every start fails with the no-network code without speaking.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    /** ErrorCode.ERROR_NO_NETWORK */
    public static final int ERROR_NO_NETWORK = 20001;
    private final Map<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {
    }

    /** SpeechUtility 未创建时返回 null */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return synthesizer;
    }

    /** value 为 null 时清除该参数，key 为 "params" 且 value 为 null 时清除全部 */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** @return 0 表示开始合成；这里没有云端引擎，总是返回 ERROR_NO_NETWORK */
    public int startSpeaking(String text, SynthesizerListener listener) {
        return ERROR_NO_NETWORK;
    }
}
