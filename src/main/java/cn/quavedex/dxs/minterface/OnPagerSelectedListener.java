/*
 * Page-change listener with empty scroll callbacks, so subclasses need only implement
 * onPageSelected.
 */
package cn.quavedex.dxs.minterface;

import android.support.v4.view.ViewPager;

public abstract class OnPagerSelectedListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
