/*
 * Adds page analytics to an MVP activity. A subclass turns logging on by overriding getCid with a
 * non-empty page id; while that id is empty, logMC and logMV send nothing. Each onResume sets the
 * page name to that id, then sets the page label, and only then runs the base onResume.
 */
package cn.quavedex.dxs.mvp.activity;

import android.text.TextUtils;

import cn.quavedex.dxs.platform.statistics.PageStats;

import com.garbetra.container.mvp.BaseMVPActivity;
import com.garbetra.container.mvp.Presenter;

/**
 * 埋点上报
 * <p>
 * 有埋点页面 继承这个类
 */
public abstract class BaseStatisticsActivity<T extends Presenter> extends BaseMVPActivity<T> {

    /**
     * The default empty id turns off the click and view helpers and skips resetting the page name
     * in onResume.
     */
    protected String getCid() { return ""; }

    protected String getPageInfo() {
        return PageStats.pageKey(this);
    }

    protected void logMC(String mcid) {
        if (!TextUtils.isEmpty(getCid()) && !TextUtils.isEmpty(mcid)) {
            PageStats.logModelClick(getPageInfo(), getCid(), mcid);
        }
    }

    protected void logMV(String mvid) {
        if (!TextUtils.isEmpty(getCid()) && !TextUtils.isEmpty(mvid)) {
            PageStats.logModelView(getPageInfo(), getCid(), mvid);
        }
    }

    @Override protected void onResume() {
        if (!TextUtils.isEmpty(getCid())) {
            PageStats.resetPageName(this, getCid());
        }

        PageStats.setPageLabel(this);
        super.onResume();
    }
}
