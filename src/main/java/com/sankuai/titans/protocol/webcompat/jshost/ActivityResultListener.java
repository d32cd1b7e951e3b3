/*
 * Receives one activity result; it is registered through JsHost.addResultListener with a request
 * code.
 */
package com.sankuai.titans.protocol.webcompat.jshost;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
