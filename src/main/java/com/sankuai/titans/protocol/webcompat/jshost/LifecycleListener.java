/*
 * Hooks for the host page's lifecycle: resume, pause, stop and destroy, plus activity and
 * permission results.
 */
package com.sankuai.titans.protocol.webcompat.jshost;

import android.content.Intent;
import android.support.annotation.NonNull;

public interface LifecycleListener {

    void onResume();

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onStop();

    void onPause();
}
