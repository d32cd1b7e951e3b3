/*
 * Holds two public strings, data and url, and toString prints both along with the status field
 * inherited from BaseResponse, labelled state.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class UploadFileResponse extends BaseResponse {
    public String data;
    public String url;

    @Override
    public String toString() {
        return "UploadFileResponse{" +
                "data=" + data +
                "url=" + url +
                "state=" + status +
                '}';
    }
}
