package cn.quavedex.dxs.fragments.home;

/**
 * 首页标题、刷新状态与经营指标。
 */
public interface HomeStatusView extends IHomeOnClickListener {

    /**
     * 标题文字; isMerchantName 为 true 时作为门店名缓存
     */
    void setStatusText(String statusText, boolean isMerchantName);

    void setRefreshing(boolean isShowRefresh);

    /**
     * 营收目标完成率
     */
    void showErrorMessage(String message);

    /**
     * 盈亏红线完成率
     */
    void showToast(String message);
}
