/*
 * Records when images are added or changed in the device's internal and external media stores
 * while the app is in the foreground, as a rolling list of at most five millisecond timestamps.
 * start builds one observer per store, and both observers share one static list. It registers them
 * if the app is already in the foreground and subscribes to app state, so going to the background
 * unregisters them and coming back registers them again. Each accepted change also calls into
 * NBridge, and getTimeList gives readers a copy of the list when it has entries.
 */
package com.meituan.android.common.mtguard.collect;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.meituan.android.common.mtguard.LifecycleManager;
import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.mtguard.wtscore.plugin.AppStateListener;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

import java.util.LinkedList;
import java.util.List;

public class ScreenCaptureCollector implements AppStateListener{

    private ContentResolver mContentResolver;
    Handler mHandler;
    private CollectorManager mCollectorManager;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    /**
     * Held by the outer instance and shared by both observers, so an identical uri reported by the
     * other store right after is skipped too.
     */
    private int mLastHashCode = 0;
    private static final int MAX_QUEUE_SIZE = 5;
    /**
     * Guards register and unRegister, so repeated foreground or background events neither register
     * the observers twice nor unregister observers that are absent.
     */
    private boolean isRegister = false;
    /**
     * Static, so every collector instance and both observers append to and read the same
     * timestamps.
     */
    private static LinkedList<String> mLinkedList = new LinkedList<>();
    private static final int INDEX = 253;

    public ScreenCaptureCollector(CollectorManager collectorManager){
        this.mCollectorManager = collectorManager;
    }

    public static List<String> getTimeList(){
        if(mLinkedList.isEmpty()){
            return mLinkedList;
        }
        LinkedList<String> result = new LinkedList<>();
        for(int x=0; x<mLinkedList.size(); x++){
            result.add(mLinkedList.get(x));
        }
        return result;
    }

    private void register(){
        try {
            if(!isRegister) {
                mContentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
                mContentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
                isRegister = true;
            }
        }catch (Throwable e){
        }
    }
    private void unRegister(){
        try {
            if(isRegister) {
                mContentResolver.unregisterContentObserver(mInternalObserver);
                mContentResolver.unregisterContentObserver(mExternalObserver);
                isRegister = false;
            }
        }catch (Throwable e){
        }
    }

    @Override
    public void onBackground() {
        unRegister();
    }

    @Override
    public void onForeground() {
        register();
    }

    class MediaContentObserver extends ContentObserver {
        private LinkedList<String> mLinkedList;
        public MediaContentObserver(Handler handler, LinkedList<String> list) {
            super(handler);
            this.mLinkedList = list;
        }

        // Drops the oldest timestamp once the queue is full
        private void checkAndValidate(){
            // With MAX_QUEUE_SIZE at 5, a full list loses its head before the new add and holds
            // five entries again.
            if(mLinkedList != null && mLinkedList.size() == MAX_QUEUE_SIZE){
                mLinkedList.removeFirst();
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Changes arriving while the app is in the background are dropped even if the
            // observers are still registered.
            if(!LifecycleManager.isInForeground()){
                return;
            }
            MTGuardLog.debug(MTGuardLog.TAG, "receive screen capture, , " + selfChange + ", " + (uri == null ? "null" : uri.hashCode() +", "+ uri.toString()));
            // Skip repeated notifications for the same uri
            if(uri != null && uri.hashCode() != mLastHashCode) {
                // Only the last uri is remembered, so alternating uris A, B, A are each recorded.
                mLastHashCode = uri.hashCode();
                checkAndValidate();
                mLinkedList.add(String.valueOf(System.currentTimeMillis()));
                NBridge.main3(50, new Object[]{INDEX});
            }
        }
    }

    void start() {
        try {
            mContentResolver = mCollectorManager.mContext.getContentResolver();
            // The observers dispatch on the main looper, so onChange and the list updates run on
            // the main thread.
            mHandler = new Handler(Looper.getMainLooper());
            mExternalObserver = new MediaContentObserver(mHandler, mLinkedList);
            mInternalObserver = new MediaContentObserver(mHandler, mLinkedList);
            // When the app starts in the background, the first onForeground callback does the
            // registration.
            if(LifecycleManager.isInForeground()) {
                register();
            }
            LifecycleManager.addAppStateListener(this);
        }catch (Throwable e){
        }
    }
}
