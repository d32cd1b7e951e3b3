package com.sankuai.meituan.android.knb.listener;

import android.content.Context;
import android.util.Pair;

import com.dianping.titans.widget.LineTitleLayout;
import com.dianping.titans.widget.ZIndexFrameLayout;
import com.dianping.titans.widget.titlebar.TitleBarCallback;

import org.json.JSONObject;

/**
 * KNB Navigator导航栏构造工厂
 */
public interface TitleBarFactory {
    /**
     * 标题栏构造方法
     * @param context   上下文
     * @param params    参数
     * @param callBack  回调
     * @return 标题栏和布局参数
     */
    Pair<LineTitleLayout, ZIndexFrameLayout.LayoutParams> createTitleBar(Context context, JSONObject params, TitleBarCallback callBack);
}
