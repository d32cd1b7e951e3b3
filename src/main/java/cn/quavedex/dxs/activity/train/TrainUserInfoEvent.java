/*
 * Empty event class; FoodSafeRegisterActivity receives it on the main thread and then reads the
 * shared state bean.
 */
package cn.quavedex.dxs.activity.train;

public class TrainUserInfoEvent {
}
