/*
 * Integer codes for home-page row kinds; -1 means none, and codes 2 and 4 are deprecated.
 */
package cn.quavedex.dxs.adapter.home;

public interface HomeViewType {
    int VIEW_TYPE_NONE = -1;
    int VIEW_TYPE_FIRST = 1;
    @Deprecated
    int VIEW_TYPE_SECOND = 2;
    int VIEW_TYPE_THIRD = 3;
    @Deprecated
    int VIEW_TYPE_FOURTH = 4;
    int VIEW_TYPE_FIFTH = 5;
    int VIEW_TYPE_SIXTH = 6;
    int VIEW_TYPE_SEVENTH = 7;
}
