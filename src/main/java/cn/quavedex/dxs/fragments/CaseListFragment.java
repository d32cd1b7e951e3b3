/*
 * Fragment showing a paged list of articles of one source type, with pull-to-refresh, load-more
 * and, for type 3, a looping banner header. initView reads the type and builds the adapter over
 * hotcaseList, and initListeners and initData depend on that adapter already existing. Every load
 * goes through loadPage, which sends the lastSort cursor, then clears the list on refresh, appends
 * the new page and moves the cursor to the last article's sort value. updateLoadState then closes
 * the refresh layout and redraws the list. Tapping an article opens it in a web view along with
 * share data built from the article.
 */
package cn.quavedex.dxs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.BannerViewHolder;
import cn.quavedex.dxs.adapter.HotcaseCountAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingFragment;
import cn.quavedex.dxs.bean.ServiceBean;
import cn.quavedex.dxs.bean.ShareBean;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.databinding.CaseFragmentBinding;
import cn.quavedex.dxs.databinding.ItemServiceListBinding;
import cn.quavedex.dxs.minterface.OnPagerSelectedListener;
import cn.quavedex.dxs.net.request.ServiceRequest;
import cn.quavedex.dxs.net.response.ServiceResponse;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.WebViewHelper;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.BannerJumper;
import cn.quavedex.dxs.view.convenientbanner.ConvenientBanner;
import cn.quavedex.dxs.view.convenientbanner.holder.BannerHolderFactory;
import cn.quavedex.dxs.view.convenientbanner.listener.OnBannerClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_case)
public class CaseListFragment extends BaseBindingFragment<CaseFragmentBinding> {

    private HotcaseCountAdapter hotcaseAdapter;
    private List<ServiceBean.Hotcase> hotcaseList;

    /**
     * Defaults to 3 when no "type" argument is given; type 3 is the only one for which banners are
     * read from the response.
     */
    private int sourceType = 3;//文章类型
    private ServiceRequest serviceRequest = new ServiceRequest();
    /**
     * Paging cursor: "0" asks for the first page, and after each non-empty page it holds the sort
     * value of that page's last article.
     */
    private String lastSort = "0";
    /**
     * Stays true until the first non-empty page arrives; until then a null response keeps the
     * loading view showing.
     */
    private boolean isFirstLoad = true;
    private ConvenientBanner bannerView;
    /**
     * The banner view is handed this exact list, so updateBanners changes its contents in place
     * and never swaps in a new list.
     */
    private List<ServiceBean.Banner> bannerList = new ArrayList<>();

    private void initBanner() {

        // Makes the method run only once per list view, so repeated banner updates never stack
        // extra headers.
        if (binding.listView.getHeaderViewsCount() > 0)
            return;

        bannerView = new ConvenientBanner<>(getContext());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(228.0F));
        bannerView.setLayoutParams(lp);
        bannerView.setCanLoop(true);

