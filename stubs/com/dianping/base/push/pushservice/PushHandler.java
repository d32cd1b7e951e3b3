// Stand-in for the Dianping push SDK's PushHandler (missing from the tree): an app hook for received messages; BasePushConfig returns none.
package com.dianping.base.push.pushservice;

import android.content.Context;

import org.json.JSONObject;

public interface PushHandler {
    void handle(Context context, JSONObject message);
}
