/*
 * Holds one result of PosStore.addLocation: the chosen stored location, its accumulated weight,
 * the static flag passed in, and the geohash string naming its cell.
 */
package com.meituan.android.common.locate.posdrift;

import android.location.Location;

class PosLocation
{
	private Location mLocation;
	private double mWeight;
	private boolean mIsStatic;
	/**
	 * Base32 string of a precision-10 geohash, the key used in PosStore's maps.
	 */
	private String mGeoHash;
	
	public PosLocation(Location mLocation, double mWeight, boolean mIsStatic, String mGeoHash)
	{
		this.mLocation = mLocation;
		this.mWeight = mWeight;
		this.mIsStatic = mIsStatic;
		this.mGeoHash = mGeoHash; 
	}
	
	public String getGeoHash()
	{
		return this.mGeoHash;
	}
	
	public Location getLocation()
	{
		return this.mLocation;
	}
	
	public double getWeight()
	{
		return this.mWeight;
	}
	
	public boolean isIsStatic()
	{
		return this.mIsStatic;
	}
}
