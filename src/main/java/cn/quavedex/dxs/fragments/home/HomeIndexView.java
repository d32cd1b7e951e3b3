package cn.quavedex.dxs.fragments.home;

import cn.quavedex.dxs.bean.home.IndexDataBean;

/**
 * 首页数据中心行的点击。
 */
public interface HomeIndexView extends IHomeOnClickListener {

    /**
     * 盈亏红线
     */
    void showLoadError();

    /**
     * 营收目标
     */
    void hideLoadError();

    /**
     * 实时桌态
     */
    void showContent();

    /**
     * 运营横幅
     */
    void onBannerClicked(IndexDataBean bean);
}
