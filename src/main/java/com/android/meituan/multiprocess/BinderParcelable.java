/*
 * Parcelable wrapper that carries a single IBinder through a Parcel, for example inside a Bundle,
 * so a binder object can reach another process. writeToParcel and readFromParcel move it as a
 * strong binder, and a null binder comes back as null.
 */
package com.android.meituan.multiprocess;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderParcelable implements Parcelable {

    public static final Creator<BinderParcelable> CREATOR = new Creator<BinderParcelable>() {
        @Override
        public BinderParcelable createFromParcel(Parcel parcel) {
            BinderParcelable parcelable = new BinderParcelable();
            parcelable.readFromParcel(parcel);
            return parcelable;
        }

        @Override
        public BinderParcelable[] newArray(int size) {
            return new BinderParcelable[size];
        }
    };

    IBinder iBinder = null;

    public IBinder getBinder() {
        return this.iBinder;
    }

    void readFromParcel(Parcel parcel) {
        this.iBinder = parcel.readStrongBinder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IBinder iBinder = this.iBinder;
        parcel.writeStrongBinder(iBinder);
    }

    /**
     * Only CREATOR uses this empty constructor, and it fills the field afterwards through
     * readFromParcel.
     */
    private BinderParcelable() {
    }

    public BinderParcelable(IBinder iBinder) {
        this.iBinder = iBinder;
    }
}
