/*
 * Gives one point-of-interest object, such as the elements MtTencentLocationImpl.getPoiList wraps,
 * typed access through the MtTencentPoi interface by calling its same-named no-argument getters
 * via reflection. Each getter hands a method name to invokeMethod, which logs and swallows any
 * failure as null. The getter then returns an empty string or 0.0 in that case, or casts the
 * result.
 */
package com.meituan.android.common.locate.loader.tencent.bean;

import com.meituan.android.common.locate.platform.logs.LocateLogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MtTencentPoiImpl implements MtTencentPoi {

    /**
     * The POI is held as a plain Object and read only through reflection. A null element from a
     * POI list lands here and makes every getter fall back to its default.
     */
    private Object mTencentPoi;
    public MtTencentPoiImpl(Object tencentPoi){
        this.mTencentPoi = tencentPoi;
    }

    // Calls the no-arg method of the wrapped poi by reflection; returns null on any failure.
    private Object invokeMethod(String methodName){
        try {
            // The same lookup rule applies as in the location wrapper: only methods declared on
            // the runtime class are found, and the Method is looked up again on each call.
            Method method = mTencentPoi.getClass().getDeclaredMethod(methodName);
            return method.invoke(mTencentPoi);
        }catch (NoSuchMethodException exception){
            LocateLogUtil.log2Logan( MtTencentPoiImpl.class.getSimpleName() + ":" + exception.getMessage());
        }catch (IllegalAccessException accessException){
            LocateLogUtil.log2Logan( MtTencentPoiImpl.class.getSimpleName() + ":" + accessException.getMessage());
        }catch (InvocationTargetException targetException){
            LocateLogUtil.log2Logan( MtTencentPoiImpl.class.getSimpleName() + ":" + targetException.getMessage());
        }catch (Exception e){
            LocateLogUtil.log2Logan( MtTencentPoiImpl.class.getSimpleName() + ":" + e.getMessage());
        }
        return null;
    }

    @Override
    public String getAddress() {
        Object address = invokeMethod("getAddress");
        if(address == null){
            return "";
        }
        return (String)address;
    }

    @Override
    public String getCatalog() {
        Object catalog = invokeMethod("getCatalog");
        if(catalog == null){
            return "";
        }
        return (String)catalog;
    }

    @Override
    public String getDirection() {
        // Direction is read as a String here, unlike the double direction of a location. A
        // non-String result throws ClassCastException outside the try.
        Object direction = invokeMethod("getDirection");
        if(direction == null){
            return "";
        }
        return (String)direction;
    }

    @Override
    public double getDistance() {
        Object distance = invokeMethod("getDistance");
        // A distance of 0.0 is also what a failed read returns, so zero alone does not show that
        // the value was present.
        if(distance == null){
            return 0.0d;
        }
        return (double)distance;
    }

    @Override
    public double getLatitude() {
        Object latitude = invokeMethod("getLatitude");
        if(latitude == null){
            return 0.0d;
        }
        return (double)latitude;
    }

    @Override
    public double getLongitude() {
        Object longitude = invokeMethod("getLongitude");
        if(longitude == null){
            return 0.0d;
        }
        return (double)longitude;
    }

    @Override
    public String getName() {
        Object name = invokeMethod("getName");
        if(name == null){
            return "";
        }
        return (String)name;
    }

    @Override
    public String getUid() {
        Object uid = invokeMethod("getUid");
        // A missing uid gives an empty string, so two unreadable POIs would share the same uid.
        if(uid == null){
            return "";
        }
        return (String)uid;
    }
}
