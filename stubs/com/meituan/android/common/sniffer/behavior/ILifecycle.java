// Stand-in for the Sniffer SDK's ILifecycle (not served): activity lifecycle seen through AppActiveBus.
package com.meituan.android.common.sniffer.behavior;

import android.os.Bundle;

public interface ILifecycle {
    void onCreated(String name, int hashCode, Bundle savedInstanceState);

    void onStarted(String name, int hashCode);

    void onResumed(String name, int hashCode);

    void onPaused(String name, int hashCode);

    void onStopped(String name, int hashCode);

    void onSaveInstanceState(String name, int hashCode, Bundle outState);

    void onDestroyed(String name, int hashCode);
}
