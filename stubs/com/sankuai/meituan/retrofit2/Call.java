// Stand-in for Meituan's retrofit fork (com.sankuai.meituan.retrofit2, not served): a request that answers once through a Callback.
package com.sankuai.meituan.retrofit2;

public interface Call<T> {
    void enqueue(Callback<T> callback);

    Request request();
}
