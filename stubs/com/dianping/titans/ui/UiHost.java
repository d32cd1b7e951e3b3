// Stand-in for the Titans SDK's page UI contract (ui.UiHost), which the tree lacks: what the KNB page helper asks of a page besides its JS host side.
package com.dianping.titans.ui;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dianping.titans.widget.BaseTitleBar;
import com.sankuai.meituan.android.knb.KNBWebHost;

import java.util.Map;

public interface UiHost {
    void onHidden();

    boolean isAccessAllowed(String url);

    int getTimeout();

    boolean isActivityAlive();

    String getVersionName();

    FrameLayout getVideoContainer();

    LinearLayout getNavBar();

    boolean isAllowBack();

    boolean isNavBarVisible();

    String getPageTitle();

    TitleBar getTitleBar();

    void setTitleBarClickListener(TitleBarClickListener listener);

    void attachActivity(KNBWebHost host);

    void evaluateJs(String script);

    void loadUrl(String url, Map<String, String> headers);
}
