// Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served): the result of creating an engine.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
