// Stand-in for Meituan's retrofit fork (com.sankuai.meituan.retrofit2, not served): the answer of a Call.
package com.sankuai.meituan.retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
