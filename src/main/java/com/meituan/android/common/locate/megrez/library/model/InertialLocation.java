/*
 * Holds one inertial position result: coordinates, height, an accuracy value in cep, heading,
 * speed, a motion type, a floor with its floor status, and an error flag with a reason code.
 * Several fields start at sentinel values so the hasValid checks can tell set values from unset
 * ones: heading -1000, motion type -1, floor -1000 and floor status -2. Heading is kept in the
 * engine's own convention, and getBearing and setInertHeadingFromGpsBearing convert it to and from
 * a Location-style bearing through Utils.
 */
package com.meituan.android.common.locate.megrez.library.model;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.utils.Utils;

/**
 * megrez的输出信息，包括简单的位置信息，以及楼层信息和航迹角和机动状态
 *
 */
public class InertialLocation {
    /**
     * Marks a missing heading. hasValidHeading compares against it by exact equality, so any other
     * value, including a nonsensical one such as -999, counts as valid.
     */
    private static final double DEFAULT_INVALID_HEADING_VALUE = -1000;

    /**
     * Codes for exceptionReason. That field defaults to 0, which equals ERROR_CODE_NONE.
     */
    public static final int ERROR_CODE_NONE = 0;
    public static final int ERROR_CODE_CPP_FAILED_WHEN_SEND_NATIVE = 1;

    public static final int MOTION_TYPE_INVALID = -1;
    public static final int MOTION_TYPE_Motionless = 0;
    public static final int MOTION_TYPE_Person = 1;
    public static final int MOTION_TYPE_Vehicle = 2;
    public static final int MOTION_TYPE_Default = 3;
    public static final int MOTION_TYPE_Falldown = 4;

    /**
     * Values for mFloorStatus. Until setFloorStatus is called the field holds
     * FLOOR_STATUS_UNKNOWN.
     */
    public static final int FLOOR_STATUS_DOWNSTAIRS = -1;
    public static final int FLOOR_STATUS_UPSTAIRS = 1;
    public static final int FLOOR_STATUS_ARRIVE = 0;
    public static final int FLOOR_STATUS_UNKNOWN=-2;
    private boolean isExceptionHappend;
    private int exceptionReason;
    private int mFloorStatus=FLOOR_STATUS_UNKNOWN;
    private int floor=-1000;//当前楼层
    private double latitude;//纬度
    private double longtitude;//经度
    private double height;//高度
    private double cep;
    private double heading=DEFAULT_INVALID_HEADING_VALUE;//航迹角
    private int motionType=MOTION_TYPE_INVALID;
    private double speed=0;

    public InertialLocation() {}
    
    /**
     * Takes latitude, longitude and altitude from the Location, but heading, accuracy and speed
     * from the arguments, so the location's own bearing, accuracy and speed are not used. accuracy
     * is stored as cep, and location must not be null.
     */
    public InertialLocation(Location location,double heading,double accuracy,double speedM) {
        this(location.getLatitude(), location.getLongitude(),location.getAltitude(), accuracy, heading, speedM);

    }

    /**
     * Floor, floor status, motion type and the error fields keep their defaults here, so callers
     * set them separately.
     */
    public InertialLocation(double latitude, double longtitude, double height,double cep, double heading, double speed) {
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.cep = cep;
        this.height = height;
        this.heading = heading;
        this.speed = speed;
    }

    public double getAltitude() {
        return height;
    }

    /**
     * The stored heading goes through the Utils conversion even when it is still the -1000
     * sentinel, so check hasValidHeading before relying on the bearing.
     */
    public float getBearing() {
        return Utils.convertMegrezHeading2Bearing((float) heading);
    }

    public double getCep() {
        return cep;
    }

    public int getExceptionReason() {
        return exceptionReason;
    }

    public int getFloor() {
        return floor;
    }

    public int getFloorStatus() {
        return mFloorStatus;
    }

    public double getHeading() {
        return heading;
    }

    public double getHeight() {
        return height;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public int getMotionType() {
        return motionType;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Coordinates count as invalid when either value is exactly 0; for example (31.2, 0) is
     * rejected. No range check is done.
     */
    public boolean hasValidCoords() {
        return !(latitude == 0 || longtitude == 0);
    }

    public boolean hasValidHeading(){
        return heading!=DEFAULT_INVALID_HEADING_VALUE;
    }

    public boolean hasValidMotionType(){
        return motionType!=MOTION_TYPE_INVALID;
    }

    public boolean isExceptionHappend() {
        return isExceptionHappend;
    }

    public double setAltitude() {
        return height;
    }

    public void setCep(double cep) {
        this.cep = cep;
    }

    public void setExceptionHappend(boolean isExceptionHappend) {
        this.isExceptionHappend = isExceptionHappend;
    }

    public void setExceptionReason(int exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setFloorStatus(int mFloorStatus) {
        this.mFloorStatus = mFloorStatus;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * Stores the result of the Utils bearing-to-heading conversion, the counterpart of the
     * conversion used in getBearing.
     */
    public void setInertHeadingFromGpsBearing(double bearing) {
        this.heading = Utils.convertBearing2MegrezHeading((float) bearing);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public void setMotionType(int motionType) {
        this.motionType = motionType;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "InertialLocation{" +
                "isExceptionHappend=" + isExceptionHappend +
                ", exceptionReason=" + exceptionReason +
                ", mFloorStatus=" + mFloorStatus +
                ", floor=" + floor +
                ", latitude=" + latitude +
                ", longtitude=" + longtitude +
                ", height=" + height +
                ", cep=" + cep +
                ", heading=" + heading+
                ", motionType=" + motionType+
                ", speed=" + speed+
                '}';
    }


}
