// Stand-in for the web container's result hand-back (com.dianping.titans.js.JsResultDispatcher), missing from the tree: passes a native result to the web pages waiting for it.
package com.dianping.titans.js;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class JsResultDispatcher {
    public interface Receiver {
        void onResult(JSONObject result);
    }

    private static final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    private JsResultDispatcher() {
    }

    public static void register(Receiver receiver) {
        receivers.add(receiver);
    }

    public static void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    public static void dispatch(JSONObject result) {
        for (Receiver receiver : receivers) {
            receiver.onResult(result);
        }
    }
}
