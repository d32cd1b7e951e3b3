/*
 * Region entry that also carries the id of its parent county.
 */
package cn.quavedex.dxs.bean.train;

public class Street extends BaseRegion {

    public int county_id;
}
