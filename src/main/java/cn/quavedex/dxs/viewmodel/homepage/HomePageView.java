/*
 * Callback contract that HomePageViewModel calls on the main thread. There is one method per
 * loaded data type, plus onError, which is raised only by failed index or analysis loads.
 */
package cn.quavedex.dxs.viewmodel.homepage;

import android.support.annotation.NonNull;

import cn.quavedex.dxs.bean.home.AnalysisBriefResponse;
import cn.quavedex.dxs.bean.home.BusinessBriefBean;
import cn.quavedex.dxs.bean.home.IndexDataResponse;
import cn.quavedex.dxs.viewmodel.ViewModelConstants;

public interface HomePageView extends ViewModelConstants {

    void onAnalysisBriefLoaded(@NonNull AnalysisBriefResponse analysisBriefResponse);

    void onIndexDataLoaded(@NonNull IndexDataResponse indexDataResponse);

    void onBusinessBriefLoaded(@NonNull BusinessBriefBean data);

    void onError(Throwable t);
}
