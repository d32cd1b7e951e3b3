package cn.quavedex.dxs.view.convenientbanner.listener;

/**
 * 点击第 position 页。
 */
public interface OnBannerClickListener {

    void onItemClick(int position);
}
