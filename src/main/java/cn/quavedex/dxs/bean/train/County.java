/*
 * Region entry that also carries the id of its parent city.
 */
package cn.quavedex.dxs.bean.train;

public class County extends BaseRegion {

    public int city_id;
}
