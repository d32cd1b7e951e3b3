/*
 * Declares an empty public class with no fields or methods.
 */
package cn.quavedex.dxs.activity.train;

public class TrainUnusedMarker {

}
