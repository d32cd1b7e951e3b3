/*
 * Keeps a decaying weight per geohash cell around past fixes and returns the stored fix in the
 * heaviest cell. Each addLocation first lowers every weight (by elapsed time, plus a fixed extra
 * when moving), caps weights at the limit and drops cells at or below zero. It then adds weight to
 * the new fix's cell and its neighbours. Both maps share geohash string keys, and only cells that
 * received a fix hold a Location, so the search looks only at those.
 */
package com.meituan.android.common.locate.posdrift;

import android.location.Location;

import com.meituan.android.common.locate.model.Geohash;

import java.util.ArrayList;
import java.util.HashMap;

/**Store all history locations, update probability distribution for these locations, 
 * and output the most probable location when new location is detected*/
class PosStore 
{
	/**
	 * A cell's entry is overwritten by the newest fix that falls in it; neighbour cells get weight
	 * but no entry here.
	 */
	HashMap<String, Location> geoHashLocationMap;
	HashMap<String, Double> geoHashWeightMap;
	private double timeStamp;
	private final double limitWeight = 10;
	private final double centerWeight = 0.5;
	private final double adjacentWeight = 0.25;
	/**
	 * Weight lost per second elapsed between fixes.
	 */
	private final double timeDecayWeight = 0.125;
	private final double motionDecayWeight = 0.5;
	
	public PosStore()
	{
		this.timeStamp = -1;
		this.init();
	}
	
	/**
	 * Builds a block three cells wide and five tall (center, west and east columns, two rows north
	 * and south of each), then removes the center, leaving 14 neighbours.
	 */
	private ArrayList<Geohash> getAdjacent(Geohash center)
	{
		ArrayList<Geohash> centerList = new ArrayList<Geohash>();
		ArrayList<Geohash> adjacentList = new ArrayList<Geohash>();
		centerList.add(center);
		centerList.add(center.getWesternGeoHash());
		centerList.add(center.getEasternGeoHash());
		for (Geohash item: centerList)
		{
			adjacentList.add(item);
			adjacentList.add(item.getNorthernGeoHash());
			adjacentList.add(item.getNorthernGeoHash().getNorthernGeoHash());
			adjacentList.add(item.getSouthernGeoHash());
			adjacentList.add(item.getSouthernGeoHash().getSouthernGeoHash());
		}
		adjacentList.remove(center);
		return adjacentList;
	}
	
	public PosLocation addLocation(boolean isStatic, Location location)
	{
		double deltaTime, maxWeight;
		String maxWeightGeoHash;
		// getTime is in milliseconds, so this is seconds; fixes 4000 ms apart give 4 s, a decay of
		// 0.5 when static or 1.0 when moving.
		deltaTime = (location.getTime() - timeStamp) / 1e3;
		// The first fix after init has no predecessor, so it gets no time decay.
		if (timeStamp < 0) deltaTime = 0;
		timeStamp = location.getTime();
		if (isStatic)
		{
			decayProbability(deltaTime * timeDecayWeight);
		}
		else 
		{
			decayProbability(motionDecayWeight + deltaTime * timeDecayWeight);
		}
		fixProbability();
		/**Update the probability*/
		Geohash geohash = Geohash.from(location.getLatitude(), location.getLongitude(), 10);
		geoHashLocationMap.put(geohash.toBase32String(), location);
		for (Geohash item: this.getAdjacent(geohash))
		{
			if (geoHashWeightMap.containsKey(item.toBase32String()))
			{
				geoHashWeightMap.put(item.toBase32String(), geoHashWeightMap.get(item.toBase32String()) + adjacentWeight);
			}
			else 
			{
				geoHashWeightMap.put(item.toBase32String(), adjacentWeight);
			}
		}
		if (geoHashWeightMap.containsKey(geohash.toBase32String()))
		{
			geoHashWeightMap.put(geohash.toBase32String(), geoHashWeightMap.get(geohash.toBase32String()) + centerWeight);
		}
		else 
		{
			geoHashWeightMap.put(geohash.toBase32String(), centerWeight);
		}
		/**Find the location with highest probability*/	
		maxWeightGeoHash = geohash.toBase32String();
		// Starts from the new cell, which always has a stored Location, and only replaces it on a
		// strictly higher weight, so ties keep the new cell.
		maxWeight = geoHashWeightMap.get(maxWeightGeoHash);
		for (String item: geoHashWeightMap.keySet())
		{
			if ((geoHashWeightMap.get(item) > maxWeight) && (geoHashLocationMap.containsKey(item)))
			{
				maxWeight = geoHashWeightMap.get(item);
				maxWeightGeoHash = item;
			}
		}
		// Copy, so the returned object is separate from the one kept in the map.
		Location outputLoc = new Location(geoHashLocationMap.get(maxWeightGeoHash));
		return new PosLocation(outputLoc, maxWeight, isStatic, maxWeightGeoHash);
	}

	public void decayProbability(double deltaTime)
	{
		for (String item: this.geoHashWeightMap.keySet())
		{
			this.geoHashWeightMap.put(item, geoHashWeightMap.get(item) - deltaTime);
		}
	}
	
	public void fixProbability()
	{
		ArrayList<String> removeList = new ArrayList<String>();
		for (String item: this.geoHashWeightMap.keySet())
		{
			if (this.geoHashWeightMap.get(item) >= this.limitWeight)
			{
				this.geoHashWeightMap.put(item, this.limitWeight);
			}
			// Removing from both maps keeps weights and stored fixes in step.
			if (this.geoHashWeightMap.get(item) <= 0.0)
			{
				removeList.add(item);
			}
		}
		for (String item: removeList)
		{
			this.geoHashLocationMap.remove(item);
			this.geoHashWeightMap.remove(item);
		}
	}
	
	public void init()
	{
		this.geoHashWeightMap = new HashMap<String, Double>();
		this.geoHashLocationMap = new HashMap<String, Location>();
		this.geoHashLocationMap.clear();
		this.geoHashWeightMap.clear();
		this.timeStamp = -1;
	}
}
