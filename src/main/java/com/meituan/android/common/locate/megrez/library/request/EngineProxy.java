/*
 * Wraps the Engine and FloorRecogEngine singletons behind one started flag, so repeated start or
 * stop calls are rejected. tryStart starts the engine from a start position and, only when the
 * request came from GpsDriveRequestWrapper, also starts floor recognition; tryStop stops both
 * engines. The constructor registers with ErrorProvider, so any reported error stops the engines
 * and is then forwarded to the single listener set through setErrorListener.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.Engine;
import com.meituan.android.common.locate.megrez.library.flooddetect.FloorRecogEngine;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

/**
 * MegrezEngine开启结束代理类，一个地方集合了外部所有对MegrezEngine开启关闭操作
 *
 */
public class EngineProxy {
    private static final String TAG="EngineProxy ";
    private boolean isStarted;
    private ErrorProvider.ErrorHappenListener mErrorListener;

    private ErrorProvider.ErrorHappenListener errorHappenListener=new ErrorProvider.ErrorHappenListener() {
        @Override
        public void onNewErrorHappended(int errorCode) {
            // The engines are stopped before the error is forwarded, so the forwarded listener
            // already sees the proxy as stopped.
            tryStop();
            if(mErrorListener!=null){
                mErrorListener.onNewErrorHappended(errorCode);
            }
        }
    };

    public EngineProxy(){
        registerInnerErrorListener();
    }

    private void registerInnerErrorListener(){
        ErrorProvider.addListener(errorHappenListener);
    }

    public InertialLocation getLocation(){
        // Returns null while stopped. Otherwise the engine's location has floor data appended to
        // it before it is returned.
        if(!isStarted){
            return null;
        }
        InertialLocation inertialLocation= Engine.getInstance().getLocation();
        //add floor info
        FloorRecogEngine.getInstance().appendFloorInfo(inertialLocation);
        return inertialLocation;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setErrorListener(ErrorProvider.ErrorHappenListener listener){
        this.mErrorListener=listener;
    }

    public boolean tryStart(double latitude, double longtitude, double height, double heading, double cep, double speed
            ,Class fromRequestType){
        if(isStarted) {
            MegrezLogUtils.d(TAG+"tryStart:has Started!");
            return false;
        }
        MegrezLogUtils.d(TAG+"do start action");
        // The flag takes the engine's own result, so a failed start leaves the proxy stopped and a
        // later tryStart can try again.
        isStarted= Engine.getInstance().start(latitude,longtitude,height,heading,cep,speed);
        if(isStarted && GpsDriveRequestWrapper.class.equals(fromRequestType)){
            FloorRecogEngine.getInstance().startAtEnterBuilding();
        }

        return isStarted;
    }

    public boolean tryStop() {
        if(!isStarted){
            MegrezLogUtils.d(TAG+"tryStop:has stopped!");
            return false;
        }
        MegrezLogUtils.d(TAG+"do stop action");
        Engine.getInstance().stop();
        FloorRecogEngine.getInstance().stop();
        isStarted=false;
        return true;
    }
}
