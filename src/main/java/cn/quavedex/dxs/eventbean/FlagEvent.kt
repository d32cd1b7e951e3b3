/*
 * Wraps one mutable Boolean flag in an object.
 */
package cn.quavedex.dxs.eventbean

class FlagEvent(var flag: Boolean)
