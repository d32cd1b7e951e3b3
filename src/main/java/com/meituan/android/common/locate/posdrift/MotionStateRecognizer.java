package com.meituan.android.common.locate.posdrift;

import java.util.ArrayList;

/**
 * Labels motion as static or walking from a GLRT statistic over equal-size accelerometer and
 * gyroscope windows.
 */
public class MotionStateRecognizer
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

	public MotionStateRecognizer(double currentTimeStamp)
	{
		// Timestamps start at -1, so the first sample from each sensor never triggers a reset.
		this.accTimeStamp = -1;
		this.gyrTimeStamp = -1;
		this.GLRT = -1;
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
				// Residual against gravity of magnitude local_gravity along the window's mean
				// direction; an all-zero mean gives norm_mean_acc 0 and a NaN residual.
				res_acc[j] = acc.get(i)[j] - local_gravity * mean_acc[j] / norm_mean_acc;
			}
			for (int j = 0; j < 3; j ++)
			{
				// With sigma_accelerator_2 = 1e-4, a 0.01 residual adds 1; sigma_gyroscope_2 is
				// about 3.05e-6.
				resGLRT += ((res_acc[j] * res_acc[j]) / sigma_accelerator_2 + (gyr.get(i)[j] * gyr.get(i)[j]) / sigma_gyroscope_2);
			}
		}
		// Averaged over the window: with window_size 10, exceeding GLRTThread 60000 needs a summed
		// total above 600000.
		resGLRT = resGLRT / window_size;
		return resGLRT;
	}

	/**
	 * Reinitialize the recognizer
	 */
	private void reInit()
	{
		this.accelerator_data.clear();
		this.gyroscope_data.clear();
		this.GLRT = -1;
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
		// Nanoseconds to seconds: 2500000000 becomes 2.5.
		double timeStampDouble = timeStamp / 1000000000.0;
		// A gap of more than ReInitThread (10 s) since the last accelerometer sample clears both
		// windows and the statistic.
		if ((this.accTimeStamp > 0) && (timeStampDouble - this.accTimeStamp > ReInitThread))
		{
			this.reInit();
		}
		this.accTimeStamp = timeStampDouble;
		// Sliding window: drop the oldest sample, so the list never exceeds window_size.
		if (this.accelerator_data.size() == this.window_size)
		{
			this.accelerator_data.remove(0);
		}
		// The array is stored by reference, so later changes by the caller alter the window.
		this.accelerator_data.add(dim3data);
		// GLRT is recomputed only here, once both windows are full; gyroscope samples never
		// trigger it.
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
	 * Return the observation vector for the current motion state
	 * @return the observation vector
	 */
	public double[] getMotionState()
	{
		// One-hot vector in the order Static, Walking, Stair, Elevator, Other; only Static,
		// Walking and Other are ever set.
		double[] observation = new double[5];
		// A negative GLRT means no full window since construction or reset, reported as Other.
		if (this.GLRT < 0)
		{
			/* Static */
			observation[0] = 0;
			/* Walking  */
			observation[1] = 0;
			/* Stair  */
			observation[2] = 0;
			/*  Elevator    */
			observation[3] = 0;
			/*Other*/
			observation[4] = 1;
		}
		else if (this.GLRT < this.GLRTThread)
		{
			// A GLRT below GLRTThread is reported as Static.
			observation[0] = 1;
			observation[1] = 0;
			observation[2] = 0;
			observation[3] = 0;
			observation[4] = 0;
		}
		else 
		{
			// A GLRT at or above GLRTThread is reported as Walking.
			observation[0] = 0;
			observation[1] = 1;
			observation[2] = 0;
			observation[3] = 0;
			observation[4] = 0;
		}
		return observation;
	}

	/**
	 * Initialize the states of this instance
	 */
	public void init()
	{
		// Replaces both lists; timestamps are left unchanged.
		this.accelerator_data = new ArrayList<float[]>();
		this.gyroscope_data = new ArrayList<float[]>();
		this.GLRT = -1;
	}
}
