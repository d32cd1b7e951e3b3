/*
 * Response whose data carries a message and an authStatus flag. The flag reads false when it is
 * absent.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class InvoiceAuthResponse extends BaseResponse {
    public Data data;
    public class Data{
       public  String msg;
       public  boolean authStatus;
    }
}
