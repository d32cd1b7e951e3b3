/*
 * Abstracts the screen that hosts a web page: back navigation, finishing, intents, results and
 * launching activities for a result.
 */
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Intent;

public interface KNBWebHost {

    boolean canGoBack();

    void finish();

    Activity getHostActivity();

    Intent getIntent();

    void setIntent(Intent intent);

    void setResult(int code, int what);

    void startActivityForResult(Intent intent, int requestCode);
}
