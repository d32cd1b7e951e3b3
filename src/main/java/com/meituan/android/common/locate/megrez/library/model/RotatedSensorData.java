/*
 * Carries a batch of sensor samples as parallel arrays: one timestamp, one sensor type code and
 * one row of values per sample, with size giving the sample count. The type codes are the four
 * constants below. The setters store the given arrays without copying or length checks, so callers
 * must keep the arrays consistent with size.
 */
package com.meituan.android.common.locate.megrez.library.model;

public class RotatedSensorData {  
    public static final int SENSOR_TYPE_ACCELERATION = 0;  
    public static final int SENSOR_TYPE_MAGNETIC = 1;  
    public static final int SENSOR_TYPE_GYROSCOPE = 2;  
    public static final int SENSOR_TYPE_BAROMETER = 3;  
    private double timeStamps[];  
    private int sensorTypes[];  
    private double datas[][];
    private int size;  
	public double[][] getDatas() {
		return datas;
	}
	public int[] getSensorTypes() {
		return sensorTypes;
	}
	public int getSize() {
		return size;
	}
	public double[] getTimeStamps() {
		return timeStamps;
	}
	public void setDatas(double[][] datas) {
		this.datas = datas;
	}
	public void setSensorTypes(int[] sensorTypes) {
		this.sensorTypes = sensorTypes;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setTimeStamps(double[] timeStamps) {
		this.timeStamps = timeStamps;
	}  
    
    
}
