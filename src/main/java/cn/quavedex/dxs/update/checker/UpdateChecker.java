/*
 * Asks the update server whether a newer app version exists and hands the result to a caller's
 * callback. The enum singleton builds one Retrofit client. The public checkUpgrade gathers device
 * and app parameters from UpdateParams, and the private overload sends them on an IO thread and
 * delivers success or failure on the main thread. A successful reply is also stored through
 * PosDataStore. checkUpgradeSplitTime and updateCheckUpgradeTime share a private preferences file
 * to limit checks to one per half day, but neither calls the other, so callers must record the
 * check time themselves.
 */
package cn.quavedex.dxs.update.checker;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.update.UpdateParams;
import cn.quavedex.dxs.util.NetworkUtils2;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public enum UpdateChecker {
    INSTANCE;

    private UpdateApi mUpdateApiService;

    UpdateChecker() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // The base URL is read once here, so a later change of server environment does not
        // redirect this client for the life of this instance.
        mUpdateApiService = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UpdateParams.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build().create(UpdateApi.class);
    }

    /**
     * A non-null throwable is logged and reported as a network error; only a null throwable yields
     * the generic failure text.
     */
    private void handleCheckFailed(Throwable throwable, UpdateCallback callback) {
        String errorMsg = null;
        if (throwable != null) {
            Log.d("handleCheckFailed", "检查更新异常", throwable);
            errorMsg = "访问网络异常！";
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "检查更新失败";
        }
        callback.onFailed(errorMsg);
    }

    /**
     * With no callback nothing is stored. A reply without versioninfo resets the stored server
     * version to 0 with an empty name and URL, and the callback is not called, so the caller hears
     * nothing in that case.
     */
    private void handleCheckSucceed(UpdateInfo updateInfo, UpdateCallback callback) {
        if (callback == null) {
            return;
        }
        UpdateInfo.VersionInfo versionInfo = updateInfo.getVersionInfo();
        if (versionInfo == null) {
            PosDataStore.saveServerVersion(0, "", "");
            return;
        }
        PosDataStore.saveServerVersion(versionInfo.getCurrentVersion(),
                versionInfo.getVersionName(), versionInfo.getAppHttpsUrl());
        callback.onSucceed(versionInfo);
    }

    public void checkUpgrade(UpdateCallback callback) {
        Map<String, String> argsMap = new HashMap<>();
        argsMap.put("type", UpdateParams.getPlatform());
        argsMap.put("name", UpdateParams.getAppName());
        argsMap.put("version", String.valueOf(UpdateParams.getVersionCode()));
        argsMap.put("channel", UpdateParams.getChannel());
        argsMap.put("apilevel", String.valueOf(UpdateParams.getSdkVersion()));
        argsMap.put("userid", UpdateParams.getUserId());
        argsMap.put("ci", String.valueOf(UpdateParams.getCi()));
        // An empty model or brand is sent as "unknown", so the query always carries both keys.
        String model = TextUtils.isEmpty(Build.MODEL) ? "unknown" : Build.MODEL;
        String brand = !TextUtils.isEmpty(Build.BRAND) ? Build.BRAND : "unknown";
        argsMap.put("device_model", model);
        argsMap.put("device_brand", brand);
        argsMap.put("android_sdk", String.valueOf(Build.VERSION.SDK_INT));
        checkUpgrade(argsMap, callback);
    }

    public boolean checkUpgradeSplitTime() {
        SharedPreferences sharedPreferences = DxsApplication.getInstance()
                .getSharedPreferences("update_time", Context.MODE_PRIVATE);
        long nowTime = System.currentTimeMillis();
        long lastTime = sharedPreferences.getLong("time", 0);
        // True on the first run (no stored time, read as 0) or once at least
        // AlarmManager.INTERVAL_HALF_DAY (12 hours) has passed; e.g. a last check at 08:00 allows
        // the next one from 20:00.
        return lastTime == 0 || nowTime - lastTime >= AlarmManager.INTERVAL_HALF_DAY;
    }

    public void updateCheckUpgradeTime(long time) {
        SharedPreferences preferences = DxsApplication.getInstance().getSharedPreferences("update_time",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("time", time);
        // apply updates the in-memory preferences at once and writes the file in the background.
        editor.apply();
    }

    private void checkUpgrade(Map<String, String> params, final UpdateCallback callback) {
        // Without a network the request is skipped and the callback fails at once on the calling
        // thread.
        if (NetworkUtils2.isNetworkAvailable(DxsApplication.getInstance())) {
            mUpdateApiService.fetchAppStatus(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UpdateInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(UpdateInfo value) {
                            // Retrofit's Observable emits a single parsed response, so this runs
                            // at most once per request.
                            handleCheckSucceed(value, callback);
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleCheckFailed(e, callback);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            callback.onFailed("无法访问网络！");
        }
    }

    interface UpdateApi {
        /**
         * The leading slash makes Retrofit resolve this path against the host of the base URL,
         * dropping any path the base URL carries.
         */
        @GET("/appupdate/legacy/appstatus")
        Observable<UpdateInfo> fetchAppStatus(@QueryMap Map<String, String> params);
    }

    public interface UpdateCallback {
        /**
         * Called on the main thread after the reply was parsed and its version data saved.
         */
        void onSucceed(UpdateInfo.VersionInfo info);

        void onFailed(String msg);
    }
}
