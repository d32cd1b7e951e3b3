package cn.quavedex.dxs.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 横幅一页的视图: createView 先创建, bindView 再填数据。
 */
public interface BannerHolder<T> {

    View createView(Context context);

    void bindView(Context context, int position, T data);
}
