/*
 * Shows the message list by reading pages from the local store held by MessageInfoManager and
 * topping it up from the server. initData shows the first local page and, unless opened from Dart,
 * fetches from the network. Each network reply is written to the store and the page is then read
 * back from it, so the store is what the view ends up showing. messageInfoList gathers the pages:
 * load-more results are appended, or replace it when fromDart is set, and refresh results are
 * prepended.
 */
package cn.quavedex.dxs.mvp.presenter;

import android.util.Pair;

import cn.quavedex.dxs.bean.MessageInfoBean;
import cn.quavedex.dxs.mvp.contract.MessageCenterContract;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.util.MessageInfoManager;

import com.garbetra.container.mvp.BasePresenter;
import com.sankuai.common.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.View> implements
        MessageCenterContract.Presenter {

    /**
     * Used for both the network request and the local queries; a page shorter than this means no
     * more data.
     */
    private final int PAGE_SIZE = 10;

    private List<MessageInfoBean.MessageInfo> messageInfoList = new ArrayList<>();

    boolean fromDart;   // 是否来自 Dart 页面

    public MessageCenterPresenter(MessageCenterContract.View view) {
        super(view);
    }

    /**
     * Stores any received messages first, then reads the page back from the store and returns
     * whether no more data remains.
     */
    private boolean dealMessage(long msgId, boolean fromLoadMore, ArrayList<MessageInfoBean.MessageInfo> list) {
        if (!CollectionUtils.isEmpty(list)) {
            MessageInfoManager.getInstance().add(list);
        }
        return loadMessageFromDatabase(msgId, fromLoadMore);
    }

    /**
     * @param fromLoadMore 是否从上拉刷新过来的
     */
    private boolean loadMessageFromDatabase(long msgId, boolean fromLoadMore) {
        // 本地没有数据时，上拉加载视为没有更多数据
        boolean noMoreData = fromLoadMore;
        List<MessageInfoBean.MessageInfo> list = MessageInfoManager.getInstance().queryByPage(PAGE_SIZE, msgId, fromLoadMore);
        if (!CollectionUtils.isEmpty(list)) {
            if (fromLoadMore) {
                if (fromDart) {
                    messageInfoList = list;
                } else {
                    messageInfoList.addAll(list);
                }

                // e.g. 7 rows give true; exactly 10 rows give false even if nothing follows.
                noMoreData = list.size() < PAGE_SIZE;
            } else {
                // A refresh never changes noMoreData, so it always reports false.
                messageInfoList.addAll(0, list);
            }
        }

        return noMoreData;
    }

    private void loadMessageFromNet(long msgId, long msgPushId, boolean fromUpPullRefresh) {
        // The last argument is 1 for load-more and 0 for refresh; fromUpPullRefresh reaches
        // dealMessage as fromLoadMore.
        ApiManager.getApiService().getAppMessageList(msgId, PAGE_SIZE, msgPushId, fromUpPullRefresh ? 1 : 0)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    boolean isRequestOk = true;
                    boolean noMoreData = false;
                    // A reply with status false or null data leaves noMoreData false and touches
                    // neither the store nor the list.
                    if (response.status) {
                        if (response.data != null) {
                            // 处理数据
                            ArrayList<MessageInfoBean.MessageInfo> list = response.data.getList();
                            noMoreData = dealMessage(msgId, fromUpPullRefresh, list);
                        }
                    }
                    return Observable.just(new Pair<>(isRequestOk, noMoreData));
                }, e -> {
                    // 处理数据
                    boolean isRequestOk = true;
                    // A network error still reads the local store with isRequestOk true, so the
                    // view gets whatever pages exist locally.
                    boolean noMoreData = dealMessage(msgId, fromUpPullRefresh, new ArrayList<>());
                    return Observable.just(new Pair<>(isRequestOk, noMoreData));
                }, () -> Observable.just(new Pair<>(false, true)))
                .subscribeOn(Schedulers.io())
                .subscribe(pair -> {
                    // The completion pair (false, true) fails this check, so only reply and error
                    // pairs reach the view.
                    if (pair.first) { // 请求成功
                        mView.showMessageList(pair.second, messageInfoList);
                    }
                }, e -> mView.setUIStateToErr());
    }

    @Override
    public void initData(boolean fromDart) {
        this.fromDart = fromDart;
        List<MessageInfoBean.MessageInfo> list = MessageInfoManager.getInstance().queryByPage(PAGE_SIZE, 0, false);
        // e.g. 4 local rows give true and 10 give false; this first page is shown but not added to
        // messageInfoList.
        boolean noMoreData = CollectionUtils.isEmpty(list) || list.size() < PAGE_SIZE ? true : false;
        mView.showMessageList(noMoreData, list);
        if (!fromDart) {
            loadMoreMessage(0, 0);
        }
    }

    @Override
    public void loadMoreMessage(long msgId, long msgPushId) {
        loadMessageFromNet(msgId, msgPushId, true);
    }

    @Override
    public void refreshMessage(long msgId, long msgPushId) {
        loadMessageFromNet(msgId, msgPushId, false);
    }
}
