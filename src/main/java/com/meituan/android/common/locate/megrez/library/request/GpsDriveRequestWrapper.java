/*
 * Runs inertial positioning only while GPS is lost. onStart subscribes to GPS status, and each GPS
 * fix that passes the Utils start-location check is remembered together with the last nonzero
 * speed. When GPS is lost and a fix is remembered, that fix is written into the request config as
 * the start location, the wrapper registers with the controller and starts the report timer, and
 * the remembered fix is cleared. When GPS returns, the wrapper unregisters and stops the timer; an
 * internal error or onStop does the same through tryStopMegrezRequest. isMegrezStarted records
 * which of the two states the wrapper is in.
 */
package com.meituan.android.common.locate.megrez.library.request;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.RequestConfig;
import com.meituan.android.common.locate.megrez.library.gps.GpsDetectorProvider;
import com.meituan.android.common.locate.megrez.library.gps.GpsStatusListener;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.Utils;

/**
 * 自动模式的请求包装器
 *
 */
public class GpsDriveRequestWrapper extends BaseRequestWrapper {
    private static String TAG="GpsDriveRequestWrapper ";
    private boolean isMegrezStarted = false;
    private Location mLastAvailLocation;
    private double mLastAvailSpeed;
    private GpsStatusListener mGpsListener = new GpsStatusListener() {
        @Override
        public void onGpsGot() {
            MegrezLogUtils.d(TAG+"onGpsGot");
            // A returning GPS signal matters only while inertial positioning is running.
            if (!isMegrezStarted) {
                MegrezLogUtils.d(TAG+"onGpsLost megrez NOT started.not continue");
                return;
            }

            //马上要停止
            isMegrezStarted=false;

            stopRealMegrezRequest();
            stopReportOut();
        }

        @Override
        public void onGpsLost() {
            if (isMegrezStarted) {
                MegrezLogUtils.d(TAG+"onGpsLost megrez has started.not continue");
                return;
            }
            
            if (mLastAvailLocation == null) {
                MegrezLogUtils.d(TAG+"mLastAvailLocation NULL,not continue");
                return;
            }

            if (!Utils.isValidInertStartLocation(mLastAvailLocation)) {
                return;
            }

            RequestConfig config=buildStartLocationConfig(mLastAvailLocation,mLastAvailSpeed);
            if(config==null){
                MegrezLogUtils.d(TAG+"not valid requestConfig");
                return;
            }

            // The config passed here is the same object returned by getRequestConfig, now holding
            // the new start location. RequestManager reads this start location when its use
            // counter starts the engine.
            refreshCurrentRequestConfig(config);
            
            //马上要开始
            tryStartMegrezRequest();
            // Set only after the start call, because tryStartMegrezRequest returns early when the
            // flag is already true.
            isMegrezStarted=true;
            //clear location
            mLastAvailLocation=null;
            mLastAvailSpeed=0;
        }

        @Override
        public void onNewGpsLocationGot(Location location) {
            updateLastAvailGpsLocation(location);
        }
    };

    public GpsDriveRequestWrapper(MegrezRequestController controller,RequestListener mRequestListener, RequestConfig config) {
        super(controller,mRequestListener, config);
    }

    private RequestConfig buildStartLocationConfig(Location location, double speedM) {
        if(location==null){
            return null;
        }
        if(!Utils.isValidInertStartLocation(location)){
            return null;
        }
        RequestConfig builtRequestConfig=getRequestConfig();
        RequestConfig.StartLocation startLocation=new RequestConfig.StartLocation();
        startLocation.setLatitude(location.getLatitude());
        startLocation.setLongitude(location.getLongitude());
        startLocation.setSpeed(speedM);
        float heading=location.getBearing();
        // Maps a bearing in [0, 360) onto (-180, 180]: for example 270 becomes -90, while 180
        // stays 180.
        if(heading>180) heading-=360;
        startLocation.setHeading(heading);
        // cep is fixed at 1 whatever the fix's accuracy, and altitude is not copied into the start
        // location.
        startLocation.setCep(1);
        MegrezLogUtils.d(TAG+"build tryStart loc"+location.getAltitude()+","+location.getLongitude());

        builtRequestConfig.setStartLocation(startLocation);

        return builtRequestConfig;
    }

    private void tryStartMegrezRequest(){
        MegrezLogUtils.d(TAG+"startRealMegrezRequest");
        if(isMegrezStarted) {
            return;
        }

        startRealMegrezRequest();
        startReportOut();


        MegrezLogUtils.d(TAG + "start request ok");
    }

    private void tryStopMegrezRequest(){
        if(!isMegrezStarted) {
            return;
        }

        stopRealMegrezRequest();
        stopReportOut();
    }

    private void updateLastAvailGpsLocation(Location location) {
        if(location==null){
            return;
        }

        // Speed is recorded separately and only when nonzero, so a zero reading keeps the previous
        // value; readings of 5, 0, 0 leave 5.
        if(location.hasSpeed()&&location.getSpeed()!=0){
            mLastAvailSpeed=location.getSpeed();
            MegrezLogUtils.d(TAG+"is valid speed"+mLastAvailSpeed);
        }

        if(Utils.isValidInertStartLocation(location)){
            MegrezLogUtils.d(TAG+"is valid tryStart loc,recordit");
            mLastAvailLocation=location;
        }
    }

    @Override
    protected void onError(int errorCode) {
        // Unregisters and stops the timer if positioning is running, but the GPS status
        // subscription stays in place.
        tryStopMegrezRequest();
    }

    @Override
    public void onStart() {
        GpsDetectorProvider.getInstance().addGpsStatusListener(mGpsListener);
    }

    @Override
    public void onStop() {
        GpsDetectorProvider.getInstance().removeGpsStatusListener(mGpsListener);
        tryStopMegrezRequest();
    }
}
