/*
 * Declares show and hide for anything whose visibility callers toggle.
 */
package cn.quavedex.dxs.minterface;

public interface Showable {

    void show();
    void hide();
}
