// Stand-in for the speech SDK's BaseResult (missing from the tree): the JSON envelope of the speech servers' answers.
package com.meituan.ai.speech.base.net.data

class BaseResult<T> : IResult {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
