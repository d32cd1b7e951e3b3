/*
 * Shows a list of messages with pull-to-refresh and load-more, while the presenter fetches the
 * data and calls showMessageList back with each result. A refresh sends the first adapter item's
 * start time and id as its anchor, a load-more sends the last item's, and an empty list sends zero
 * for both. The listeners set the loadMore and refresh flags before calling the presenter, and
 * showMessageList reads them to end the matching indicator.
 */
package cn.quavedex.dxs.mvp.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.MessageAdapter;
import cn.quavedex.dxs.bean.MessageInfoBean;
import cn.quavedex.dxs.mvp.contract.MessageCenterContract;
import cn.quavedex.dxs.mvp.presenter.MessageCenterPresenter;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

import com.garbetra.widget.TitleBar;
import com.sankuai.common.utils.CollectionUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MessageCenterActivity extends BaseStatisticsActivity<MessageCenterPresenter> implements MessageCenterContract.View{
    private ListView mMessageListView;
    private MyRefreshLayout mMyRefreshLayout;
    private MessageAdapter adapter;
    /**
     * Set only when a load-more is sent with a non-empty list; it tells showMessageList to end the
     * load-more indicator.
     */
    private boolean loadMore = false;
    private boolean refresh = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_center_v2;
    }

    @Override
    protected MessageCenterPresenter presenterImpl() {
        return new MessageCenterPresenter(this);
    }

    @Override
    protected void initView(View contentView) {
        mMessageListView = (ListView) findViewById(R.id.lvMessageCenter);
        mMyRefreshLayout = (MyRefreshLayout) findViewById(R.id.refresh_layout);
        View errorView = findViewById(R.id.message_empty_view);
        mMessageListView.setEmptyView(errorView);
        mMyRefreshLayout.setEnableLoadMore(true);
        mMyRefreshLayout.setEnableRefresh(true);
        adapter = new MessageAdapter(this);
        mMessageListView.setAdapter(adapter);
        // The first load starts only after the adapter is attached, because showMessageList writes
        // straight into it.
        mPresenter.initData(false);
        mMyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh = true;
                if (adapter.getCount() > 0) {
                    MessageInfoBean.MessageInfo messageInfo = adapter.getItem(0);
                    // The start time is held as text and parsed here, so it must be a decimal
                    // number or parseLong throws NumberFormatException.
                    mPresenter.refreshMessage(Long.parseLong(messageInfo.getStartTime()), messageInfo.getId());
                }else{
                    // With no items there is no anchor, so zero is sent for both the time and the
                    // id.
                    mPresenter.refreshMessage(0L, 0L);
                }
            }
        });
        mMyRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (adapter.getCount() > 0) {
                    loadMore = true;
                    // The last item is the anchor for the next page; with 20 items that is index
                    // 19.
                    MessageInfoBean.MessageInfo messageInfo = adapter.getItem(adapter.getCount()-1);
                    mPresenter.loadMoreMessage(Long.parseLong(messageInfo.getStartTime()), messageInfo.getId());
                }else{
                    mPresenter.loadMoreMessage(0L, 0L);
                }
            }
        });
        initToolbar();
    }

    @Override
    protected String getCid() {
        return "c_dnonxrcy";
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        TitleBar titleBar = getTitleBar();
        titleBar.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setLeftImage(R.mipmap.back);
        titleBar.setTitle(R.string.message_center);
    }

    @Override
    public void showMessageList(boolean noMore, List<MessageInfoBean.MessageInfo> messageInfos) {
        if (loadMore) {
            mMyRefreshLayout.finishLoadMore();
        }
        if (refresh){
            mMyRefreshLayout.finishRefresh();
        }
        // An empty or null result shows the empty state and turns load-more off; a non-empty
        // result shows the list and keeps load-more on only while noMore is false.
        if(CollectionUtils.isEmpty(messageInfos)) {
            setStateEmpty();
            mMyRefreshLayout.setEnableLoadMore(false);
        }else if(noMore){
            setStateNormal();
            mMyRefreshLayout.setEnableLoadMore(false);
        }else{
            setStateNormal();
            mMyRefreshLayout.setEnableLoadMore(true);
        }
        // When the adapter ends up empty, the ListView falls back to the empty view set in
        // initView.
        adapter.setItems(messageInfos);
        adapter.notifyDataSetChanged();
    }
}
