/*
 * Holds a ListView and its footer binding so callers can attach or detach the footer root and
 * switch it from the loading state to the no-more state, which also hides the footer title.
 */
package cn.quavedex.dxs.util

import android.view.View
import android.widget.ListView

import cn.quavedex.dxs.databinding.ListFootBinding

class ListFooterHelper(listView: ListView, footViewBinding: ListFootBinding) {

    private var footViewBinding: ListFootBinding

    var listView = listView

    fun showNoMore() {
        footViewBinding.loadingLl.visibility = View.GONE
        footViewBinding.noMoreLl.visibility = View.VISIBLE
        footViewBinding.tvFootTitle.visibility = View.GONE
    }

    fun removeFooter() {
        listView.removeFooterView(footViewBinding.root)
    }

    fun addFooter() {
        listView.addFooterView(footViewBinding.root)
    }

    init {
        this.footViewBinding = footViewBinding
    }

}
