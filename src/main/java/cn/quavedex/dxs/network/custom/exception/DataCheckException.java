/*
 * IOException carrying an optional error message. getErrorMessage returns an empty string instead
 * of null when no message, or an empty one, was given.
 */
package cn.quavedex.dxs.network.custom.exception;

import cn.quavedex.dxs.util.StringUtils;

import java.io.IOException;

/**
 * Desc:数据核销异常
 */
public class DataCheckException extends IOException{
    private String errorMessage;

    public DataCheckException(){

    }

    public DataCheckException(String errorMessage){
        this.errorMessage=errorMessage;
    }

    public String getErrorMessage(){
        return StringUtils.isEmpty(errorMessage)?"":errorMessage;
    }
}
