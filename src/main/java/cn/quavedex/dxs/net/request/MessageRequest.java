/*
 * fetchLastMessage gets the last message start time through requestOnMainThread with false, and
 * fetchMessageInfo lists messages from a given start time through request.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.LastMsgResponse;
import cn.quavedex.dxs.net.response.MessageInfoResponse;

public class MessageRequest extends NetConfig {

    public void fetchLastMessage(ResultObserver<LastMsgResponse> resultObserver) {
        new RxRequest<LastMsgResponse>().requestOnMainThread(getDefaultApi().getLastStartTime(), resultObserver, false);
    }

    /**
     * startTime is forwarded unchanged to getMessageList; its unit is set by the API.
     */
    public void fetchMessageInfo(long startTime, ResultObserver<MessageInfoResponse> resultObserver){
        new RxRequest<MessageInfoResponse>().request(getDefaultApi().getMessageList(startTime),resultObserver);
    }

}
