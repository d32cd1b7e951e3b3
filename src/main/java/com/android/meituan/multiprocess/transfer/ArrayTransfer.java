/*
 * Serialises arrays of reference types element by element, writing the component type, the length,
 * and for each element the name of the TypeTransfer used followed by that transfer's data. Reading
 * walks the same sequence and lets TransferManager pick each element's transfer by the recorded
 * name, so write and read order must stay in step.
 */
package com.android.meituan.multiprocess.transfer;

import android.os.Parcel;

import com.android.meituan.multiprocess.exception.TypeTransferExecption;

import java.lang.reflect.Array;

/**
 * 数组Transfer
 */

public class ArrayTransfer implements TypeTransfer {
    @Override
    public boolean isSupported(Object instance) {
        // Arrays with a primitive component such as int[] are refused because writeToParcel casts
        // to Object[], which they cannot be.
        return instance == null ? false : instance.getClass().isArray()
                && !instance.getClass().getComponentType().isPrimitive();
    }

    @Override
    public void writeToParcel(Object instance, Parcel parcel) {
        Object[] array = (Object[]) instance;
        //写入类型
        parcel.writeString(array.getClass().getComponentType().getName());
        parcel.writeInt(array.length);
        for (int i = 0; i < array.length; i++) {
            Object arg = array[i];
            TypeTransfer transfer;
            if (arg == null) {
                // Null elements go through NullTransfer so each slot still gets a transfer name
                // and data.
                transfer = TransferManager.getTransfer(NullTransfer.class);
            } else {
                transfer = TransferManager.getTransfer(arg);
            }
            if (transfer == null) {
                com.android.meituan.multiprocess.Logger
                        .log("writeToParcel, transfer(%s) not found" + arg.getClass().getName());
                throw new IllegalArgumentException(
                        TypeTransferExecption.getDescription(arg.getClass().getName()));
            }
            parcel.writeString(transfer.getClass().getName());
            transfer.writeToParcel(arg, parcel);
        }
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        Class<?> clazz;
        try {
            //类型
            String arrayType = parcel.readString();
            // initialize is false, so resolving the component class does not run its static
            // initialisers.
            clazz = Class.forName(arrayType, false, ArrayTransfer.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        int length = parcel.readInt();
        // Each element takes at least one string in the parcel, so a count above the bytes left
        // cannot be real; rejecting it avoids a huge Array.newInstance allocation.
        if (length < 0 || length > parcel.dataAvail()) {
            throw new IllegalArgumentException("invalid array length: " + length);
        }
        // Example: a String[] written as "java.lang.String", 2, then two name/data pairs comes
        // back as a new String[2] filled in order.
        Object[] array = (Object[]) Array.newInstance(clazz, length);
        for (int i = 0; i < length; i++) {
            Object element = TransferManager.readFromParcel(parcel.readString(), parcel);
            array[i] = element;
        }
        return array;
    }
}
