/*
 * Units of data size from bytes up to terabytes, declared in increasing order.
 */
package cn.quavedex.dxs.minterface;

public enum SizeUnit {
    B, KB, MB, GB, TB
}
