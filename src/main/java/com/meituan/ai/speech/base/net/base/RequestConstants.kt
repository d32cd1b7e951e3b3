/*
 * Holds the field names and content-type strings used when building speech requests, covering
 * credentials, timestamp, grant type and token.
 */
package com.meituan.ai.speech.base.net.base

object RequestConstants {
    const val userId = "user_id"
    const val appId = "app_id"
    const val clientId = "client_id"
    const val clientSecret = "client_secret"
    const val timestamp = "timestamp"
    const val grantType = "grant_type"
    const val octetStreamContentType = "application/octet-stream"
    const val multipartContentType = "multipart/form-data"
    const val asrToken = "asr-token"
}
