/*
 * Success-or-failure sink that TrainRegionViewModel calls after loads and submissions.
 */
package cn.quavedex.dxs.viewmodel.train;

public interface TrainView {

    void showLoadFailedView();

    void showLoadSuccessView();

}
