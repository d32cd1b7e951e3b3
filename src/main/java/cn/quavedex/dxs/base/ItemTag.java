/*
 * Marker type for holder tags; declares no methods.
 */
package cn.quavedex.dxs.base;

public interface ItemTag {
}
