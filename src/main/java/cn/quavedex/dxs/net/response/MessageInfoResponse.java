/*
 * Response holding a MessageInfoBean in a package-private field, exposed through getData and
 * setData.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.MessageInfoBean;

public class MessageInfoResponse extends BaseResponse{
  MessageInfoBean data;

  public MessageInfoBean getData() {
    return data;
  }

  public void setData(MessageInfoBean data) {
    this.data = data;
  }
}
