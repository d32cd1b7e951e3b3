/*
 * Holds shared constants: the auth service base URL, a request-time header name and OAuth-style
 * form field names.
 */
package com.meituan.ai.speech.base.net

class NetConstants {
    companion object {
        const val BASE_URL = "https://auth.speech.example/"
        const val REQUEST_TIME_HEADER = "Request-Time"
        const val GRANT_TYPE = "grant_type"
        const val CLIENT_ID = "client_id"
        const val CLIENT_SECRET = "client_secret"
    }

}
