package cn.quavedex.dxs.network;

import okhttp3.Request;

/**
 * NetworkManager applies this before each call is created; a null return keeps the original
 * request.
 */
public interface RequestModifier {
    /**
     * @param request 将要发出的请求.
     * @return 应该返回一个待发出的请求. 可以用: {@link Request#newBuilder()} 复制,
     * 并用: {@link Request.Builder}来修改. 或者简单地返回 request 也行.
     */
    Request modifyRequest(Request request);
}
