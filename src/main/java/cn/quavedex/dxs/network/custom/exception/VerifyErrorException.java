/*
 * IOException thrown when a response body fails a content check.
 */
package cn.quavedex.dxs.network.custom.exception;

import java.io.IOException;

public class VerifyErrorException extends IOException{
    public VerifyErrorException(String message) {
        super(message);
    }
}
