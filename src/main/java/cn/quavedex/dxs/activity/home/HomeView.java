/*
 * Contract for a home view: load, refresh, clear data, item clicks, plus ErrorListener callbacks.
 */
package cn.quavedex.dxs.activity.home;

import cn.quavedex.dxs.base.ErrorListener;

public interface HomeView extends ErrorListener{

    void loadData();

    void refreshData();

    void clearData();

    void onItemClick();
}
