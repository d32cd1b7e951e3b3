/*
 * Shared network error messages and HTTP status code constants.
 */
package cn.quavedex.dxs.net;

/**
 * 网络请求相关常量
 */
public interface NetConstants {

    String SERVER_ERROR_MSG = "服务器错误,请稍后再试!";
    String TIMEOUT_MSG = "请求超时,请稍后再试！";
    String REQUEST_ERROR_MSG = "请求错误,请稍后再试！";
    String NETWORK_ERROR_MSG = "网络连接失败,请检查网络状况";
    /**
     * ResultObserver.onNext passes this with every result.
     */
    int HTTP_OK = 200;
    int HTTP_NOT_FOUND = 404;
}
