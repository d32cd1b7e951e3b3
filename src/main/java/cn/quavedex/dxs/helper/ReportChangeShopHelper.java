package cn.quavedex.dxs.helper;

import android.content.Context;

import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 门店切换/绑定后把当前门店报给服务端(hotelStorage), 服务端页面据此显示当前门店。
 */
public class ReportChangeShopHelper {

    public static final ReportChangeShopHelper INSTANCE = new ReportChangeShopHelper();

    public interface ChangeShopCallback {
        void onComplete();
    }

    private ReportChangeShopHelper() {
    }

    public void reportHotelChanged(Context context) {
        reportHotelChanged(context, null);
    }

    /**
     * 上报结束(成功或失败)后在主线程回调 callback。
     */
    public void reportHotelChanged(Context context, final ChangeShopCallback callback) {
        ApiManager.getApiService().getHotelStorage(LoginSession.getHotelId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> complete(callback), t -> {
                    LogUtil.error("reportHotelChanged failed: " + t);
                    complete(callback);
                });
    }

    private static void complete(ChangeShopCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
