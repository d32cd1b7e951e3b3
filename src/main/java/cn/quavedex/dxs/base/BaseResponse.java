package cn.quavedex.dxs.base;

/**
 * <p> 接口返回的公共部分 {status, code, msg} </p>
 * 各接口的 data 由子类声明。
 */
public class BaseResponse extends BaseBean {
    public boolean status;
    public int code;
    public String msg;

    public boolean isStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
