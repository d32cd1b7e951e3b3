// Stand-in for the verification SDK's host lifecycle callback (com.meituan.android.yoda.interfaces.YodaPageCallback), missing from the tree.
package com.meituan.android.yoda.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface YodaPageCallback {
    void onHostAttached(Activity activity, Bundle savedState);

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults);

    boolean handleBackPressed();
}
