/*
 * Column means of sensor sample rows and Euclidean vector length, used by the GLRT calculations.
 */
package com.meituan.android.common.locate.posdrift;

import java.util.ArrayList;

class MathOperation
{
	public static float[] mean(ArrayList<float[]> matrix, int m, int n)
	{
		float[] vector = new float[n];
		for (int i = 0; i < m; i ++)
		{
			for (int j = 0; j < n; j ++)
			{
				// Each term is divided by m before adding, so m must be nonzero.
				vector[j] += matrix.get(i)[j] / m;
			}
		}
		return vector;
	}

	public static double norm(float[] vector, int n)
	{
		double sum = 0;
		for (int i = 0; i < n; i ++)
		{
			sum += (vector[i] * vector[i]);
		}
		return Math.sqrt(sum);
	}
		
}
