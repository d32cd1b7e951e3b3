/*
 * Checked exception for values that have no TypeTransfer, with helpers that build its standard
 * message and later recognise it from the text alone.
 */
package com.android.meituan.multiprocess.exception;

public class TypeTransferExecption extends Exception{

    public TypeTransferExecption() {
    }

    public TypeTransferExecption(String message) {
        super(message);
    }

    public static TypeTransferExecption create(String clazzName){
        return new TypeTransferExecption(getDescription(clazzName));
    }

    public static String getDescription(String clazzName){
        // For "com.x.Foo" this gives "the com.x.Foo can not transfer!!!, please implement it's
        // TypeTransfer".
        return String.format("the %s can not transfer!!!, please implement it's TypeTransfer", clazzName);
    }

    public static boolean isTypeTransferExecption(String errorMsg){
        // Matches by suffix, so a message from getDescription is recognised whatever class name it
        // holds; null yields false.
        return errorMsg != null && errorMsg.endsWith("can not transfer!!!, please implement it's TypeTransfer");
    }

    public TypeTransferExecption(String message, Throwable cause) {
        super(message, cause);
    }

    public TypeTransferExecption(Exception cause) {
        super(cause);
    }

}
