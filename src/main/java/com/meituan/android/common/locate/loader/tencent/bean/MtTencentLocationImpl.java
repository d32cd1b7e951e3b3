/*
 * Adapts an untyped location object to the MtTencentLocation interface by calling its same-named
 * no-argument getters through reflection. Every getter passes a method name to invokeMethod. That
 * method looks the name up on the wrapped object's runtime class, calls it, and logs then swallows
 * any failure as null. The getter then returns a default (an empty string, zero or null) or casts
 * the result to its declared type. getPoiList also wraps each element of the returned list in
 * MtTencentPoiImpl. The wrapped object is set once in the constructor, and every call repeats the
 * reflective lookup.
 */
package com.meituan.android.common.locate.loader.tencent.bean;

import android.os.Bundle;

import com.meituan.android.common.locate.platform.logs.LocateLogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MtTencentLocationImpl implements MtTencentLocation {

    /**
     * The wrapped location is assigned only in the constructor, and its type is known only at run
     * time, so all access to it goes through reflection.
     */
    private Object mTencentLocation;
    /**
     * A null argument is accepted. Every later getter then hits a NullPointerException inside
     * invokeMethod, which is caught and logged, so each getter returns its default.
     */
    public MtTencentLocationImpl(Object tencentLocation){
        this.mTencentLocation = tencentLocation;
    }

    // Calls the no-arg method of the wrapped location by reflection; returns null on any failure.
    private Object invokeMethod(String methodName){
        try {
            // getDeclaredMethod finds only methods declared on the runtime class itself, not
            // inherited ones, and nothing is cached between calls. A getter missing from that
            // class ends in NoSuchMethodException and the caller's default value.
            Method method = mTencentLocation.getClass().getDeclaredMethod(methodName);
            return method.invoke(mTencentLocation);
        }catch (NoSuchMethodException exception){
            // The four catches differ only in exception type; each sends the simple class name and
            // the exception message to LocateLogUtil.log2Logan, then falls through to return null.
            LocateLogUtil.log2Logan( MtTencentLocationImpl.class.getSimpleName() + ":" + exception.getMessage());
        }catch (IllegalAccessException accessException){
            LocateLogUtil.log2Logan( MtTencentLocationImpl.class.getSimpleName() + ":" + accessException.getMessage());
        }catch (InvocationTargetException targetException){
            LocateLogUtil.log2Logan( MtTencentLocationImpl.class.getSimpleName() + ":" + targetException.getMessage());
        }catch (Exception e){
            // The catch-all covers runtime failures such as a null wrapped object, for which
            // getClass throws NullPointerException.
            LocateLogUtil.log2Logan( MtTencentLocationImpl.class.getSimpleName() + ":" + e.getMessage());
        }
        return null;
    }


    @Override
    public float getAccuracy() {
        Object accuracy = invokeMethod("getAccuracy");
        // Null means either the call failed or the wrapped method itself returned null. Both give
        // 0, so an accuracy of exactly 0 cannot be told apart from a failed read.
        if(accuracy == null){
            return 0;
        }
        // The cast unboxes only a Float; a boxed value of another type is not converted. Because
        // the cast sits outside the try, it throws ClassCastException to the caller, and every
        // getter below follows the same pattern.
        return (float)accuracy;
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
    public double getAltitude() {
        Object altitude = invokeMethod("getAltitude");
        if(altitude == null){
            return 0;
        }
        return (double) altitude;
    }

    @Override
    public Integer getAreaStat() {
        Object areaStat = invokeMethod("getAreaStat");
        if(areaStat == null){
            // Although declared as Integer, this getter never returns null: the literal 0 is
            // autoboxed when the call yields null.
            return 0;
        }
        return  (Integer) areaStat;
    }

    @Override
    public float getBearing() {
        Object bearing = invokeMethod("getBearing");
        if(bearing == null){
            return 0f;
        }
        return (float)bearing;
    }

    @Override
    public String getCity() {
        Object city = invokeMethod("getCity");
        if(city == null){
            return "";
        }
        return (String)city;
    }

    @Override
    public String getCityCode() {
        Object cityCode = invokeMethod("getCityCode");
        if(cityCode == null){
            return "";
        }
        return (String)cityCode;
    }

    @Override
    public String getCityPhoneCode() {
        Object cityPhoneCode = invokeMethod("getCityPhoneCode");
        if(cityPhoneCode == null){
            return "";
        }
        return (String)cityPhoneCode;
    }

    @Override
    public int getCoordinateType() {
        Object coordinateType = invokeMethod("getCoordinateType");
        if(coordinateType == null){
            return 0;
        }
        return (int)coordinateType;
    }

    @Override
    public double getDirection() {
        Object direction = invokeMethod("getDirection");
        if(direction == null){
            return 0.0d;
        }
        return (double)direction;
    }

    @Override
    public String getDistrict() {
        Object district = invokeMethod("getDistrict");
        if(district == null){
            return "";
        }
        return (String)district;
    }

    @Override
    public long getElapsedRealtime() {
        Object elapsedRealtime = invokeMethod("getElapsedRealtime");
        if(elapsedRealtime == null){
            return 0l;
        }
        return (long)elapsedRealtime;
    }

    @Override
    public Bundle getExtra() {
        Object extra = invokeMethod("getExtra");
        // Unlike the other getters, a missing Bundle stays null, so callers must null-check the
        // result.
        if(extra == null){
            return null;
        }
        return (Bundle)extra;
    }

    @Override
    public int getGPSRssi() {
        Object gpsRssi = invokeMethod("getGPSRssi");
        if(gpsRssi == null){
            return 0;
        }
        return (int)gpsRssi;
    }

    @Override
    public String getIndoorBuildingFloor() {
        Object indoorBuildingFloor = invokeMethod("getIndoorBuildingFloor");
        if(indoorBuildingFloor == null){
            return "";
        }
        return (String)indoorBuildingFloor;
    }

    @Override
    public String getIndoorBuildingId() {
        Object indoorBuildingId = invokeMethod("getIndoorBuildingId");
        if(indoorBuildingId == null){
            return "";
        }
        return (String)indoorBuildingId;
    }

    @Override
    public int getIndoorLocationType() {
        Object indoorLocationType = invokeMethod("getIndoorLocationType");
        if(indoorLocationType == null){
            return 0;
        }
        return (int)indoorLocationType;
    }

    @Override
    public double getLatitude() {
        Object latitude = invokeMethod("getLatitude");
        // A failed read here and in getLongitude gives the coordinates 0,0, which look like a real
        // position.
        if(latitude == null){
            return 0d;
        }
        return (double)latitude;
    }

    @Override
    public double getLongitude() {
        Object longitude = invokeMethod("getLongitude");
        if(longitude == null){
            return 0d;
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
    public String getNation() {
        Object nation = invokeMethod("getNation");
        if(nation == null){
            return "";
        }
        return (String)nation;
    }

    @Override
    public List<MtTencentPoi> getPoiList() {
        Object poiList = invokeMethod("getPoiList");
        // Only a non-empty List is converted. A null result, a non-List value and an empty list
        // all return null rather than an empty list. Example: a list of 3 items yields a new
        // ArrayList of 3 wrappers in the same order.
        if(poiList instanceof  List && ((List) poiList).size() > 0){
            List<MtTencentPoi> mtTencentPoiList = new ArrayList<>();
            for(Object item : (List)poiList){
                // Elements are wrapped without being read; their fields are fetched only when the
                // wrapper's getters run. A null element yields a wrapper whose getters all return
                // defaults.
                mtTencentPoiList.add(new MtTencentPoiImpl(item));
            }
            return mtTencentPoiList;
        }
        return null;
    }

    @Override
    public String getProvider() {
        Object provider = invokeMethod("getProvider");
        if(provider == null){
            return "";
        }
        return (String)provider;
    }

    @Override
    public String getProvince() {
        Object province = invokeMethod("getProvince");
        if(province == null){
            return "";
        }
        return (String)province;
    }

    @Override
    public float getSpeed() {
        Object speed = invokeMethod("getSpeed");
        if(speed == null){
            return 0f;
        }
        return (float)speed;
    }

    @Override
    public String getStreet() {
        Object street = invokeMethod("getStreet");
        if(street == null){
            return "";
        }
        return (String)street;
    }

    @Override
    public String getStreetNo() {
        Object streetNo = invokeMethod("getStreetNo");
        if(streetNo == null){
            return "";
        }
        return (String)streetNo;
    }

    @Override
    public long getTime() {
        Object time = invokeMethod("getTime");
        // An unreadable time gives 0L, the same value getElapsedRealtime uses for its failure
        // case.
        if(time == null){
            return 0l;
        }
        return (long)time;
    }

    @Override
    public String getTown() {
        Object town = invokeMethod("getTown");
        if(town == null){
            return "";
        }
        return (String)town;
    }

    @Override
    public String getVillage() {
        Object village = invokeMethod("getVillage");
        if(village == null){
            return "";
        }
        return (String)village;
    }

    @Override
    public int isMockGps() {
        Object isMockgps = invokeMethod("isMockGps");
        // The flag is an int rather than a boolean, so the wrapped method must return an Integer
        // for the cast to succeed; an unreadable flag gives 0.
        if(isMockgps == null){
            return 0;
        }
        return (int)isMockgps;
    }
}
