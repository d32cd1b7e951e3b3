package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class QuestionAnswerTagResponse extends BaseResponse {
}
