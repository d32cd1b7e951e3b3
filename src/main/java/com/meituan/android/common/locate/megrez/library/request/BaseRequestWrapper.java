/*
 * Base class for one client request: it ties a listener and its RequestConfig to the shared
 * controller and to a timer that pushes results. start and stop guard the subclass hooks onStart
 * and onStop, so a hook is not rerun while the wrapper is already in that state. Subclasses call
 * startRealMegrezRequest to register with the controller and startReportOut to begin the timer. On
 * each tick the timer asks buildResultLocation for a location and passes any non-null result to
 * the listener, and the two stop helpers undo these steps in the same pairs.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.RequestConfig;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.TimerJob;

/**
 * 请求包装器
 *
 */
public abstract class BaseRequestWrapper {
    private static final String TAG="BaseRequestWrapper ";
    private boolean isStarted=false;
    private RequestListener listener;
    private RequestConfig mRequestConfig;
    private MegrezRequestController controller;//请求管理器
    protected TimerJob mTimerJob;
    private int logTime=0;

    public BaseRequestWrapper(MegrezRequestController controller,RequestListener mRequestListener, RequestConfig config) {
        this.listener=mRequestListener;
        this.mRequestConfig=config;
        this.controller=controller;
        // The timer interval is read once from the initial config; replacing the config later
        // through refreshCurrentRequestConfig does not change it.
        this.mTimerJob=new TimerJob()
                .setInterval(config.getCallbackInterval())
                .setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        InertialLocation reportOutLocation=buildResultLocation();
                        logSample(reportOutLocation);
                        // A null result, such as one returned while the engine is stopped, is
                        // logged but never delivered to the listener.
                        if(reportOutLocation==null){
                            return;
                        }
                        listener.onDataReceive(reportOutLocation);
                    }
                });
    }

    private void logSample(InertialLocation o) {
        if(logTime==0){
            if (o == null) {
                MegrezLogUtils.d(TAG+"report out loc lat:null");
            } else {
                MegrezLogUtils.d(TAG+"report out loc lat:" + o.getLatitude()+" lng:"+o.getLongtitude()+" motiontype:"+o.getMotionType()+"exception:"+o.isExceptionHappend());
            }
        }
        // Cycles through 0, 1, 2, 0, so only every third tick writes a log line: ticks 1, 4 and 7
        // do, ticks 2 and 3 do not.
        logTime=++logTime%3;
    }

    /**
     * 基类提供直接取MegrezCoreEngine的实现，有些类可以自行更换实现
     */
    protected InertialLocation buildResultLocation(){
        return controller.getCurrentLocation();
    }

    public RequestListener getListener() {
        return listener;
    }

    public RequestConfig getRequestConfig() {
        return mRequestConfig;
    }

    /**
     * The subclass reacts first through onError, and only then is the listener told.
     */
    public final void onInnerErrorHappend(int errorCode){
        MegrezLogUtils.d(TAG+"onInnerErrorHappend");
        onError(errorCode);
        listener.onInnerErrorHappend(errorCode);
    }

    protected void refreshCurrentRequestConfig(RequestConfig config){
        this.mRequestConfig=config;
    }

    public final void start(){
        if(isStarted){
            return;
        }
        onStart();
        // The flag is set after onStart, so if onStart throws the wrapper stays unstarted and a
        // later start call runs it again.
        isStarted=true;
    }

    protected abstract void onStart();


    protected void startRealMegrezRequest(){
        // A failing listener is logged and ignored, so registration with the controller still
        // happens.
        try {
            listener.onPdrStart();
        } catch (Throwable t) {
            MegrezLogUtils.log(t);
        }
        controller.startRealListener(this);
    }

    protected void startReportOut(){
            mTimerJob.start();
    }


    public final void stop(){
        if(!isStarted){
            return;
        }
        onStop();
        isStarted=false;
    }

    protected abstract void onStop();


    protected abstract void onError(int errorCode);

    protected void stopRealMegrezRequest(){
        // As in the start path, a listener failure does not prevent unregistering from the
        // controller.
        try {
            listener.onPdrStop();
        } catch (Throwable t) {
            MegrezLogUtils.log(t);
        }
        controller.stopRealListener(this);
    }

    protected void stopReportOut(){
            mTimerJob.stop();
    }
}
