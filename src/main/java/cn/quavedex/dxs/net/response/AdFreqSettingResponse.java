/*
 * Response wrapper whose payload under the JSON key "data" is mapped by Gson into an
 * AdFreqSettingResponseData, a type imported from the request package. The field starts null.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.net.request.AdFreqSettingResponseData;

import com.google.gson.annotations.SerializedName;

public class AdFreqSettingResponse extends BaseResponse {
    @SerializedName("data")
    private AdFreqSettingResponseData data;

    public AdFreqSettingResponseData getData() {
        return data;
    }

    public void setData(AdFreqSettingResponseData data) {
        this.data = data;
    }
}
