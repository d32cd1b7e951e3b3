/*
 * Reports an operation's outcome: success, or failure with a code and message.
 */
package com.sankuai.titans.protocol.webcompat.elements;

public interface ResultCallback {

    void onSuccess();

    void onFailure(int code, String errorMessage);
}
