/*
 * Shows a help centre: it fetches grouped help issues from the server, lists them in an expandable
 * list, filters issue titles by a typed keyword, and opens a chosen issue's URL in a web view. The
 * group list from the server is kept in mIssuesListBeans, which both the expandable list's click
 * handler and the keyword search read. mDisplayMode switches between the issue-list layout and the
 * search layout, and each switch rewrites view sizes and visibility. The fetch callback relies on
 * the adapters created in initView already existing, and the bottom layout's focus stays blocked
 * until that callback runs.
 */
package cn.quavedex.dxs.activity;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.HelpCenterExpandableAdapter;
import cn.quavedex.dxs.adapter.HelpIssueAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.databinding.ActivityHelpCenterBinding;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.HelperCenterRequest;
import cn.quavedex.dxs.net.response.HelperCenterResponse;
import cn.quavedex.dxs.net.response.HelperCenterResponse.HelperCenterIssuesList;
import cn.quavedex.dxs.net.response.HelperCenterResponse.HelperCenterIssuesList.AppHelpList;
import cn.quavedex.dxs.net.response.HelperCenterResponse.HelperCenterIssuesListBean;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.ui.widget.IconCenterEditText;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.WebViewHelper;
import cn.quavedex.dxs.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_help_center)
public class HelpCenterActivity extends BaseBindingActivity<ActivityHelpCenterBinding> implements IconCenterEditText.InputChangeListener, IconCenterEditText.SearchFocusChangedListener {

    private static final String TAG = "HelpCenterActivity";
    /**
     * matchIssues skips the group with this id when searching, but the group still appears in the
     * expandable list.
     */
    private static final long HOT_ISSUE_GROUP_ID = 100000000;//热点问题 所属的总问题组的ID

    /**
     * Set only when a response has a non-empty list, so it stays null until the first such load.
     * Search and child clicks index into it.
     */
    private List<HelperCenterIssuesList> mIssuesListBeans;
    private HelpCenterExpandableAdapter mIssueListAdaper;
    private HelpIssueAdapter mResultAdaper;

    /**
     * These two values are the only modes setDispalyMode handles. The field starts in SEARCH_MODE,
     * but the first successful load calls closeLoadingView, which switches it to ISSUES_LIST_MODE.
     */
    private static final int SEARCH_MODE = 0;
    private static final int ISSUES_LIST_MODE = 1;
    private int mDisplayMode = SEARCH_MODE;

