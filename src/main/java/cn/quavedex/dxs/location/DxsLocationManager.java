/*
 * Declares an enum with no constants, so it can never have an instance.
 */
package cn.quavedex.dxs.location;

public enum DxsLocationManager {
    ;
}
