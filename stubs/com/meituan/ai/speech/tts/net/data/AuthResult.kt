// Stand-in for the TTS SDK's AuthResult (missing from the tree): the token answer of the speech auth server.
package com.meituan.ai.speech.tts.net.data

class AuthResult {
    var access_token: String? = null
    var expires_in: Long = 0
}
