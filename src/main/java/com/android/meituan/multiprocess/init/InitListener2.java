/*
 * Callback interface for a process's start, connection, stop and destroy events, each receiving
 * process info or the connection.
 */
package com.android.meituan.multiprocess.init;

import com.android.meituan.multiprocess.ProcessInfo;

public interface InitListener2 {

    void onStart(ProcessInfo process);
    void onConnect(ProcessConnection connection);
    void onStop(ProcessInfo process);
    void onDestroy(ProcessInfo process);

}
