/*
 * Region entry that also carries the id of its parent province.
 */
package cn.quavedex.dxs.bean.train;

public class City extends BaseRegion {

    public int province_id;
}
