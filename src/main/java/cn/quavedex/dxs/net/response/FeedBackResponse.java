/*
 * Adds nothing to BaseResponse. It only gives feedback calls a response type of their own.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class FeedBackResponse extends BaseResponse {
}
