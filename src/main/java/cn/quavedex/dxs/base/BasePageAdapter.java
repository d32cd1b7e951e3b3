/*
 * ViewPager adapter over a list of prebuilt page views, where each page's object is the view
 * itself. Page titles come from a list or an array.
 */
package cn.quavedex.dxs.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BasePageAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;
    private Context context;
    private String[] titleArray;

    /**
     * Leaves views null, so getCount is 0 until setData supplies pages.
     */
    public BasePageAdapter(Context context) {
        this.context = context;
    }

    public BasePageAdapter(List<View> views) {
        this.views = views;
    }

    public BasePageAdapter(List<View> views, List<String> titles, Context context) {
        this.views = views;
        this.titles = titles;
        this.context = context;
    }

    public BasePageAdapter(List<View> views, String[] titleArray) {
        this.views = views;
        this.titleArray = titleArray;
    }

    /**
     * The pager is not notified, so callers call notifyDataSetChanged after this.
     */
    public void setData(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    //判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison matches a page
        // to its object.
        return view == object;
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //获取当前窗体界面数
    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list is checked first. With two titles and position 3 the array is tried, and
        // if it is also too short, PagerAdapter's default null title is used.
        if (titles != null && titles.size() > position)
            return titles.get(position);
        else if (titleArray != null && titleArray.length > position)
            return titleArray[position];
        return super.getPageTitle(position);
    }

    //初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so this page is first detached from its old parent;
        // other children of that parent stay attached.
        ViewGroup children = (ViewGroup) views.get(position).getParent();
        if (children != null) {
            children.removeView(views.get(position));
        }
        container.addView(views.get(position));
        return views.get(position);
    }

}
