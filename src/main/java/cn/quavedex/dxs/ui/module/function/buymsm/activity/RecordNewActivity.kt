/*
 * Lists the user's purchase records page by page, with pull-to-refresh and load-more. getData asks
 * the server for the page after lastId. lastId is a cursor that a refresh resets to "0" and that
 * each non-empty page moves to its last row's id. Rows go into dataList, which the adapter was
 * given in initData, and judgeStatus then finishes the refresh layout. Failures and null data
 * share one onError path. It picks a network error, a load error or no visible error from the
 * exception type and whether rows are already listed.
 */
package cn.quavedex.dxs.ui.module.function.buymsm.activity

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import cn.quavedex.dxs.R
import cn.quavedex.dxs.annotation.BindLayout
import cn.quavedex.dxs.base.BaseBindingActivity
import cn.quavedex.dxs.databinding.ActivityRecordNewBinding
import cn.quavedex.dxs.databinding.ListFootBinding
import cn.quavedex.dxs.net.ResultObserver
import cn.quavedex.dxs.net.request.SmsListRequest
import cn.quavedex.dxs.net.response.RecordListResponse
import cn.quavedex.dxs.net.response.RecordListResponse.RecordBean
import cn.quavedex.dxs.ui.module.function.buymsm.adapter.RecordAdapter
import cn.quavedex.dxs.view.refresh.LoadMoreListener
import cn.quavedex.dxs.view.refresh.MyRefreshLayout
import cn.quavedex.dxs.view.refresh.RefreshListener
import java.net.ConnectException
import java.net.SocketTimeoutException

@BindLayout(R.layout.activity_record_new)
class RecordNewActivity : BaseBindingActivity<ActivityRecordNewBinding>() {

    var adapter: RecordAdapter? = null

    /**
     * Inflated in initView with only its no-more row visible.
     */
    private var footViewBinding: ListFootBinding? = null
    var onRefresh = false
    /**
     * Message of the Throwable passed to onError when a response has null data. It is neither a
     * timeout nor a connect failure, so it counts as a load error.
     */
    val RESPONSE_ERROR = "no_data"
    private var dataList = mutableListOf<RecordBean>()
    val httpRequest: SmsListRequest = SmsListRequest()
    /**
     * Cursor sent with each request: "0" for the first page, then the id of the last row loaded.
     */
    var lastId = "0"
    var pageNumber = 1

    override fun initData() {
        adapter = RecordAdapter(context)
        adapter?.setItems(dataList)
        bindingView.rlvRecord.adapter = adapter
    }

    override fun initView() {
        footViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.pull_list_view_foot, null, false)
        footViewBinding?.loadingLl?.visibility = View.GONE
        footViewBinding?.noMoreLl?.visibility = View.VISIBLE
        footViewBinding?.tvFootTitle?.visibility = View.GONE
        titleBar.setTitle(resources.getString(R.string.buy_record_title))
        // The first load is a refresh, so it starts from cursor "0".
        getData(true)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        exitLeftToRight()
    }

    override fun onReLoad() {
        super.onReLoad()
        // Reloading from the error view starts again at the first page.
        getData(true)
    }

    override fun onTitleBarBackClicked() {
        exitLeftToRight()
    }

    override fun setListener() {
        super.setListener()
        bindingView.srlRecord.setEnableRefresh(true)
        bindingView.srlRecord.setEnableLoadMore(true)
        bindingView.srlRecord.setOnRefreshListener(object : RefreshListener() {
            override fun onRefresh(layout: MyRefreshLayout?) {
                getData(true)
            }

        })
        bindingView.srlRecord.setOnLoadMoreListener(object : LoadMoreListener() {
            override fun onLoadMore(layout: MyRefreshLayout?) {
                // Load-more keeps lastId, so the next page follows the last shown row.
                getData(false)
            }

        })
    }

    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = "0"
            onRefresh = true
            pageNumber = 1
        }
        httpRequest.getRecordList(lastId, object : ResultObserver<RecordListResponse>() {
            override fun onError(e: Throwable) {
                // With no rows, timeouts and connection failures show a network error and others a
                // load error. With rows, a failed refresh shows nothing and a failed load-more
                // shows a network or load error.
                if (adapter?.getItems() == null || adapter?.getItems()?.isEmpty()!!) {
                    if (e is SocketTimeoutException || e is ConnectException)
                        showNetError()
                    else
                        showLoadError()
                } else {
                    if (!isRefresh) {
                        if (e is SocketTimeoutException || e is ConnectException)
                            showNetError()
                        else
                            showLoadError()
                    }
                }
                // Runs on every error path and ends whichever refresh or load-more is in progress.
                bindingView.srlRecord.finishCurrent()
            }

            override fun onResult(result: RecordListResponse, code: Int) {
                result.data?.let {
                    // An empty page shows the empty state only when no rows are listed, and the
                    // refresh layout is finished with no more pages.
                    if (it.isEmpty()) {
                        if (dataList.isEmpty()) showLoadEmpty()
                        judgeStatus(isRefresh, result)
                    } else {
                        if (isRefresh) {
                            // Old rows are cleared only once a non-empty refresh page arrives, so
                            // an empty or failed refresh keeps them.
                            dataList.clear()
                        }
                        dataList.addAll(it)
                        // The last row's id must be non-null, because it becomes the next cursor.
                        lastId = it.last().id!!
                        pageNumber++
                        adapter?.notifyDataSetChanged()
                        judgeStatus(isRefresh, result)
                        showContentView()
                    }
                } ?: onError(Throwable(RESPONSE_ERROR))

            }
        })

    }

    /**
     * Tells the layout whether a load-more or a refresh finished, whether more pages may follow
     * and whether the list is empty. A page of exactly 10 rows counts as possibly having more,
     * while 7 rows ends paging.
     */
    private fun judgeStatus(isRefresh: Boolean, result: RecordListResponse) {

        val loadMore = !isRefresh
        bindingView.srlRecord.finishWithResult(loadMore, result.data?.size == 10, adapter?.getItems()?.isEmpty()!!)
    }

    //统计
    override fun getCid(): String {
        // Returns this page's fixed statistics id.
        return "c_eco_9udc9tda"
    }
}
