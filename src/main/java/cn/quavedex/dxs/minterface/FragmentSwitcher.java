/*
 * Declares changeFragment, which takes a Class and an int product key.
 */
package cn.quavedex.dxs.minterface;

public interface FragmentSwitcher {

    void changeFragment(Class modularType, int productKey);
}
