package cn.quavedex.dxs.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.quavedex.dxs.bean.MenuItemBean;
import cn.quavedex.dxs.bean.MenuItemBeanWrapper;
import cn.quavedex.dxs.knb.KnbContextProvider;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.WebViewHelper;

/**
 * “我的”页菜单项的跳转与点击统计。
 */
public class MenuCreateHelper {

    public static final MenuCreateHelper INSTANCE = new MenuCreateHelper();

    private MenuCreateHelper() {
    }

    /**
     * 网页链接按菜单项的容器打开(KNB 或应用内网页), 其它链接(如 dxs:// 原生页)交给系统路由。
     */
    public void pageJump(Context context, MenuItemBean bean) {
        String url = bean == null ? null : bean.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (bean.getWebViewContainer() == MenuItemBean.WebViewContainer.KNB) {
                Uri uri = Uri.parse(KnbContextProvider.KNB_SCHEME_URL).buildUpon()
                        .appendQueryParameter("url", url).build();
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                WebViewHelper.openWebView(context, "", url, bean.getMenuName(), "", false);
            }
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * 菜单项有统计标记时记一次点击事件。
     */
    public void clickDataAnalyze(MenuItemBeanWrapper wrapper, String pageName, String pageCode) {
        MenuItemBean bean = wrapper == null ? null : wrapper.getMenuItemBean();
        if (bean == null || TextUtils.isEmpty(bean.getStatisticsKey()) || pageName == null || pageCode == null) {
            return;
        }
        PageStats.logEvent(pageName, pageCode, bean.getStatisticsKey());
    }
}
