/*
 * Sends a non-null payload as an IPC event through the IPCManager singleton, either to every
 * listener or to one named process, keyed by the publisher subclass and the payload's runtime
 * class.
 */
package com.android.meituan.multiprocess.event;

import android.text.TextUtils;

import com.android.meituan.multiprocess.IPCManager;
import com.android.meituan.multiprocess.exception.TypeTransferExecption;

public abstract class EventPublisher<T> {

    public final void post(T data) throws TypeTransferExecption {
        // Null payloads are dropped silently, which also keeps keyFor from dereferencing null.
        if(data == null)
            return;
        IPCManager.getInstance().sendEvent(keyFor(data),data);
    }

    //由EventPublisher类名和数据类型名组成的事件key
    String keyFor(T data){
        // getClass() is the concrete publisher subclass, so publisher com.x.P posting a String
        // gives "com.x.P#java.lang.String".
        return EventSubscriber.keyOf(getClass(),data.getClass());
    }

    public final void post(String to,T data) throws TypeTransferExecption {
        if(data == null || TextUtils.isEmpty(to))
            return;
        IPCManager.getInstance().sendEvent(to,keyFor(data),data);
    }

}
