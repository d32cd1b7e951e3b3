package cn.quavedex.dxs.helper;

import java.util.Map;

import cn.quavedex.dxs.minterface.ResultCallback;
import cn.quavedex.dxs.net.request.ChainRequest;
import cn.quavedex.dxs.net.response.ChainResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 供应链(SCM)授权: 按设备向服务端换取票据, 票据页地址(data.url)留给随后打开的 KNB 页面。
 */
public class ScmTicketHelper {

    public static final ScmTicketHelper INSTANCE = new ScmTicketHelper();

    private String chainUrl;

    private ScmTicketHelper() {
    }

    /**
     * 换票成功(有票据页地址)回调 onSuccess, 其余情况 onFail
     */
    public void getTicket(final ResultCallback<ChainResponse> callback) {
        new ChainRequest().fetchChain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChainResponse>() {
                    @Override
                    public void accept(ChainResponse response) {
                        String url = null;
                        if (response != null && response.data instanceof Map) {
                            Object value = ((Map) response.data).get("url");
                            url = value == null ? null : String.valueOf(value);
                        }
                        if (url == null || url.isEmpty()) {
                            callback.onFail();
                            return;
                        }
                        chainUrl = url;
                        callback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onFail();
                    }
                });
    }

    /**
     * 最近一次换票得到的票据页地址
     */
    public String getChainUrl() {
        return chainUrl;
    }
}
