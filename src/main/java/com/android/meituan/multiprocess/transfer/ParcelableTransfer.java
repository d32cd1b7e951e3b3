/*
 * Delegates to Parcel's own Parcelable support for any Parcelable value.
 */
package com.android.meituan.multiprocess.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableTransfer implements TypeTransfer {
    @Override
    public boolean isSupported(Object instance) {
        return instance instanceof Parcelable;
    }

    @Override
    public void writeToParcel(Object instance, Parcel parcel) {
        // writeParcelable records the class name before the object's fields, and readParcelable
        // uses that name with this class's loader to find the CREATOR.
        parcel.writeParcelable((Parcelable) instance, 0);
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        return parcel.readParcelable(ParcelableTransfer.class.getClassLoader());
    }
}
