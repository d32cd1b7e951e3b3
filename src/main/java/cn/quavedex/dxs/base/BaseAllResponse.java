package cn.quavedex.dxs.base;

/**
 * <p> 请求数据的基本返回类型 </p>
 */
public class BaseAllResponse<T> extends BaseResponse {
    /**
     * The typed payload of a response; all other fields come from BaseResponse.
     */
    public T data;
}
