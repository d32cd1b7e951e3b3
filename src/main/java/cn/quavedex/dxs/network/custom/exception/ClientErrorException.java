/*
 * IOException for a request that the server answered with a failure. It carries a numeric error
 * code, the message (also exposed as errMessage) and a description. It can also carry the request,
 * so handlers can tell which endpoint failed; the three-argument constructor leaves that request
 * null.
 */
package cn.quavedex.dxs.network.custom.exception;

import java.io.IOException;

import okhttp3.Request;

public class ClientErrorException extends IOException {
    private int mErrCode;
    private String mErrDesc;
    private Request mRequest; // may be null

    public ClientErrorException(int errCode, String message, String errDesc) {
        super(message);
        this.mErrCode = errCode;
        this.mErrDesc = errDesc;
    }

    public ClientErrorException(Request request, int errCode, String message, String errDesc) {
        super(message);
        this.mRequest = request;
        this.mErrCode = errCode;
        this.mErrDesc = errDesc;
    }

    public int errCode() {
        return mErrCode;
    }

    public String errDesc() {
        return mErrDesc;
    }

    public String errMessage() {
        return getMessage();
    }

    public Request request() {
        return mRequest;
    }
}
