/*
 * Keeps an in-memory copy of the UUID from UuidFacade. getUUID fills it lazily, and two listeners
 * registered once in the singleton's constructor update it. Each time a listener stores a
 * non-empty value, it calls NBridge.main3 with 50 and UUID_INDEX. start reads the UUID and ignores
 * any failure.
 */
package com.meituan.android.common.mtguard.collect;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.mtguard.NBridge;
import com.meituan.uuid.UuidFacade;
import com.meituan.uuid.ChangeListener;
import com.meituan.uuid.UuidListener;

public class UUIDCollector {

    private final static int UUID_INDEX = 153;

    private static volatile UUIDCollector sInstance;

    private Context mContext;

    /**
     * Empty means not yet known, and getUUID queries UuidFacade again on each call while it stays
     * empty.
     */
    private String mUUID = "";

    public static UUIDCollector getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UUIDCollector.class) {
                if (sInstance == null) {
                    sInstance = new UUIDCollector(context);
                }
            }
        }
        return sInstance;
    }

    private UUIDCollector(Context context){
        this.mContext = context;

        UuidFacade.getInstance().registerListener(new UuidListener() {
            @Override
            public void notify(Context context, String uuid) {
                // Skips empty values and repeats of the stored one, so NBridge.main3 runs only
                // when the value differs.
                if (!TextUtils.isEmpty(uuid) && !uuid.equals(mUUID)) {
                    mUUID = uuid;
                    NBridge.main3(50, new Object[]{UUID_INDEX});
                }
            }
        });
        UuidFacade.getInstance().registerListener(new ChangeListener() {
            @Override
            public void notifyChanged(String oldUUID, String newUUID) {
                // Unlike the UuidListener, this one does not compare with mUUID, so a repeated
                // value still calls NBridge.main3.
                if (!TextUtils.isEmpty(newUUID)) {
                    mUUID = newUUID;
                    NBridge.main3(50, new Object[]{UUID_INDEX});
                }
            }
        });
    }

    public String getUUID() {
        if (TextUtils.isEmpty(mUUID)) {
            mUUID = UuidFacade.getInstance().getUuid(mContext);
        }
        return mUUID;
    }

    void start() {
        try {
            getUUID();// 将uuid存入内存
        } catch (Throwable e) {
        }
    }

}
