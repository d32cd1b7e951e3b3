// Stand-in for Meituan's retrofit fork (com.sankuai.meituan.retrofit2, not served): a request body of known length.
package com.sankuai.meituan.retrofit2;

public abstract class RequestBody {
    public abstract long contentLength();
}
