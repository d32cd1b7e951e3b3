/*
 * Lists the user's invoice purchase orders one page at a time and opens the detail screen for a
 * tapped order. afterAll and the retry action request with a lastId of 0. Load-more sends the id
 * of the last item shown as a cursor. The presenter answers through showBuyInvoiceRecordList or
 * showNetError. Each full page of PAGE_SIZE items turns load-more on and advances currentPage, and
 * a short page turns load-more off.
 */
package cn.quavedex.dxs.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.OrderBean;
import cn.quavedex.dxs.mvp.adapter.BuyInvoiceRecordListAdapter;
import cn.quavedex.dxs.mvp.contract.BuyInvoiceRecordContract;
import cn.quavedex.dxs.mvp.presenter.BuInvoiceRecordListPresenter;
import cn.quavedex.dxs.view.CommonLoadingView;
import cn.quavedex.dxs.view.ToastUtils;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

import com.garbetra.widget.TitleBar;
import com.sankuai.common.utils.CollectionUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BuyInvoiceRecordActivity extends BaseStatisticsActivity<BuyInvoiceRecordContract.Presenter>
        implements BuyInvoiceRecordContract.View {

    private RecyclerView mRecyclerView;
    private CommonLoadingView emptyView;
    private MyRefreshLayout mMyRefreshLayout;
    private BuyInvoiceRecordListAdapter mBuyInvoiceRecordListAdapter;
    private View invoiceRecordItemArea;

    //每页数据数量
    private int PAGE_SIZE = 20;
    /**
     * Counts the full pages received. It starts at 0, only ever increases, and is sent with every
     * request, including retries.
     */
    private int currentPage = 0;


    @Override
    protected BuInvoiceRecordListPresenter presenterImpl() {
        return new BuInvoiceRecordListPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buy_invoice_record;
    }

    @Override
    protected void initView(View view) {
        invoiceRecordItemArea = findViewById(R.id.invoice_record_item_area);
        mRecyclerView = (RecyclerView) findViewById(R.id.invoice_record_list);
        mMyRefreshLayout = (MyRefreshLayout) findViewById(R.id.buy_invoice_record);
        emptyView = (CommonLoadingView) findViewById(R.id.emptyView);
        emptyView.setStatue(CommonLoadingView.STATUS_GONE);

        // The adapter starts with an empty list. A tap starts the detail screen with that order
        // under the key the detail screen reads.
        mBuyInvoiceRecordListAdapter = new BuyInvoiceRecordListAdapter(new ArrayList<>(),
                new BuyInvoiceRecordListAdapter.OrderItemClickListener() {
                    @Override
                    public void onItemClick(OrderBean orderBean) {
                        startActivity(
                                new Intent(getContext(), BuyInvoiceDetailActivity.class)
                                        .putExtra("BuyInvoiceRecordDetail", orderBean)
                        );
                    }
                });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBuyInvoiceRecordListAdapter);

        // Pull-to-refresh is never enabled here. Load-more starts off and is turned on only by a
        // full page in showBuyInvoiceRecordList.
        mMyRefreshLayout.setEnableLoadMore(false);
        mMyRefreshLayout.setEnableRefresh(false);
        mMyRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mBuyInvoiceRecordListAdapter.getItemCount() > 0) {
                    // The last item's id is the cursor. For example, after one full page whose
                    // last id is 57, this requests (57, 20, 1).
                    OrderBean lastGroup = mBuyInvoiceRecordListAdapter.getItem(mBuyInvoiceRecordListAdapter.getItemCount() - 1);
                    int lastId = lastGroup.getId();
                    mPresenter.getBuyInvoiceRecordList(lastId, PAGE_SIZE, currentPage);
                } else {
                    // With nothing loaded there is no cursor, so load-more is switched off instead
                    // of sending a request.
                    mMyRefreshLayout.setEnableLoadMore(false);
                }
            }
        });

        emptyView.setRefrechListener(new CommonLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A lastId of 0 makes the reply count as a first page, so the list is replaced,
                // not appended.
                mPresenter.getBuyInvoiceRecordList(0, PAGE_SIZE, currentPage);
            }
        });

        initToolbar();
        logMV("b_eco_meucn0gg_mc");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The close is logged after the back handling runs. The toolbar's back arrow also comes
        // through here.
        logMC("b_eco_wxqplcca_mv");
    }


    @Override
    protected void afterAll(Bundle savedInstanceState) {
        super.afterAll(savedInstanceState);
        mPresenter.getBuyInvoiceRecordList(0, PAGE_SIZE, currentPage);
    }

    private void initToolbar() {
        TitleBar titleBar = getTitleBar();
        titleBar.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyInvoiceRecordActivity.this.onBackPressed();
            }
        });
        titleBar.setLeftImage(R.mipmap.back);
        titleBar.setTitle(R.string.buy_invoice_record_title);
    }

    @Override
    public void showNetError() {
        mMyRefreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showNoNetwork();
    }

    @Override
    public void showBuyInvoiceRecordList(int lastId, List<OrderBean> list) {
        // An empty first page shows the empty view in its empty state instead of the list.
        if (lastId == 0 && CollectionUtils.isEmpty(list)) {
            invoiceRecordItemArea.setVisibility(View.GONE);
            mMyRefreshLayout.setVisibility(View.GONE);
            // finishLoadMore is also called on this branch to end any load-more indicator still
            // running.
            mMyRefreshLayout.finishLoadMore();
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showEmpty();
        } else {
            invoiceRecordItemArea.setVisibility(View.VISIBLE);
            mMyRefreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            mMyRefreshLayout.finishLoadMore();

            // A reply shorter than PAGE_SIZE is the last page. With 20 items, load-more is enabled
            // and currentPage goes up by one. With 7 items, load-more is disabled, and the no-more
            // toast is shown only when this was not a first-page request.
            if (CollectionUtils.isEmpty(list) || list.size() < PAGE_SIZE) {
                mMyRefreshLayout.setEnableLoadMore(false);
                if (lastId != 0) {
                    ToastUtils.showShort("没有更多数据了");
                }
            } else {
                mMyRefreshLayout.setEnableLoadMore(true);
                currentPage += 1;
            }

            // A lastId of 0 means a first-page reply, which replaces the list. A later page is
            // appended only when it is non-empty.
            if (lastId == 0) {
                //刷新
                mBuyInvoiceRecordListAdapter.replaceData(list);
            } else {
                //加载更多
                if (!CollectionUtils.isEmpty(list)) mBuyInvoiceRecordListAdapter.addData(list);
            }
        }
    }

    @Override
    protected String getCid() {
        // This non-empty page id turns on the click and view logging inherited from the base
        // class.
        return "c_eco_wrjhyrsp";
    }
}
