package cn.quavedex.dxs.fragments.home;

import cn.quavedex.dxs.base.ItemTag;

/**
 * 首页列表各行点击的接收方: HomeAdapter 把它作为每个 holder 的 tag, holder 点击时按其子接口回调。
 */
public interface IHomeOnClickListener extends ItemTag {
}
