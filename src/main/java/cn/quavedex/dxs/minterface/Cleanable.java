/*
 * Declares a single clean method for implementers to provide.
 */
package cn.quavedex.dxs.minterface;

public interface Cleanable {

    void clean();
}
