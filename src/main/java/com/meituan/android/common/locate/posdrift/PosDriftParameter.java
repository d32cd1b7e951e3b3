package com.meituan.android.common.locate.posdrift;

/**
 * Mutable statics copied into the detectors at construction; later changes apply only from the
 * next construction.
 */
class PosDriftParameter
{
	/**the gravitional acceleration of the location where the user is located,
	 * it is given as 9.8 m/s2*/
	public static double local_gravity = 9.8;
	/**the standard deviation of accelerator data,
	 * it should be given before user uses this feature*/
	public static double sigma_accelerator = 0.01;
	/**the standard deviation of gyroscope data,
	 * it should be given before user uses this feature*/
	public static double sigma_gyroscope = 0.0017453292519943296;
	/**The size for the continuous data required for GLRT calculation*/
	public static int window_size = 10;
}
