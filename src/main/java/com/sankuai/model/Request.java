/*
 * Contract for a request that can be loaded from the network or local storage and that also serves
 * as an HTTP ResponseHandler for its own result type. Callers choose an Origin for load, turn raw
 * JSON into a result with parseResult and pass results to deliver.
 */
package com.sankuai.model;

import android.database.ContentObserver;
import android.net.Uri;

import com.google.gson.JsonElement;

import java.io.IOException;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;

public interface Request<T> extends ResponseHandler<T> {
    public enum Origin {
        NET, LOCAL, UNSPECIFIED, NET_PREFERED
    };

    Uri getUri();

    void setCachedValue(T value);

    boolean isFresh();

    /**
     * load the result from the given origin
     */
    T load(Origin origin) throws IOException;

    /**
     * Encode rawJson to T
     */
    @SuppressWarnings("unchecked")
    T parseResult(JsonElement rawJson) throws IOException;

    /**
     * deliver the result
     */
    void deliver(T result);

    void registerObserver(ContentObserver observer);
    
    HttpUriRequest createHttpRequest();
}
