/*
 * Declares a single refresh method for implementers to provide.
 */
package cn.quavedex.dxs.minterface;

public interface Refreshable {

    void refresh();
}
