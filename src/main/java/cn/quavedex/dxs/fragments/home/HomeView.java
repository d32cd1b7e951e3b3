package cn.quavedex.dxs.fragments.home;

/**
 * 首页: 经营概要行的点击与页面刷新。
 */
public interface HomeView extends IHomeOnClickListener, HomeArticlesView, HomeIndexView {

    /**
     * 今日经营数据: 打开经营日报
     */
    void hideContent();

    /**
     * 昨日经营数据: 打开前一天的经营日报
     */
    void onRefreshComplete();

    /**
     * 未绑定门店提示: 去绑定门店
     */
    void showPageLoading();

    /**
     * 标题: 切换门店(未绑定时提示)
     */
    void hidePageLoading();

    /**
     * 消息图标: 消息中心
     */
    void hideEmptyState();

    /**
     * 刷新列表
     */
    void showEmptyState();

    /**
     * 重新加载首页数据
     */
    void showRetry();

    /**
     * 清空经营概要(换店后)
     */
    void clearBusinessSummary();
}
