/*
 * Serialises any List as its size followed by, for each element, the name of the matching
 * TypeTransfer and the element's data, and reads it back in that same order.
 */
package com.android.meituan.multiprocess.transfer;

import android.os.Parcel;

import com.android.meituan.multiprocess.exception.TypeTransferExecption;

import java.util.LinkedList;
import java.util.List;

public class CollectionTransfer implements TypeTransfer {

    private static final String TAG = "IPC.CollectionTypeTransfer";

    @Override
    public boolean isSupported(Object instance) {
        // Only List is matched; other Collection types such as Set are not handled by this
        // transfer.
        return instance instanceof List;
    }

    @Override
    public void writeToParcel(Object instance, Parcel parcel) {
        List<Object> list = (List<Object>) instance;
        parcel.writeInt(list.size());
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            TypeTransfer transfer = TransferManager.getTransfer(o);
            if (transfer == null) {
                com.android.meituan.multiprocess.Logger
                        .log("writeToParcel, transfer(%s) not found" + o.getClass().getName());
                throw new IllegalArgumentException(
                        TypeTransferExecption.getDescription(o.getClass().getName()));
            }
            //写入接口实现类的名字
            parcel.writeString(transfer.getClass().getName());
            TransferManager.writeToParcel(o, parcel);
        }
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        // The result is always a LinkedList, whatever List implementation was written, so index
        // access on it is linear.
        List<Object> result = new LinkedList<>();
        int length = parcel.readInt();
        // A zero or negative count leaves the list empty.
        for (int i = 0; i < length; i++) {
            Object element = TransferManager.readFromParcel(parcel.readString(), parcel);
            result.add(element);
        }
        return result;
    }
}
