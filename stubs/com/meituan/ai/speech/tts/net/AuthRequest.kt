// Stand-in for the TTS SDK's AuthRequest (missing from the tree): asks the speech auth server for a token; that server can't be had here, so the answer is a failure.
package com.meituan.ai.speech.tts.net

import android.content.Context
import com.meituan.ai.speech.base.net.NetConstants
import com.meituan.ai.speech.base.net.data.BaseResult
import com.meituan.ai.speech.tts.net.data.AuthResult
import com.sankuai.meituan.retrofit2.Callback
import com.sankuai.meituan.retrofit2.Request

class AuthRequest {
    fun requestToken(context: Context, clientId: String, clientSecret: String, callback: Callback<BaseResult<AuthResult?>?>) {
        val request = Request(NetConstants.BASE_URL + "oauth/token", null, null)
        TTSNetHelper.UnreachableCall<BaseResult<AuthResult?>?>(request).enqueue(callback)
    }
}
