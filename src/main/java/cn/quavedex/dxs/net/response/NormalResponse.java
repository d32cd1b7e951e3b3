package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseAllResponse;

/**
 * 带 data 的通用返回, 即 BaseAllResponse
 */
public class NormalResponse<T> extends BaseAllResponse<T> {

    public T getData() {
        return data;
    }
}
