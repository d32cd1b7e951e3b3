/*
 * Sends crash bytes through a RetrofitNetworkRequester and turns its boolean result into a
 * RetrofitResponse. A missing requester or any thrown error yields a response that reports
 * failure.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.NetworkStrategy;
import com.meituan.android.common.locate.remote.RetrofitNetworkRequester;
import com.meituan.android.common.locate.util.LogUtils;

/**
 * 崩溃上报网络请求实现类
 *
 */
public class RetrofitUploadStrategy implements NetworkStrategy<byte[], RetrofitUploadStrategy.RetrofitResponse> {


    private RetrofitNetworkRequester mRequester ;

    public static class RetrofitResponse implements NetworkResponse {

        private boolean mState = false;

        private void setState(boolean state) {
            mState = state;
        }

        @Override
        public boolean success() {
            return mState;
        }
    }


    public RetrofitUploadStrategy(RetrofitNetworkRequester requester) {
        mRequester = requester;
    }
    @Override
    public RetrofitResponse request(byte[] object) {
        RetrofitResponse netResp = new RetrofitResponse();
        // With no requester the fresh response is returned unchanged, so success() is false.
        if(null == mRequester){
            return netResp;
        }
        try {
            netResp.setState(mRequester.reportException(object));
        } catch (Throwable e) {
            LogUtils.log(e);
            netResp.setState(false);
            return netResp;
        }
        return netResp;
    }
}
