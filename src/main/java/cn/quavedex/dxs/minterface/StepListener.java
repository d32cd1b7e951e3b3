/*
 * Callback with one method for each of three successive steps.
 */
package cn.quavedex.dxs.minterface;

public interface StepListener {

    void onStepOne();

    void onStepTwo();

    void onStepThree();
}
