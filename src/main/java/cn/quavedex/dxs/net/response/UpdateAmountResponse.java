package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 获取最新的余额
 */
public class UpdateAmountResponse extends BaseResponse {
}
