/*
 * Region entry that adds no fields to what it inherits from BaseRegion.
 */
package cn.quavedex.dxs.bean.train;

public class Province extends BaseRegion {

}
