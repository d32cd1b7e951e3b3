// Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served): an error code and its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode, String description) {
        super(errorCode + ": " + description);
    }
}
