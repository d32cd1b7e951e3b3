package cn.quavedex.dxs.view.convenientbanner.holder;

/**
 * 每一页新建一个 holder。
 */
public interface BannerHolderFactory<H> {

    H createHolder();
}
