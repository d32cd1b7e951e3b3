package com.meituan.android.common.locate.posdrift;

/**
 * Integer codes for sensor kinds, held in mutable static fields.
 */
public class SensorType 
{
	/**Magnetic sensor*/
	public static int SENSOR_TYPE_MAGNETIC = 1;
	/**Gyroscope sensor*/
	public static int SENSOR_TYPE_GYROSCOPE = 2;
	/**Barometer sensor*/
    public static int SENSOR_TYPE_BAROMETER = 3;
    /**Accelerometer sensor*/
    public static int SENSOR_TYPE_ACCELERATION;
}
