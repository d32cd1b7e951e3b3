/*
 * Serialises a reflective Method as its declaring class name, its name and its parameter-type
 * array, and rebuilds it by looking the method up again on the reading side. A null Method is
 * written as the string "null" and read back as null.
 */
package com.android.meituan.multiprocess.transfer;

import android.os.Parcel;

import com.android.meituan.multiprocess.exception.TypeTransferExecption;

import java.lang.reflect.Method;

public class MethodTransfer implements TypeTransfer {
    @Override
    public boolean isSupported(Object invoker) {
        if (invoker instanceof Method) {
            return true;
        }
        return false;
    }

    @Override
    public void writeToParcel(Object invoker, Parcel parcel) {
        if (invoker == null) {
            // The sentinel occupies the slot of the class name, which readFromParcel checks first.
            parcel.writeString("null");
            return;
        }
        Method method = (Method) invoker;
        parcel.writeString(method.getDeclaringClass().getName());
        parcel.writeString(method.getName());
        Class<?>[] pt = method.getParameterTypes();
        // The parameter types travel as a Class<?>[] through whichever transfer TransferManager
        // finds for it; that transfer's class name is written first so the reader picks the same
        // one.
        TypeTransfer transfer = TransferManager.getTransfer(pt);
        if (transfer == null) {
            com.android.meituan.multiprocess.Logger
                    .log("writeToParcel, transfer(%s) not found" + pt.toString());
            throw new IllegalArgumentException(
                    TypeTransferExecption.getDescription(pt.toString()));
        }

        parcel.writeString(transfer.getClass().getName());
        TransferManager.writeToParcel(pt, parcel);
    }

    @Override
    public Object readFromParcel(Parcel p) {
        Class<?> clazz;
        try {
            String clazzName = p.readString();
            if("null".equals(clazzName)){
                return null;
            }
            clazz = Class.forName(clazzName, false, MethodTransfer.class.getClassLoader());
            // Arguments are evaluated left to right, so the method name is read before the
            // parameter array, matching write order; getDeclaredMethod only finds methods declared
            // on that class itself, so an inherited method fails with NoSuchMethodException.
            return clazz.getDeclaredMethod(p.readString(),
                    (Class<?>[]) TransferManager.readFromParcel(p.readString(), p));
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // Both lookup failures surface as IllegalArgumentException wrapping the cause.
            throw new IllegalArgumentException(e);
        }
    }
}
