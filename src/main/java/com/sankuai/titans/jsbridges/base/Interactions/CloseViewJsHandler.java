/*
 * Bridge handler that closes either only the container view or the whole activity, based on the
 * integer isCloseViewOnly field that is read into CloseViewParam.
 */
package com.sankuai.titans.jsbridges.base.Interactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.protocol.jsbridge.BaseJsHandler;

/**
 * 关闭webview
 */
public class CloseViewJsHandler extends BaseJsHandler<CloseViewJsHandler.CloseViewParam> {

  public static class CloseViewParam {
    @Expose
    @SerializedName(value = "isCloseViewOnly")
    public int closeViewOnly;//关闭容器 or Activity

  }

  @Override
  protected void handle(CloseViewParam param) {
    // Only the exact value 1 closes the view alone; any other value, such as 2, also closes the
    // activity.
    if (param.closeViewOnly == 1) { //当isCloseViewOnly=1，关闭本窗口，当isCloseViewOnly未传或为0，关闭Activity
      getJsHost().getContainer().closeView();
    } else {
      getJsHost().getContainer().closeActivity();
    }
  }
}
