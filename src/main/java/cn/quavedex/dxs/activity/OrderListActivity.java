/*
 * Shows the user's orders as a paged list fetched ten at a time through OrderBillRequest, with
 * load-more at the foot and pull-down refresh turned off. initView wires the adapter, the footer
 * hint and the load-more listener. initData and onReLoad fetch page 0 and replace the list, while
 * each load-more fetches the next page and appends to it. mDataList is the list handed to the
 * adapter, and it is also what checkDataSize counts and what item clicks index, so results must
 * land in it for the empty view and the detail page to match what is shown.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.OrderAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.databinding.ActivityOrderListBinding;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.OrderBillRequest;
import cn.quavedex.dxs.net.response.OrderResponse;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;
import cn.quavedex.dxs.view.refresh.RefreshFooterView;
import cn.quavedex.dxs.view.refresh.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_order_list)
public class OrderListActivity extends BaseBindingActivity<ActivityOrderListBinding> {
    /**
     * Handed to OrderAdapter through setItems in initListView, and cleared on a fresh load so that
     * a reload replaces the rows instead of adding to them.
     */
    private List<OrderResponse.OrderResponseWrapper.OrderRepsonseBean> mDataList = new ArrayList<>();
    private OrderAdapter mOrderAdapter;
    /**
     * The last count recorded by checkDataSize.
     */
    private int currentLoadedSize = 0;

    @Override
    protected String getCid() {
        return "c_7dz4n68s";
    }

    @Override
    protected int getHelpId() {
        return ServerCenterHelper.FROM_ORDER_PAGE;
    }

    /**
     * Switches between the empty view and the list by the current item count. It runs after every
     * successful response, whether or not that response carried a list.
     */
    private void checkDataSize() {
         currentLoadedSize = mDataList.size();
        if (currentLoadedSize == 0) {
            bindingView.emptyView.setVisibility(View.VISIBLE);
            bindingView.listView.setVisibility(View.GONE);
        } else {
            bindingView.emptyView.setVisibility(View.GONE);
            bindingView.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Page 0 with isLoadMore false, so the response replaces whatever the list held.
        getOrderList(0, 10, false);
    }

    /**
     * page is used exactly as the caller computed it. isLoadMore decides whether the result
     * replaces or extends mDataList, and it also tells the refresh layout which action just ended.
     */
    private void getOrderList(final int page, final int pageSize, final boolean isLoadMore) {
        new OrderBillRequest().fetchOrders(page, pageSize, new ResultObserver<OrderResponse>() {

            @Override
            public void onError(Throwable e) {
                // Stops the loading dialog and the footer spinner before choosing which error
                // page, if any, to show.
                resetRefreshLayoutState();
                if (e instanceof ClientErrorException) {
                    showLoadError();
                } else if (!NetworkUtils2.isNetworkAvailable(getContext()) || mDataList.size() == 0) {
                    showNetError();
                }
            }

            @Override
            public void onResult(OrderResponse result, int returnCode) {
                boolean hasMore = false;
                OrderResponse.OrderResponseWrapper data = result.getData();
                if (data != null && data.getList() != null) {
                    if (!isLoadMore) {//重新加载数据
                        mDataList.clear();
                    }
                    mOrderAdapter.addItems(data.getList());
                    int dataSize = data.getList().size();
                    // Only a full page sets hasMore: 10 of 10 sets it, while 7 of 10 leaves it
                    // false and the footer can show the no-more hint.
                    if (dataSize == pageSize) {
                        hasMore = true;
                    }
                    checkDataSize();
                } else {
                    checkDataSize();
                }
                showContentView();
                // Passes whether this was a load-more, whether more may follow, and whether the
                // adapter is empty, so the layout can end the matching action.
                bindingView.refreshLayout.finishWithResult(isLoadMore, hasMore, mOrderAdapter.isEmpty());
            }

        });
    }

    private void gotoOrderDetail(int position) {

        // position comes straight from the list click, so this relies on the list rows matching
        // the order of mDataList.
        OrderResponse.OrderResponseWrapper.OrderRepsonseBean orderRepsonseBean = mDataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("content", orderRepsonseBean.getContent());

        bundle.putInt("count", orderRepsonseBean.getCount());
        bundle.putString("payAmount", orderRepsonseBean.getPayAmount());
        bundle.putLong("payTime", orderRepsonseBean.getPayTime());
        bundle.putInt("payMethod", orderRepsonseBean.getPayMethod());
        bundle.putString("orderNo", orderRepsonseBean.getOrderNo());

        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The detail screen gets the fields as a Bundle under the "item" extra, not the bean
        // itself.
        intent.putExtra("item", bundle);
        startActivity(intent);
    }

    private void initFootHintText() {
        // The cast assumes the layout's footer is a RefreshFooterView.
        RefreshFooterView footer = (RefreshFooterView) bindingView.refreshLayout.getRefreshFooter();
        footer.setNoMoreHintText(getString(R.string.no_more_order));
    }

    @Override
    protected void initView() {
        initTitleBar();
        initListView();
        initFootHintText();
        setRefreshListener();
    }

    private void initListView() {
        mOrderAdapter = new OrderAdapter(this);
        mOrderAdapter.setItems(mDataList);
        bindingView.listView.setAdapter(mOrderAdapter);
        bindingView.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoOrderDetail(position);
            }
        });
    }

    private void setRefreshListener() {
        bindingView.refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(MyRefreshLayout pullLayout) {
                // Integer division gives the next zero-based page: with 20 items loaded, 20 / 10 =
                // 2. The 10 here must match the page size used in getData, or pages would overlap
                // or skip.
                int page = mDataList.size() / 10;
                getOrderList(page, 10, true);
            }
        });
        // Only load-more stays active; fresh loads come from initData and onReLoad.
        bindingView.refreshLayout.setEnableRefresh(false); // 禁止下拉刷新
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(R.string.my_order_title));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        // Shows the loading page, then refetches page 0, which clears and refills the list.
        showLoading();
        getData();
    }

    private void initTestData() {
        mDataList.add(new OrderResponse.OrderResponseWrapper.OrderRepsonseBean(0, 101, "短信50条", 1, "100.00", System.currentTimeMillis(), 0, "201804150001"));
        mDataList.add(new OrderResponse.OrderResponseWrapper.OrderRepsonseBean(1, 101, "食安培训", 1, "500.00", System.currentTimeMillis() - 4 * 60 * 60 * 1000, 1, "2018041501001"));
    }

    private void resetRefreshLayoutState() {
        // Called first on every error path, so neither the dialog nor the footer stays stuck in
        // progress.
        closeLoadingDialog();
        bindingView.refreshLayout.finishCurrent();
    }
}