    /**
     * Sends a detail request for the given id and only logs the outcome, so no view changes on
     * success or failure. Callers pass the row id supplied by the list click, not a value read
     * from the item.
     */
    private void doReportItemBrowsed(long id) {
        LogUtil.debugConsoleOnly("doReportItemBrowsed id=" + id);
        HelperCenterRequest request = new HelperCenterRequest();
        request.fetchHelperDetail(id, new ResultObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                LogUtil.debugConsoleOnly("addHelperListBrowsedCount onError");
            }

            @Override
            public void onResult(BaseResponse response, int code) {
                LogUtil.debugConsoleOnly("addHelperListBrowsedCount onResponse responseCode=" + code);
            }
        });
    }

    /**
     * Loads the help groups. On success the list becomes the adapter data. On empty data, a null
     * list or an error, a status page is shown instead.
     */
    private void getData() {
        HelperCenterRequest request = new HelperCenterRequest();
        request.fetchHelperCenter(new ResultObserver<HelperCenterResponse>() {
            @Override
            public void onResult(HelperCenterResponse response, int code) {
                closeLoadingView();
                // Both the success and error paths restore descendant focus, undoing the block set
                // in initView so that the views inside bottomLayout can take focus once loading
                // ends.
                bindingView.bottomLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                HelperCenterIssuesListBean info = response.getData();
                // On an empty or null list, mIssuesListBeans keeps its earlier value (null on the
                // first load), so keyword search then finds nothing.
                if (info != null && info.getList() != null && info.getList().size() > 0) {
                    mIssuesListBeans = info.getList();
                    mIssueListAdaper.setGroups(mIssuesListBeans);
                    bindingView.expandableList.setAdapter(mIssueListAdaper);
                } else {
                    showLoadEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A ClientErrorException shows the server-error toast and the load-error page. Any
                // other throwable is treated as a network failure and shows the network-error
                // page.
                if (e instanceof ClientErrorException){
                    //showToast!
                    ToastUtils.showShort(HelpCenterActivity.this, "服务器错误,请稍后再试!");
                    showLoadError();
                }else {
                    ToastUtils.showShort(HelpCenterActivity.this, "网络连接失败,请检查网络状况");
                    showNetError();
                }

                bindingView.bottomLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            }
        });

    }

    private void initHeadViewListener() {
    }


    @Override
    protected String getCid() {
        return "c_104cw6oc";
    }


    @Override
    protected View[] bindOnClickListener() {
        // The base class routes clicks on these views to onViewClick.
        return new View[]{bindingView.searchEdit, bindingView.titleText};
    }

    /**
     * 处理逻辑
     */
    protected void dealLogic() {
        initHeadViewListener();
    }

    @Override
    protected void initData() {
        getData();
        setUpView();
    }

    @Override
    protected void initView() {
        dealLogic();
        titleBar.setTitle(getString(R.string.help_center));
        mIssueListAdaper = new HelpCenterExpandableAdapter(this);
        mResultAdaper = new HelpIssueAdapter(this);

        // Blocks focus inside the bottom layout while the first request is in flight. The getData
        // callbacks lift the block.
        bindingView.bottomLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);


        // A null indicator removes the default expand arrow from group rows.
        bindingView.expandableList.setGroupIndicator(null);
        bindingView.expandableList.setVerticalScrollBarEnabled(false);
        bindingView.listView.setAdapter(mResultAdaper);
        bindingView.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current items, which are the last search
                // result set, not the grouped list.
                AppHelpList item = mResultAdaper.getItems().get(position);

                String url = item.getUrl();

                WebViewHelper.openWebView(HelpCenterActivity.this.getContext(), null, url,
                        HelpCenterActivity.this.getResources().getString(R.string.help_details), "", false);

                HelpCenterActivity.this.doReportItemBrowsed(id);
            }
        });

        // Filters live while the user types. Non-empty matches fill the result list, no match
        // shows leftLayout as the empty view, and an empty keyword hides both.
        bindingView.searchEdit.addTextChangedListener(new TextWatcher() {
            // Holds the last keyword across callbacks. It is rebuilt in full on every text change.
            String keyword;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Only plain space characters are removed. For example, "pay ment" becomes
                // "payment", so the search matches titles containing "payment" and not the spaced
                // text.
                keyword = text.replaceAll(" ", "");

                // Input made only of spaces becomes an empty keyword, so it hides both the results
                // and the empty view instead of searching.
                if (!TextUtils.isEmpty(keyword)) {
                    List<HelperCenterIssuesList.AppHelpList> result = matchIssues(keyword);
                    if (result.size() > 0) {
                        bindingView.leftLayout.setVisibility(View.GONE);
                        mResultAdaper.setKeyword(keyword);
                        mResultAdaper.setIssues(result);
                        mResultAdaper.notifyDataSetChanged();
                        bindingView.listView.setVisibility(View.VISIBLE);
                    } else {
                        bindingView.leftLayout.setVisibility(View.VISIBLE);
                        bindingView.listView.setVisibility(View.GONE);
                    }
                } else {
                    bindingView.leftLayout.setVisibility(View.GONE);
                    bindingView.listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bindingView.searchEdit.setSearchFocusChangedListener(this);
    }


    private void setUpView(){
        // Returning true consumes the click, so this handler alone toggles the group, and
        // expansion is animated.
        bindingView.expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                Log.e(TAG, "********");
                if (bindingView.expandableList.isGroupExpanded(groupPosition)) {
                    bindingView.expandableList.collapseGroup(groupPosition);
                } else {
                    // 展开被选的group
                    bindingView.expandableList.expandGroup(groupPosition, true);
                }
                return true;
            }
        });

        bindingView.expandableList
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View v, int groupPosition, int childPosition,
                                                long id) {
                        Log.d(TAG, "child groupPosition=" + groupPosition +
                                " childPosition=" + childPosition +
                                " id=" + id);


                        // Group and child positions index mIssuesListBeans directly. This holds
                        // because the same list was passed to the adapter in getData.
                        HelperCenterIssuesList parentItem = mIssuesListBeans.get(groupPosition);
                        AppHelpList item = parentItem.getAppHelpList().get(childPosition);

                        String url = item.getUrl();

                        WebViewHelper.openWebView(HelpCenterActivity.this.getContext(), null, url,
                                HelpCenterActivity.this.getResources().getString(R.string.help_details), "", false);

                        doReportItemBrowsed(id);
                        return true;
                    }
                });
    }

    /**
     * Collects every issue whose title contains the keyword as a case-sensitive substring, group
     * by group, in list order. For example, "refund" matches "How to refund" but not "Refund
     * rules". The hot-issue group is skipped, so its entries never appear twice in the results. An
     * unloaded or empty group list yields an empty result.
     */
    private List<AppHelpList> matchIssues(String keyword) {
        List<AppHelpList> result = new ArrayList<>();

        if (com.sankuai.common.utils.CollectionUtils.isEmpty(mIssuesListBeans)) {
            return result;
        } else {
            for (HelperCenterIssuesList item : mIssuesListBeans){
                if (item.getId() == HOT_ISSUE_GROUP_ID) {
                    //不处理 热点问题内容
                    continue;
                }

                List<AppHelpList> list = item.getAppHelpList();
                for (int j = 0; j < list.size(); j++) {
                    String title = list.get(j).getTitle();
                    if (title.contains(keyword)) {
                        result.add(list.get(j));
                    }
                }
            }
        }

        return result;
    }

    /**
     * The cancel view clears the text, the adapter's results and the keyword, then returns to the
     * issue-list layout.
     */
    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        int id = v.getId();
        if (id == R.id.icet_search) {
        } else if (id == R.id.ll_cancel) {
            bindingView.searchEdit.setText("");
            mResultAdaper.clearItems();
            mResultAdaper.setKeyword((String)null);

            // After reset, clearing focus reports focused=false, which onSearchFocusChanged
            // ignores. The mode change that follows then moves focus to the expandable list.
            bindingView.searchEdit.reset();
            bindingView.searchEdit.clearFocus();

            setDispalyMode(ISSUES_LIST_MODE);
        }
    }

    /**
     * Applies the result of matchIssues to the result list or the empty view. Unlike the
     * TextWatcher, it searches the keyword as given, with its spaces.
     */
    private void refreshDisplayResult(String keyword) {
        List<AppHelpList> result = matchIssues(keyword);
        if (result.size() == 0) {
            hideOrShowEmptyView(true);
        } else {
            hideOrShowEmptyView(false);
            mResultAdaper.setKeyword(keyword);
            mResultAdaper.setIssues(result);
            mResultAdaper.notifyDataSetChanged();
        }
    }

    private void hideOrShowEmptyView(boolean empty) {
        if (empty) {
            bindingView.leftLayout.setVisibility(View.VISIBLE);
            bindingView.listView.setVisibility(View.GONE);
        } else {
            bindingView.listView.setVisibility(View.VISIBLE);
            bindingView.leftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty input hides both the results and the empty view. Anything else, including spaces
     * alone, is searched unchanged.
     */
    @Override
    public void onInputChanged(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            bindingView.leftLayout.setVisibility(View.GONE);
            bindingView.listView.setVisibility(View.GONE);
        } else {
            refreshDisplayResult(text.toString());
        }
    }

    /**
     * Only gaining focus while in list mode switches to search mode. Losing focus never switches
     * back; the cancel view does that.
     */
    @Override
    public void onSearchFocusChanged(boolean focused) {
        if (focused) {
            if (mDisplayMode == ISSUES_LIST_MODE) {
                setDispalyMode(SEARCH_MODE);
            }
        }
    }

    /**
     * Stores the mode, then applies its layout. Values other than the two mode constants only
     * change the field.
     */
    private void setDispalyMode(int mode) {
        mDisplayMode = mode;
        if (mDisplayMode == ISSUES_LIST_MODE) {

            LinearLayout.LayoutParams reConfigSearchEditLp = (LinearLayout.LayoutParams) bindingView.searchEdit.getLayoutParams();
            // Both modes give the search box the same 30dp height, converted to pixels for this
            // display.
            reConfigSearchEditLp.height = DensityUtils.dp2px(this, 30.0f);
            bindingView.searchEdit.setLayoutParams(reConfigSearchEditLp);

            String sampleString = this.getResources().getString(R.string.search_prompt);
            SpannableString spannableString = new SpannableString(sampleString);
            // The second argument marks the size as dip, so the hint text is drawn at 12dp
            // whatever the field's own text size.
            AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(textSize, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            bindingView.searchEdit.setHint(new SpannedString(spannableString));


            // The list is stretched to full width with no side margins and sized to its content.
            LinearLayout.LayoutParams reConfigRcvLp = (LinearLayout.LayoutParams) bindingView.expandableList.getLayoutParams();
            reConfigRcvLp.leftMargin = 0;
            reConfigRcvLp.rightMargin = 0;
            reConfigRcvLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            bindingView.expandableList.setLayoutParams(reConfigRcvLp);

            bindingView.leftLayout.setVisibility(View.GONE);
            bindingView.listView.setVisibility(View.GONE);

            bindingView.titleText.setVisibility(View.GONE);
            bindingView.expandableList.setVisibility(View.VISIBLE);

            // Moving focus to the list, together with hiding the keyboard through the search box's
            // window token, leaves search mode without a visible input method.
            bindingView.expandableList.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(bindingView.searchEdit.getWindowToken(), 0);

        } else if (mDisplayMode == SEARCH_MODE) {

            LinearLayout.LayoutParams reConfigTitleLp = (LinearLayout.LayoutParams) bindingView.titleText.getLayoutParams();
            // Gives the title view a 12dp left margin before showing it beside the search box.
            reConfigTitleLp.leftMargin = DensityUtils.dp2px(this, 12.0f);
            bindingView.titleText.setLayoutParams(reConfigTitleLp);
            bindingView.titleText.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams reConfigSearchEditLp = (LinearLayout.LayoutParams) bindingView.searchEdit.getLayoutParams();
            reConfigSearchEditLp.height = DensityUtils.dp2px(this, 30.0f);
            bindingView.searchEdit.setLayoutParams(reConfigSearchEditLp);

            LinearLayout.LayoutParams reConfiglp = (LinearLayout.LayoutParams) bindingView.searchEdit.getLayoutParams();


            // Search mode hides the grouped list and shows the result list. The empty view stays
            // hidden until a search finds nothing.
            bindingView.expandableList.setVisibility(View.GONE);
            bindingView.listView.setVisibility(View.VISIBLE);
            bindingView.leftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only on a successful response. It shows the content, dismisses the loading dialog and
     * switches to the issue-list layout.
     */
    private void closeLoadingView() {
        showContentView();
        closeLoadingDialog();
        setDispalyMode(ISSUES_LIST_MODE);
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        showLoading();
        getData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is passed to the helper after the base back handling, and the left-to-right
        // exit transition is applied last.
        AppUtils2.finishUnlessLaunchActivity((Activity) this);
        exitLeftToRight();
    }
}
