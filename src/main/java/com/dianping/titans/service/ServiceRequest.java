/*
 * Holds one request for a scope and group, built through Builder, plus a callback and a
 * force-update switch. Equality and hash use only scope and group, so requests that differ in
 * callback, forceUpdate, flag or timestamp count as equal and collapse to one as map keys or set
 * members.
 */
package com.dianping.titans.service;

import android.text.TextUtils;

public final class ServiceRequest {
    String scope;
    String group;
    ResultCallback callback;
    boolean forceUpdate;
    /**
     * The Builder sets neither flag nor timestamp; they stay false and 0 unless package code
     * assigns them.
     */
    boolean flag;
    long timestamp;

    public String getScope() {
        return scope;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceRequest)) {
            return false;
        }
        ServiceRequest f = ((ServiceRequest) o);
        boolean groups = TextUtils.equals(group, f.group);
        boolean scopes = TextUtils.equals(scope, f.scope);
        return groups && scopes;
    }

    /**
     * Null and empty strings both add 0. For example, group null with scope "a" gives 0 * 31 + 97
     * = 97.
     */
    @Override
    public int hashCode() {
        int sum = 0;
        if (!TextUtils.isEmpty(group)) {
            sum += group.hashCode();
        }
        if (!TextUtils.isEmpty(scope)) {
            sum = sum * 31 + scope.hashCode();
        }
        return sum;
    }

    /**
     * Private, so instances come only from Builder.
     */
    private ServiceRequest() {
    }

    public interface ResultCallback {
        void onResult(ServiceRequest request, Throwable throwable);
    }

    public static class Builder {
        private ServiceRequest request;

        public Builder() {
            request = new ServiceRequest();
        }

        public Builder setScope(String scope) {
            request.scope = scope;
            return this;
        }

        public Builder setGroup(String group) {
            request.group = group;
            return this;
        }

        public Builder setCallback(ResultCallback callback) {
            request.callback = callback;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            request.forceUpdate = forceUpdate;
            return this;
        }

        /**
         * Returns the same instance every time, so setter calls after build change a request that
         * has already been handed out.
         */
        public ServiceRequest build() {
            return request;
        }
    }
}
