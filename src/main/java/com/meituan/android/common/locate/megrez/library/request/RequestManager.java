/*
 * Keeps every request wrapper created by add, plus the subset currently registered through
 * startRealListener, and shares one EngineProxy among them. Registering increases a shared use
 * counter and unregistering decreases it. The counter's onStart hook starts the engine from the
 * first valid start location among registered wrappers, and its onStop hook stops it. Wrappers
 * read positions through getCurrentLocation, engine errors from ErrorProvider reach every
 * registered wrapper through dispatchErrorMsg, and remove stops and drops all wrappers that share
 * a listener.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.RequestConfig;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.UsedCounterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现了BaseRequestWrapper的管理
 *
 */
public class RequestManager implements MegrezRequestController {
    private static final String TAG="RequestManager ";
    private EngineProxy mEngineProxy;

    private UsedCounterUtils mMegrezCoreEngineUseCounter = new UsedCounterUtils() {

        @Override
        public void onStart() {
            // The start location comes from the first started wrapper, in add order, with nonzero
            // coordinates. This need not be the wrapper that just registered. If there is none,
            // the engine is not started and only a log line is written.
            ValidStartResult validFirstResultConfig = findValidRequestConfig();
            if (validFirstResultConfig != null && validFirstResultConfig.startLocation != null) {
                RequestConfig.StartLocation fConfig = validFirstResultConfig.startLocation;
                mEngineProxy.tryStart(fConfig.getLatitude(), fConfig.getLongitude(), fConfig.getAltitude(), fConfig.getHeading(),
                        fConfig.getCep(), fConfig.getSpeed(),validFirstResultConfig.fromRequestWrapperType);
            } else {
                MegrezLogUtils.d(TAG+"Exception!!! can not find valid tryStart location");
            }
        }

        @Override
        public void onStop() {
            mEngineProxy.tryStop();
        }

        @Override
        public String getName() {
            return TAG;
        }
    };

    /**
     * Scans in add order and skips wrappers that are not registered. For example, with A
     * unregistered, B and C registered, and B's start location at (0, 116.4), C's start location
     * is used.
     */
    private ValidStartResult findValidRequestConfig() {
        for (BaseRequestWrapper wrapper : mAllRequestWrapper) {
            if (!mStartedRequestWrapper.contains(wrapper)) {
                continue;
            }
            RequestConfig.StartLocation startLocation = wrapper.getRequestConfig().getStartLocation();
            if (startLocation != null && isValidStartLocation(startLocation)) {
                return new ValidStartResult(startLocation,wrapper.getClass());
            }
        }
        return null;
    }

    private ArrayList<BaseRequestWrapper> findWrappersByRequestListener(RequestListener requestListener) {
        ArrayList<BaseRequestWrapper> result=new ArrayList<BaseRequestWrapper>();
        for (BaseRequestWrapper wrapper : mAllRequestWrapper) {
            // Matches by reference, so an equal but distinct listener object is not found.
            if (requestListener == wrapper.getListener()) {
                result.add(wrapper);
            }
        }
        return result;
    }

    private static boolean isValidStartLocation(RequestConfig.StartLocation config) {
        // A location is invalid when either coordinate is exactly 0; altitude, heading and the
        // other values are not checked.
        return config != null && config.getLongitude() != 0 && config.getLatitude() != 0;
    }

    private ArrayList<BaseRequestWrapper> mAllRequestWrapper;
    private ArrayList<BaseRequestWrapper> mStartedRequestWrapper;

    public RequestManager() {
        this.mAllRequestWrapper = new ArrayList<BaseRequestWrapper>();
        this.mStartedRequestWrapper = new ArrayList<BaseRequestWrapper>();
        this.mEngineProxy=new EngineProxy();
        this.mEngineProxy.setErrorListener(new ErrorProvider.ErrorHappenListener() {
            @Override
            public void onNewErrorHappended(int errorCode) {
                dispatchErrorMsg(errorCode);
            }
        });
    }

    public void add(RequestConfig requestConfig, RequestListener requestListener) {
        BaseRequestWrapper mRequest;
        // The isAutoMode flag chooses GpsDriveRequestWrapper, which waits for GPS loss; otherwise
        // OridinaryRequestWrapper is used.
        if (requestConfig.isAutoMode()) {
            mRequest = new GpsDriveRequestWrapper(this,requestListener, requestConfig);
        } else {
            mRequest = new OridinaryRequestWrapper(this,requestListener, requestConfig);
        }
        // Adding and starting happen under this object's lock, the same lock that remove,
        // dispatchErrorMsg and the register methods take. Java locks are reentrant, so a start
        // that registers right away does not block on it.
        synchronized (this) {
            this.mAllRequestWrapper.add(mRequest);
            mRequest.start();
        }
    }

    public synchronized void dispatchErrorMsg(int errorCode){
        // Each registered wrapper first runs its own onError and then notifies its listener.
        for (BaseRequestWrapper mBaseRequestWrapper : mStartedRequestWrapper) {
            mBaseRequestWrapper.onInnerErrorHappend(errorCode);
        }
    }

    @Override
    public InertialLocation getCurrentLocation() {
        // Not synchronized. It returns null while the engine proxy is stopped.
        InertialLocation inertialLocation = mEngineProxy.getLocation();
        return inertialLocation;
    }

    public synchronized int remove(RequestListener requestListener) {
        List<BaseRequestWrapper> wrappers = findWrappersByRequestListener(requestListener);
        if (wrappers == null || wrappers.size() == 0) {
            return 0;
        }

        // Stopping first lets the wrapper unregister, which decreases the use counter, before it
        // is dropped from the list. The count returned includes wrappers that were never
        // registered.
        for (BaseRequestWrapper w :wrappers) {
            w.stop();
            this.mAllRequestWrapper.remove(w);
        }

        return wrappers.size();
    }

    /**
     * 此接口由wrapper调用
     */
    @Override
    public synchronized void startRealListener(BaseRequestWrapper r) {
        MegrezLogUtils.d(TAG+"startRealListener");
        // A second registration of the same wrapper is ignored, so each wrapper adds at most one
        // to the counter.
        if (mStartedRequestWrapper.contains(r)) {
            return;
        }

        mStartedRequestWrapper.add(r);

        mMegrezCoreEngineUseCounter.increase();

    }

    /**
     * 此接口由wrapper调用
     */
    @Override
    public synchronized void stopRealListener(BaseRequestWrapper r) {
        // Unregistering a wrapper that is not registered does nothing, which keeps the counter
        // balanced with startRealListener.
        if(!mStartedRequestWrapper.contains(r)){
            return;
        }
        mStartedRequestWrapper.remove(r);
        mMegrezCoreEngineUseCounter.decrease();

    }

    @Override
    public String toString() {
        return "allRequest:"+this.mAllRequestWrapper.size()+" startedRequest:"+this.mStartedRequestWrapper.size()+" engine started:"+mEngineProxy.isStarted();
    }


    /**
     * Pairs the chosen start location with its wrapper's class so that EngineProxy can decide
     * whether to start floor recognition.
     */
    private static class ValidStartResult {
        public ValidStartResult(RequestConfig.StartLocation startLocation, Class fromRequestWrapperType) {
            this.startLocation = startLocation;
            this.fromRequestWrapperType = fromRequestWrapperType;
        }

        RequestConfig.StartLocation startLocation;
        Class fromRequestWrapperType;
    }

}
