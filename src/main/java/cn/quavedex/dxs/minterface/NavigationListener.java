/*
 * Four callbacks: back, close, refresh and update.
 */
package cn.quavedex.dxs.minterface;

/**
 * 头部导航点击事件的处理接口
 */
public interface NavigationListener {

    void onBack();

    void onClose();

    void onRefresh();

    void update();
}
