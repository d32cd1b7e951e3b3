/*
 * Marker type for views that carries one shared sentinel, NO_VALUE, equal to -1.
 */
package cn.quavedex.dxs.viewmodel;

public interface ViewModelConstants {

    int NO_VALUE = -1;

}
