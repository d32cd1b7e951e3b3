/*
 * Runs a group of requests concurrently and gathers their results into one map keyed by request.
 * Loading from either origin builds one RequestTask per request, hands the list to ParallelTasks,
 * then rekeys the returned map from tasks back to their requests. The batch has no URL, HTTP
 * request or cache of its own, so those hooks return null or do nothing, and isFresh always
 * reports false.
 */
package com.sankuai.model;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.http.client.methods.HttpUriRequest;

public class BatchRequest extends AbstractRequest<Map<Request, Object>> {
    private List<Request> requests;

    public BatchRequest(Request... r) {
        // Arrays.asList gives a fixed-size list backed by the argument array.
        this.requests = Arrays.asList(r);
    }

    @Override
    protected Map<Request, Object> loadLocal() throws IOException {
        return fetch(Request.Origin.LOCAL);
    }

    @Override
    protected Map<Request, Object> loadNet() throws IOException {
        return fetch(Request.Origin.NET);
    }

    /**
     * Returns null whenever ParallelTasks returns null, which happens when fewer results than
     * tasks were stored. A value may be an Exception, because ParallelTasks stores a thrown
     * exception, or one built for a null result, in place of the value.
     */
    private Map<Request, Object> fetch(Request.Origin orgin) throws IOException {
        List<Callable> _callables = new ArrayList<Callable>();
        for (Request r : requests) {
            _callables.add(new RequestTask(r, orgin));
        }
        ParallelTasks pt = new ParallelTasks(_callables);
        Hashtable<? extends Callable, Object> map = pt.runAll();
        if (map != null) {
            Hashtable<Request, Object> ret = new Hashtable<Request, Object>();
            for (Map.Entry<? extends Callable, Object> entry : map.entrySet()) {
                // The cast holds because every callable in the list was created as a RequestTask
                // just above.
                ret.put(((RequestTask) entry.getKey()).getRequest(), entry.getValue());
            }
            return ret;
        }
        return null;
    }

    @Override
    public HttpUriRequest createHttpRequest() {
        return null;
    }

    @Override
    protected void saveToCache(Map<Request, Object> results) {

    }

    @Override
    public boolean isFresh() {
        return false;
    }

    public BatchRequest(List<Request> requests) {
        super();
        // The list is kept by reference, so later changes made by the caller change what fetch
        // iterates.
        this.requests = requests;
    }

    @Override
    public Map<Request, Object> load(Request.Origin origin) throws IOException {
        return fetch(origin);
    }

    public List<Request> getRequests() {
        return requests;
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    protected String getUrl() {
        return null;
    }
}
