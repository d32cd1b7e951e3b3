/*
 * Lists help issues found by a search, with one item_help_issue binding per row showing each
 * issue's title.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.ItemHelpIssueBinding;
import cn.quavedex.dxs.net.response.HelperCenterResponse;

import java.util.List;

/// 搜索问题列表
public class HelpIssueAdapter extends BaseBindingAdapter<HelperCenterResponse.HelperCenterIssuesList.AppHelpList, ItemHelpIssueBinding> {

    private List<HelperCenterResponse.HelperCenterIssuesList.AppHelpList> issues;

    private Context context;

    public HelpIssueAdapter(Context context) {
        this.context = context;
    }

    public void setIssues(List<HelperCenterResponse.HelperCenterIssuesList.AppHelpList> issues) {

        // The same list is kept here and given to the base adapter, so both see any later change
        // to it. No refresh is triggered, so the caller must notify the view.
        this.issues = issues;
        setItems(issues);
    }


    @Override
    public long getItemId(int position) {
        // Row ids are the issues' own ids, read from the base list, instead of positions.
        return getItems().get(position).getId();
    }

    @Override
    public ItemHelpIssueBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_help_issue, parent, false);
    }

    @Override
    public void bindItem(ItemHelpIssueBinding binding, int position, HelperCenterResponse.HelperCenterIssuesList.AppHelpList data) {
        binding.issueText.setText(data.getTitle());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
