/*
 * Callback contract for network failures: a throwable with no call, a raw OkHttp response that was
 * not successful, or a throwable tied to a specific Retrofit call.
 */
package cn.quavedex.dxs.network;

import okhttp3.Response;

import retrofit2.Call;

public interface ErrorListener<T> {
    public void onError(Throwable throwable);

    public void onHttpError(Response response);

    public void onCallError(Call<T> call, Throwable throwable);
}