        bannerView.setPages(new BannerHolderFactory<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createHolder() {
                        return new BannerViewHolder();
                    }
                }, bannerList)
                .setPageIndicator(new int[]{R.mipmap.indicator_unchecked, R.mipmap.indicator_checked},
                        DensityUtils.dp2px(DxsApplication.getInstance(), 5.0F))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // This later call overrides the ALIGN_PARENT_RIGHT set in the chain above, so the
        // indicator ends up centered.
        bannerView.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        bannerView.setPageTurnedTextVisibility(View.GONE);
        // Looping is decided only on this first call: with 1 banner it is off, with 2 or more it
        // is on, and later updates skip this step.
        if (bannerList.size() == 1){
            bannerView.setCanLoop(false);
        }else {
            bannerView.setCanLoop(true);
        }

        bannerView.setOnPagerSelectedListener(new OnPagerSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a position that is out of range after bannerList has been
                // replaced by a shorter list.
                if (position < bannerList.size())
                    bannerView.setPageTurnedText(bannerList.get(position).getTitle());
            }
        });
        bannerView.setOnItemClickListener(new OnBannerClickListener() {
            @Override
            public void onItemClick(int i) {
                if (i < bannerList.size()) {
                    PageStats.logModelClick(getPageName(), "c_4vjiyunw", "b_x23obah9");
                    BannerJumper.openServiceBanner(getContext(), bannerList.get(i));
                }
            }
        });
        binding.listView.addHeaderView(bannerView);

    }

    @Override
    protected void initData() {
        // Shows the loading view, attaches the adapter created in initView, then fetches the first
        // page.
        showLoading();
        binding.listView.setAdapter(hotcaseAdapter);
        loadPage(true, sourceType);
    }

    @Override
    protected void onRefresh() {
        // Reloads from the first page, which resets the paging cursor.
        super.onRefresh();
        loadPage(true, sourceType);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(true, sourceType);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPage(false, sourceType);
            }
        });
        // Builds share data from the tapped article and opens its URL in a web view for a result;
        // onActivityResult only passes the result on to super.
        hotcaseAdapter.setOnItemClickListener(new HotcaseCountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ItemServiceListBinding hotcaseItemBinding, ServiceBean.Hotcase item, int position) {
                //添加分享信息进行跳转
                ShareBean shareBean = new ShareBean.Builder(item.getId())
                        .setShareTitle(item.getTitle()).setShareDescription(item.getIntroduction()).setShareUrl(item.getUrl())
                        .setShareType("1")
                        .setShareImg("http://static.example/v1/bucket/ic_logo_large.png")
                        .setImageType("0").build();
                WebViewHelper.openWebViewForResult(CaseListFragment.this, item.getId(), item.getUrl(), "文章详情", Confield.REQUEST_CODE_PAY, shareBean);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        // The argument wins over the field; newInstance sets both, so the type survives when the
        // system recreates the fragment with its saved arguments.
        if (getArguments() != null) {
            sourceType = getArguments().getInt("type", sourceType);
        }
        hotcaseList = new ArrayList<>();
        hotcaseAdapter = new HotcaseCountAdapter(getContext());
        hotcaseAdapter.setItems(hotcaseList);
    }

    /**
     * Ends only the indicator that matches the request kind: the refresh indicator for a refresh,
     * the load-more indicator otherwise.
     */
    private void finishRefresh(boolean pullToRefresh) {
        if (pullToRefresh) {
            binding.refreshLayout.finishRefresh();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
    }

    public static Fragment newInstance(int type) {
        CaseListFragment fragment = new CaseListFragment();
        fragment.sourceType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the list contents in place and rebinds the pages if the view exists; the initBanner
     * call adds the header the first time and returns right away after that.
     */
    private void updateBanners(List<ServiceBean.Banner> banners) {
        bannerList.clear();
        bannerList.addAll(banners);
        if (bannerView != null) {
            bannerView.setPages(new BannerHolderFactory<BannerViewHolder>() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }
            }, bannerList);
        }
        initBanner();
    }

    private void loadPage(final boolean refresh, final int type) {
        // A refresh starts from cursor "0"; load-more sends the cursor left by the previous page.
        // The type goes out as a string, e.g. 3 becomes "3".
        if (refresh) {
            lastSort = "0";
        }
        serviceRequest.observeServiceList(lastSort, "" + type, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ServiceResponse response) {
                        // A null response leaves the list as it is, stops the indicator, and keeps
                        // the loading view showing if nothing has loaded yet.
                        if (response == null || response.data == null) {
                            if (isFirstLoad) {
                                showLoading();
                            }
                            finishRefresh(refresh);
                            return;
                        }
                        // Drops the result if the fragment is no longer attached.
                        if (getContext() == null) return;
                        // The list is cleared only after data has arrived, so a failed refresh
                        // keeps the old items on screen.
                        if (refresh){
                            hotcaseList.clear();
                        }
                        List<ServiceBean.Hotcase> list = response.data.getArticles();
                        // An empty banner list leaves the banners shown before in place.
                        if (type == 3 && response.data.getBanner().size() > 0) {
                            updateBanners(response.data.getBanner());
                        }
                        // Stays false for an empty page, which ends load-more. Example: 10
                        // articles, the last with sort "57", and hasmorehotcase 1 set lastSort to
                        // "57" and hasMore to true.
                        boolean hasMore = false;
                        if (!list.isEmpty()) {
                            hotcaseList.addAll(list);
                            lastSort = list.get(list.size() - 1).getSort();
                            hasMore = response.data.getHasmorehotcase() == 1;
                            showContentView();
                            isFirstLoad = false;
                        } else {
                            // An empty refresh leaves the list cleared, so the loading view is
                            // shown in place of an empty list.
                            if (refresh) {
                                showLoading();
                            }
                        }
                        updateLoadState(!refresh, hasMore, hotcaseAdapter);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the indicator. A refresh that left the list empty shows the
                        // network error view when offline and the loading view otherwise, and the
                        // toast shows the server's message for ClientErrorException and a generic
                        // failure text for anything else.
                        if (getContext() == null) return;
                        finishRefresh(refresh);
                        if (refresh && hotcaseList.size() == 0) {
                            if (!NetworkUtils2.isNetworkConnected(getContext())) {
                                showNetError();
                            } else {
                                showLoading();
                            }
                        }
                        if (e instanceof ClientErrorException) {
                            ToastUtils.showShort(e.getMessage());
                        } else {
                            ToastUtils.showShort(getString(R.string.network_fail));
                        }

                    }
                });
    }

    /**
     * Tells the refresh layout whether this was load-more, whether more pages exist and whether
     * the adapter is empty, then redraws the list with the new items.
     */
    private void updateLoadState(boolean isFromLoadMore, boolean hasMore, BaseAdapter adapter) {
        binding.refreshLayout.finishWithResult(isFromLoadMore, hasMore, adapter.getCount() == 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }
}
