package cn.quavedex.dxs.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.view.convenientbanner.holder.BannerHolder;
import cn.quavedex.dxs.view.convenientbanner.holder.BannerHolderFactory;
import cn.quavedex.dxs.view.convenientbanner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 横幅轮播: ViewPager 翻页, 底部圆点指示器与翻页文字。
 * canLoop 为 true 且多于一页时, 最后一页之后接第一页(页数放大, 位置取余)。
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private static final int LOOP_ROUNDS = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final TextView turnedText;
    private final List<ImageView> indicators = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private BannerHolderFactory<? extends BannerHolder<T>> holderFactory;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private OnBannerClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private final BannerPagerAdapter adapter = new BannerPagerAdapter();

    public ConvenientBanner(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(indicatorLayout, lp);
        turnedText = new TextView(context);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tp.addRule(ALIGN_PARENT_BOTTOM);
        tp.addRule(ALIGN_PARENT_LEFT);
        addView(turnedText, tp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                updateIndicators(real);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(real);
                }
            }
        });
    }

    public ConvenientBanner<T> setPages(BannerHolderFactory<? extends BannerHolder<T>> holderFactory, List<T> data) {
        this.holderFactory = holderFactory;
        this.data = data == null ? new ArrayList<T>() : data;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(firstItem(), false);
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (holderFactory != null) {
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(firstItem(), false);
        }
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] indicatorIds, int spacing) {
        this.indicatorIds = indicatorIds;
        indicatorLayout.setPadding(spacing, spacing, spacing, spacing);
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public void setPageTurnedTextVisibility(int visibility) {
        turnedText.setVisibility(visibility);
    }

    public void setPageTurnedText(String text) {
        turnedText.setText(text);
    }

    public void setOnPagerSelectedListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnBannerClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * 当前显示的是第几页(数据中的位置)
     */
    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int firstItem() {
        return looping() ? data.size() * (LOOP_ROUNDS / 2) : 0;
    }

    private int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicators.clear();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 0, 4, 0);
            indicators.add(dot);
            indicatorLayout.addView(dot);
        }
        updateIndicators(getCurrentItem());
    }

    private void updateIndicators(int selected) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == selected ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            BannerHolder<T> holder = holderFactory.createHolder();
            View view = holder.createView(getContext());
            holder.bindView(getContext(), real, data.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
