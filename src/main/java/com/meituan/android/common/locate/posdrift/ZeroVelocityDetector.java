package com.meituan.android.common.locate.posdrift;

import java.util.ArrayList;

/**
 * Detects standstill from the same GLRT statistic as MotionStateRecognizer, compared against
 * GLRTThread.
 */
class ZeroVelocityDetector
{
	/**
	 * Per instance; each constructor copies them from PosDriftParameter.
	 */
	private double local_gravity;
	private double sigma_accelerator_2;
	private double sigma_gyroscope_2;
	private static final double ReInitThread = 10;
	private static final double GLRTThread = 60000;

	private ArrayList<float[]> accelerator_data;
	private ArrayList<float[]> gyroscope_data;
	private int window_size;	
	private double accTimeStamp;
	private double gyrTimeStamp;
	private double GLRT;

	public ZeroVelocityDetector(double currentTimeStamp)
	{
		this.accTimeStamp = -1;
		this.gyrTimeStamp = -1;
		// init() runs last and sets GLRT to 0, so a new detector reports static until its windows
		// fill.
		this.GLRT = 100000.0;
		this.window_size = PosDriftParameter.window_size;
		this.local_gravity = PosDriftParameter.local_gravity;
		this.sigma_accelerator_2 = Math.pow(PosDriftParameter.sigma_accelerator, 2);
		this.sigma_gyroscope_2 = Math.pow(PosDriftParameter.sigma_gyroscope, 2);
		this.init();
	}

	/**
	 * Calculate the GLRT based on continuous accelerator data and gyroscope data
	 * @param acc Accelerator data in three-dimensional coordinate system
	 * @param gyr Gyroscope data in three-dimensional coordinate system
	 * @return The GLRT calculated
	 */
	private double calculateGLRT(ArrayList<float[]> acc, ArrayList<float[]> gyr)
	{
		float[] mean_acc = MathOperation.mean(acc, window_size, 3);
		double norm_mean_acc = MathOperation.norm(mean_acc, 3);
		double resGLRT = 0;
		for (int i = 0; i < window_size; i ++)
		{
			double[] res_acc = new double[3];
			for (int j = 0; j < 3; j ++)
			{
				// Residual against gravity along the window's mean direction; an all-zero mean
				// gives norm_mean_acc 0 and a NaN residual.
				res_acc[j] = acc.get(i)[j] - local_gravity * mean_acc[j] / norm_mean_acc;
			}
			for (int j = 0; j < 3; j ++)
			{
				resGLRT += ((res_acc[j] * res_acc[j]) / sigma_accelerator_2 + (gyr.get(i)[j] * gyr.get(i)[j]) / sigma_gyroscope_2);
			}
		}
		// Averaged over the window: with window_size 10, a summed total above 600000 exceeds
		// GLRTThread.
		resGLRT = resGLRT / window_size;
		return resGLRT;
	}

	/**
	 * Reinitialize the detector
	 */
	private void reInit()
	{
		this.accelerator_data.clear();
		this.gyroscope_data.clear();
		// After a reset, 100000 exceeds GLRTThread, so the detector reports moving until both
		// windows refill.
		this.GLRT = 100000.0;
		this.accTimeStamp = -1;
		this.gyrTimeStamp = -1;
	}

	/**
	 * Fill in a new three-dimensional accelerator data and calculate the GLRT for this currently
	 * @param timeStamp The timeStamp the new accelerator data was detected
	 * @param dim3data a three-dimensional accelerator data
	 */
	public void add_accelerator_data(long timeStamp, float[] dim3data)
	{
		double timeStampDouble = timeStamp / 1000000000.0;
		// A gap of more than 10 s since the last accelerometer sample clears both windows.
		if ((this.accTimeStamp > 0) && (timeStampDouble - this.accTimeStamp > ReInitThread))
		{
			this.reInit();
		}
		this.accTimeStamp = timeStampDouble;
		// Sliding window: the oldest sample is dropped, so size never exceeds window_size.
		if (this.accelerator_data.size() == this.window_size)
		{
			this.accelerator_data.remove(0);
		}
		this.accelerator_data.add(dim3data);
		// Recomputed only on accelerometer samples, and only when both windows are full.
		if ((this.accelerator_data.size() == this.window_size) && (this.gyroscope_data.size() == this.window_size))
		{
			this.GLRT = this.calculateGLRT(this.accelerator_data, this.gyroscope_data);
		}
	}

	/**
	 * Fill in a new three-dimensional gyroscope data
	 * @param timeStamp The timeStamp the new gyroscope data was detected
	 * @param dim3data a three-dimensional gyroscope data
	 */
	public void add_gyroscope_data(long timeStamp, float[] dim3data)
	{
		double timeStampDouble = timeStamp / 1000000000.0;
		if ((this.gyrTimeStamp > 0) && (timeStampDouble - this.gyrTimeStamp > ReInitThread))
		{
			this.reInit();
		}
		this.gyrTimeStamp = timeStampDouble;
		if (this.gyroscope_data.size() == this.window_size)
		{
			this.gyroscope_data.remove(0);
		}
		this.gyroscope_data.add(dim3data);
	}
	/**
	 * the detector has detected whether the user is static
	 * @return true if the user is static
	 */
	public boolean isStatic()
	{
		// A value equal to GLRTThread counts as static; NaN compares false and also counts as
		// static.
		if (this.GLRT > this.GLRTThread) return false;
		else return true;
	}
	public double getGLRT()
	{
		return this.GLRT;
	}

	/**
	 * Initialize the states of this instance
	 */
	public void init()
	{
		// Replaces both lists and sets GLRT to 0 (static); timestamps are left unchanged.
		this.accelerator_data = new ArrayList<float[]>();
		this.gyroscope_data = new ArrayList<float[]>();
		this.GLRT = 0;
	}
}
