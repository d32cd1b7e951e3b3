// Stand-in for the verification SDK's error value (com.meituan.android.yoda.retrofit.Error), missing from the tree.
package com.meituan.android.yoda.retrofit;

import java.io.Serializable;

public class Error implements Serializable {
    public int code;
    public String message;
    /** 服务端要求先完成的下一步验证的 requestCode */
    public String requestCode;

    public Error() {
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + ", requestCode=" + requestCode + "}";
    }
}
