package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 供应链授权结果, 原样交给 ScmTicketHelper
 */
public class ChainResponse extends BaseResponse {
    public Object data;
}
