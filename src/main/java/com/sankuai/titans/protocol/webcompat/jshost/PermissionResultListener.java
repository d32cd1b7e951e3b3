/*
 * Receives one permission result; it is registered through JsHost.addPermissionListener with a
 * request code.
 */
package com.sankuai.titans.protocol.webcompat.jshost;

import android.support.annotation.NonNull;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
