/*
 * Shows a diagnosis screen for one shop: three score pages in a ViewPager, each drawn by its own
 * SesameCreditView, above a plan list and a grid of recommended articles. initView inflates the
 * error/retry overlay and calls dealLogic, which loads the title arrays, builds the pages and
 * starts getDiagnosisInfo(1). A successful response fills diagnosisInfo, the three per-page score
 * arrays and scroe, then applies tab 1 and fetches articles by tags built from scroe. Tab numbers
 * 1–3 match pager indexes 0–2. setTabViewStyle is where tab clicks and pager swipes meet: it
 * records currentPosition, restyles the tabs, refreshes the plan list and range bar, and switches
 * the grid to that tab's articles.
 */
package cn.quavedex.dxs.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.PlanAdapter;
import cn.quavedex.dxs.adapter.RecommendAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BasePageAdapter;
import cn.quavedex.dxs.bean.DiagnosisInfoBean;
import cn.quavedex.dxs.bean.DiagnosisResult;
import cn.quavedex.dxs.bean.DiagnosisReventListBean;
import cn.quavedex.dxs.bean.ReverseList;
import cn.quavedex.dxs.bean.ShareBean;
import cn.quavedex.dxs.databinding.ListViewLoadErrorBinding;
import cn.quavedex.dxs.databinding.DiagnosisActivityBinding;
import cn.quavedex.dxs.dialog.DiagnosisDialog;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.DiagnosisRequest;
import cn.quavedex.dxs.net.response.DiagnosisResponse;
import cn.quavedex.dxs.net.response.DiagnosisReventListResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.WebViewHelper;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.view.SesameCreditView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@BindLayout(R.layout.activity_diagnosis)
public class DiagnosisActivity extends BaseBindingActivity<DiagnosisActivityBinding> {
    private String TAG = DiagnosisActivity.class.getName();
    private DiagnosisDialog dialog;
    private SesameCreditView sesameCreditView1, sesameCreditView2, sesameCreditView3;
    /**
     * Replaced by the response list on each load and empty until then; the pager listeners and
     * setTabViewStyle check isEmpty to skip all work before data arrives.
     */
    private List<DiagnosisInfoBean> diagnosisInfo = new ArrayList<>();
    /**
     * Per-page score values from getDiagnosisInfo(0), (1) and (2). They stay null until a load
     * succeeds, and setTabViewStyle returns early while the matching array is null.
     */
    private double[] manageInfo = null;
    private double[] profitabilityInfo = null;
    private double[] managementInfo = null;
    private List<View> pagerList = new ArrayList<>();
    /**
     * The one list handed to RecommendAdapter. setCurrentReventListData refills it in place, and
     * grid clicks index into it by position.
     */
    private List<DiagnosisReventListBean.DiagnosisReventBean> adapterData = new ArrayList<>();
    /**
     * Item labels for pages 1–3; the item listeners index these with the same position they use
     * for the score arrays.
     */
    String[] title1s = null;
    String[] title2s = null;
    String[] title3s = null;
    private DiagnosisRequest request = new DiagnosisRequest();

    /**
     * 1-based tab number (1–3), not a pager index. It decides which tab list
     * setCurrentReventListData copies into the grid; the default of 1 shows tab 1's articles.
     */
    private int currentPosition = 1;
    /**
     * One row per page, each holding that page's five scores from saveScore; getTags reads row i
     * for page i.
     */
    private double[][] scroe = new double[3][];

    /**
     * The three tab layouts whose clicks reach onViewClick.
     */
    @Override
    protected View[] bindOnClickListener() {
        return new View[]{
                bindingView.headerLayout,
                bindingView.footerLayout,
                bindingView.contentLayout};
    }

    /**
     * Left empty; resources are read in loadTitleArrays, reached from initView via dealLogic.
     */
    @Override
    protected void initData() {
    }

    /**
     * loadTitleArrays must run before initPages, which passes the title arrays to the views.
     */
    protected void dealLogic() {
        // The title arrays must be loaded before initPages hands them to the views and the item
        // listeners.
        loadTitleArrays();
        initPages();
    }

    private void loadTitleArrays() {
        title1s = getResources().getStringArray(R.array.title1);
        title2s = getResources().getStringArray(R.array.title2);
        title3s = getResources().getStringArray(R.array.title3);
    }

    private DiagnosisResult result;
    private PlanAdapter planAdapter;
    private RecommendAdapter adapter;

    private void initPages() {
        titleBar.setTitle(getResources().getString(R.string.diagnosis));
        // Each page inflates the layout separately so it gets its own SesameCreditView. They are
        // added in order, so pager index 0, 1 and 2 map to layout1, layout2 and layout3.
        View layout1 = getLayoutInflater().inflate(R.layout.viewpager_layout, null);
        sesameCreditView1 = (SesameCreditView) layout1.findViewById(R.id.view_sesamecredit);
        View layout2 = getLayoutInflater().inflate(R.layout.viewpager_layout, null);
        sesameCreditView2 = (SesameCreditView) layout2.findViewById(R.id.view_sesamecredit);
        View layout3 = getLayoutInflater().inflate(R.layout.viewpager_layout, null);
        sesameCreditView3 = (SesameCreditView) layout3.findViewById(R.id.view_sesamecredit);
        pagerList.add(layout1);
        pagerList.add(layout2);
        pagerList.add(layout3);

        bindingView.viewPager.setAdapter(new BasePageAdapter(pagerList));
        // Icon order must follow the order of strings in the matching title array, because both
        // are passed together to the same view.
        sesameCreditView1.setLabelsAndIcons(title1s, new int[]{R.mipmap.monthly_plateau_effect, R.mipmap.month_user, R.mipmap.table_turnover_rate, R.mipmap.sales_trend, R.mipmap.red_line_index});
        sesameCreditView2.setLabelsAndIcons(title2s, new int[]{R.mipmap.average_net_interest_rate, R.mipmap.red_line_index, R.mipmap.each_daily_sales_contribution, R.mipmap.sales_trend, R.mipmap.average_gross_profit_rate});
        sesameCreditView3.setLabelsAndIcons(title3s, new int[]{R.mipmap.gross_profit_per_month, R.mipmap.month_user, R.mipmap.attendance_rate, R.mipmap.value_added_rates, R.mipmap.month_people});

        // A one-element array so the anonymous listener can update it. It starts at -1, so the
        // first settle never counts as the same page.
        final int[] oldPosition = new int[]{-1};
        bindingView.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stops the parent from taking over horizontal drags while the pager is moving.
                bindingView.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                // Zero offset means the pager rests exactly on a page. The index is mapped to a
                // tab number, so resting on index 1 calls setTabViewStyle(2). Tab styling
                // therefore follows swipes as well as clicks.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    if (position == 0) {
                        setTabViewStyle(1);
                    } else if (position == 1) {
                        setTabViewStyle(2);
                    } else if (position == 2) {
                        setTabViewStyle(3);
                    }
                }
                LogUtil.error("onPageScrolled ： " + position + "  - " + positionOffset + " - " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the current item. The SETTLING check compares against it so the score
                // animation does not replay when the pager settles on the page already recorded.
                oldPosition[0] = bindingView.viewPager.getCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (diagnosisInfo.isEmpty()) {
                    return;
                }
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // This local is the pager index 0–2, not the 1-based field of the same name.
                    int currentPosition = bindingView.viewPager.getCurrentItem();
                    LogUtil.error("currentPosition >> " + currentPosition + "  oldPosition >> " + oldPosition[0]);
                    if (currentPosition == oldPosition[0]) {
                        return;
                    }
                    // Replays the composite-score animation of the page being settled on. After a
                    // load, only page 0 animates at first; the other pages animate here when
                    // reached.
                    if (currentPosition == 0) {
                        DiagnosisInfoBean diagnosisInfoBean1 = diagnosisInfo.get(0);
                        if (diagnosisInfoBean1 == null) return;
                        sesameCreditView1.setSrcoeAnimation(diagnosisInfoBean1.getCompositeScore());
                    } else if (currentPosition == 1) {
                        DiagnosisInfoBean diagnosisInfoBean2 = diagnosisInfo.get(1);
                        if (diagnosisInfoBean2 == null) return;
                        sesameCreditView2.setSrcoeAnimation(diagnosisInfoBean2.getCompositeScore());
                    } else if (currentPosition == 2) {
                        DiagnosisInfoBean diagnosisInfoBean3 = diagnosisInfo.get(2);
                        if (diagnosisInfoBean3 == null) return;
                        sesameCreditView3.setSrcoeAnimation(diagnosisInfoBean3.getCompositeScore());
                    }
                }
            }
        });
        // result builds the lowest-score plan lists for setTabViewStyle; dialog shows the detail
        // of a tapped score item.
        result = new DiagnosisResult(this);
        dialog = new DiagnosisDialog(this);
        //方案
        planAdapter = new PlanAdapter(this, null);
        bindingView.listView.setAdapter(planAdapter);

        adapter = new RecommendAdapter(this, null);
        bindingView.gridView.setAdapter(adapter);
        bindingView.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid is backed by adapterData, so the click position indexes it directly.
                DiagnosisReventListBean.DiagnosisReventBean bean = adapterData.get(position);
                // The share data comes from the article's id, title, introduction and url. The
                // click opens the url in a web view with sharing, then logs a model click carrying
                // the article id.
                ShareBean shareBean = new ShareBean.Builder(bean.getId())
                        .setShareTitle(bean.getTitle()).
                                setShareDescription(bean.getIntroduction())
                        .setShareImg("http://images.example/ic_logo_large.png").setImageType("0").setShareUrl(bean.getUrl()).build();
                WebViewHelper.openWebViewWithShare(DiagnosisActivity.this, bean.getId(), bean.getUrl(), "文章详情", shareBean);
                HashMap<String, Object> map = new HashMap<>();
                map.put("articleId", shareBean.id);
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_f3r2zzcn_mv", map);
            }
        });

        // The range bar is display-only here; setTabViewStyle sets its value to the composite
        // score.
        bindingView.rangeSeekBar.setEnabled(false);
        // Shop id 1 is fixed here and again in onReLoad.
        getDiagnosisInfo(1);
    }

    /**
     * Shows loading, then stops with a network error if the device is offline. Otherwise fetches
     * the scores and, on success, fills the pages and selects tab 1, which triggers the article
     * fetch.
     */
    public void getDiagnosisInfo(int shopId) {

        showLoading();
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            showNetError();
            return;
        }
        request.fetchDiagnosis(shopId, new ResultObserver<DiagnosisResponse>() {
            @Override
            public void onResult(DiagnosisResponse diagnosisResponse, int statusCode) {
                if (diagnosisResponse != null) {
                    LogUtil.error("diagnosisResponse : " + diagnosisResponse.toString());
                    diagnosisInfo = diagnosisResponse.getData();
                    // An empty or missing list shows a load error. The steps below read items 0, 1
                    // and 2, so a response is expected to carry three entries.
                    if (diagnosisInfo == null || diagnosisInfo.size() <= 0) {
                        showLoadError();
                        LogUtil.error("data is null ");
                        return;
                    }
                    showContentView();
                    // Resets the article overlay to its retry state until the articles arrive.
                    binding.errorLayout.setVisibility(View.GONE);
                    binding.retryLayout.setVisibility(View.VISIBLE);
                    // saveScore must run before getReventListData, because getTags reads scroe.
                    saveScore(diagnosisResponse);
                    manageInfo = diagnosisResponse.getDiagnosisInfo(0);
                    profitabilityInfo = diagnosisResponse.getDiagnosisInfo(1);
                    managementInfo = diagnosisResponse.getDiagnosisInfo(2);

                    DiagnosisInfoBean diagnosisInfoBean1 = diagnosisInfo.get(0);
                    sesameCreditView1.setData(manageInfo, diagnosisInfoBean1.getExcel(), diagnosisInfoBean1.getDate());
                    // Only page 0 is animated now; pages 1 and 2 animate when the pager settles on
                    // them.
                    sesameCreditView1.setSrcoeAnimation(diagnosisInfoBean1.getCompositeScore());

                    DiagnosisInfoBean diagnosisInfoBean2 = diagnosisInfo.get(1);
                    sesameCreditView2.setData(profitabilityInfo, diagnosisInfoBean2.getExcel(), diagnosisInfoBean2.getDate());

                    DiagnosisInfoBean diagnosisInfoBean3 = diagnosisInfo.get(2);
                    sesameCreditView3.setData(managementInfo, diagnosisInfoBean3.getExcel(), diagnosisInfoBean3.getDate());

                    // A limit of 3 keeps all three pages alive, so views filled here keep their
                    // data while off screen.
                    bindingView.viewPager.setOffscreenPageLimit(3);
                    bindingView.viewPager.setCurrentItem(0);
                    // Applies tab 1 now that the data and score arrays are set. Before this point
                    // setTabViewStyle returns early.
                    setTabViewStyle(1);
                    getReventListData();
                } else {
                    LogUtil.error("diagnosisResponse is null ");
                    showNetError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Timeouts and refused connections show the network error view; onReLoad then
                // reruns this method. Every other failure shows the load error.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    showNetError();
                } else {
                    showLoadError();
                }
            }
        });

    }

    /**
     * Joins three tag strings, one per page, with commas. Each string comes from the page index
     * and that page's five scores in scroe.
     */
    private String getTags() {
        return DiagnosisReventListBean.DiagnosisReventBean.getTagIdsByScore(0, scroe[0]) + "," +
                DiagnosisReventListBean.DiagnosisReventBean.getTagIdsByScore(1, scroe[1]) + "," +
                DiagnosisReventListBean.DiagnosisReventBean.getTagIdsByScore(2, scroe[2]);
    }

    /**
     * Row i gets item i's five scores in order score1 to score5, so item 0 fills scroe[0]. Nothing
     * changes if the response has no data.
     */
    private void saveScore(DiagnosisResponse diagnosisResponse) {
        if (diagnosisResponse != null && diagnosisResponse.getData() != null && !diagnosisResponse.getData().isEmpty()) {
            List<DiagnosisInfoBean> data = diagnosisResponse.getData();
            for (int i = 0; i < data.size(); i++) {
                scroe[i] = new double[]{data.get(i).getScore1(), data.get(i).getScore2(), data.get(i).getScore3(), data.get(i).getScore4(), data.get(i).getScore5()};
            }
        }
    }

    /**
     * Article lists for tabs 1–3, replaced whole by each successful article response. On an error
     * or null response they keep their previous contents, which start out empty.
     */
    private List<DiagnosisReventListBean.DiagnosisReventBean> tab1AdapterData = new ArrayList<>();
    private List<DiagnosisReventListBean.DiagnosisReventBean> tab2AdapterData = new ArrayList<>();
    private List<DiagnosisReventListBean.DiagnosisReventBean> tab3AdapterData = new ArrayList<>();
    /**
     * The error/retry overlay inflated in initView and set as the grid's empty view.
     */
    private ListViewLoadErrorBinding binding;


    /**
     * Both callbacks end in setCurrentReventListData, so the grid always leaves its retry state,
     * even when the request fails.
     */
    private void getReventListData() {
        request.fetchDiagnosisEventList(getTags(), new ResultObserver<DiagnosisReventListResponse>() {
            @Override
            public void onResult(DiagnosisReventListResponse diagnosisReventListResponse, int statusCode) {
                if (diagnosisReventListResponse != null && diagnosisReventListResponse.data != null) {
                    tab1AdapterData = diagnosisReventListResponse.data.getPage0();
                    tab2AdapterData = diagnosisReventListResponse.data.getPage1();
                    tab3AdapterData = diagnosisReventListResponse.data.getPage2();
                }
                setCurrentReventListData();
            }

            @Override
            public void onError(Throwable throwable) {
                setCurrentReventListData();
            }
        });
    }

    /**
     * Copies the active tab's list into adapterData and refreshes the grid. For example,
     * currentPosition 2 copies tab2AdapterData. An empty result shows the error overlay, whose
     * click retries the fetch; the retry overlay is hidden in every case.
     */
    private void setCurrentReventListData() {
        adapterData.clear();
        // The adapter is given adapterData itself, which is then refilled and announced by
        // notifyDataSetChanged below.
        adapter.setData(adapterData);
        if (currentPosition == 1) {
            adapterData.addAll(tab1AdapterData);
        } else if (currentPosition == 2) {
            adapterData.addAll(tab2AdapterData);
        } else if (currentPosition == 3) {
            adapterData.addAll(tab3AdapterData);
        }
        adapter.notifyDataSetChanged();
        if (adapterData.isEmpty()) {
            binding.errorLayout.setVisibility(View.VISIBLE);
        }
        binding.retryLayout.setVisibility(View.GONE);
        bindingView.gridView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets currentPosition first, so the tab is recorded even if the method returns early. Each
     * case highlights the chosen layout, recolors the texts, builds the plan list from that page's
     * scores and installs the item listener on that page's view.
     */
    private void setTabViewStyle(int position) {
        currentPosition = position;

        if (binding != null) {
            binding.errorLayout.setVisibility(View.GONE);
            binding.retryLayout.setVisibility(View.VISIBLE);
        }
        if (diagnosisInfo.isEmpty()) {
            return;
        }
        List list = new ArrayList<>();
        DiagnosisInfoBean diagnosisInfoBean = null;
        switch (position) {
            case 1:
                bindingView.headerLayout.setBackgroundResource(R.drawable.selected_back);
                bindingView.footerLayout.setBackgroundResource(R.drawable.diagnosis_plan_back);
                bindingView.contentLayout.setBackgroundResource(R.drawable.diagnosis_plan_back);
                bindingView.titleText.setTextColor(Color.WHITE);
                bindingView.valueText.setTextColor(getResources().getColor(R.color.color_385af8));
                bindingView.timeText.setTextColor(getResources().getColor(R.color.color_385af8));
                diagnosisInfoBean = diagnosisInfo.get(0);
                // Returns before the plan list, range bar and grid are touched if the scores are
                // not loaded.
                if (manageInfo == null) return;
                list = result.getMinSocreAndPlan(position, title1s, manageInfo, diagnosisInfoBean.getMsgData());

                // Reinstalled each time tab 1 is applied. A tap logs the item's click and opens
                // the dialog with page 1, the item index, its title and its score.
                sesameCreditView1.setOnItemSelectListener(new SesameCreditView.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        if (manageInfo == null) {
                            return;
                        }
                        //统计
                        String cid = "";
                        // Item indexes 0–4 map to analytics ids; any other index leaves cid empty
                        // and skips logging.
                        switch (position) {
                            case 0:
                                cid = "b_eco_v42c3dwx_mc";
                                break;
                            case 1:
                                cid = "b_eco_hukg78ab_mc";
                                break;
                            case 2:
                                cid = "b_eco_gafz3qrz_mc";
                                break;
                            case 3:
                                cid = "b_eco_z61uft23_mc";
                                break;
                            case 4:
                                cid = "b_eco_m50xft8v_mc";
                                break;
                        }
                        if (!TextUtils.isEmpty(cid)) {
                            PageStats.logModelClick(getPageInfo(), getCid(), cid);
                        }

                        // The title and score are read with the same item index, so title1s and
                        // manageInfo must keep the same item order.
                        dialog.updateContent(1, position, title1s[position], manageInfo[position]);
                        dialog.show();
                    }
                });
                break;
            case 2:
                bindingView.footerLayout.setBackgroundResource(R.drawable.selected_back);
                bindingView.headerLayout.setBackgroundResource(R.drawable.diagnosis_plan_back);
                bindingView.contentLayout.setBackgroundResource(R.drawable.diagnosis_plan_back);
                bindingView.valueText.setTextColor(Color.WHITE);
                bindingView.titleText.setTextColor(getResources().getColor(R.color.color_385af8));
                bindingView.timeText.setTextColor(getResources().getColor(R.color.color_385af8));

                diagnosisInfoBean = diagnosisInfo.get(1);
                if (profitabilityInfo == null) return;
                //获得最低分和方案信息
                list = result.getMinSocreAndPlan(position, title2s, profitabilityInfo, diagnosisInfoBean.getMsgData());

                sesameCreditView2.setOnItemSelectListener(new SesameCreditView.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        String cid = "";
                        switch (position) {
                            case 0:
                                cid = "b_eco_s2gdso6q_mc";
                                break;
                            case 1:
                                cid = "b_eco_m50xft8v_mc";
                                break;
                            case 2:
                                cid = "b_eco_h0hqds08_mc";
                                break;
                            case 3:
                                cid = "b_eco_z61uft23_mc";
                                break;
                            case 4:
                                cid = "b_eco_tkvibbzt_mc";
                                break;
                        }

                        if (!TextUtils.isEmpty(cid)) {
                            PageStats.logModelClick(getPageInfo(), getCid(), cid);
                        }

                        // Page 2 passes its own title and score arrays by the same item index.
                        dialog.updateContent(2, position, title2s[position], profitabilityInfo[position]);
                        dialog.show();
                    }
                });
                break;
            case 3:

                bindingView.contentLayout.setBackgroundResource(R.drawable.selected_back);
                bindingView.footerLayout.setBackgroundResource(R.drawable.diagnosis_plan_back);
                bindingView.headerLayout.setBackgroundResource(R.drawable.diagnosis_plan_back);

                bindingView.timeText.setTextColor(Color.WHITE);
                bindingView.valueText.setTextColor(getResources().getColor(R.color.color_385af8));
                bindingView.titleText.setTextColor(getResources().getColor(R.color.color_385af8));
                diagnosisInfoBean = diagnosisInfo.get(2);
                if (managementInfo == null) return;
                //获得最低分和方案信息
                list = result.getMinSocreAndPlan(position, title3s, managementInfo, diagnosisInfoBean.getMsgData());

                sesameCreditView3.setOnItemSelectListener(new SesameCreditView.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        String cid = "";
                        switch (position) {
                            case 0:
                                cid = "b_eco_ik2p6sr7_mc";
                                break;
                            case 1:
                                cid = "b_eco_hukg78ab_mc";
                                break;
                            case 2:
                                cid = "b_eco_j41z2osj_mc";
                                break;
                            case 3:
                                cid = "b_eco_ub9lrkc6_mc";
                                break;
                            case 4:
                                cid = "b_eco_r1bpjome_mc";
                                break;
                        }

                        if (!TextUtils.isEmpty(cid)) {
                            PageStats.logModelClick(getPageInfo(), getCid(), cid);
                        }

                        // Page 3 passes its own title and score arrays by the same item index.
                        dialog.updateContent(3, position, title3s[position], managementInfo[position]);
                        dialog.show();
                    }
                });
                break;
        }
        // The plans are sorted with the ReverseList comparator before display. An empty list
        // leaves the adapter showing its previous plans.
        if (list.size() > 0 && list != null) {
            Collections.sort(list, new ReverseList());
            planAdapter.setData(list);
            planAdapter.notifyDataSetChanged();
        }

        // Shows the selected page's composite score on the range bar.
        bindingView.rangeSeekBar.setValue((float) diagnosisInfoBean.getCompositeScore());
        // Switches the grid to the chosen tab's articles, which were already fetched or are still
        // empty.
        setCurrentReventListData();
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // Each tab moves the pager and also calls setTabViewStyle directly, then logs the click
        // with an id unique to that tab.
        switch (view.getId()) {
            case R.id.ll_manage:
                bindingView.viewPager.setCurrentItem(0);
                setTabViewStyle(1);
                //统计
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_jge7crin_mc");
                break;
            case R.id.ll_profitability:
                bindingView.viewPager.setCurrentItem(1);
                setTabViewStyle(2);
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_qqcufses_mc");
                break;
            case R.id.ll_management:
                bindingView.viewPager.setCurrentItem(2);
                setTabViewStyle(3);
                PageStats.logModelClick(getPageInfo(), getCid(), "b_eco_hfl5jgj7_mc");
                break;
        }
    }

    @Override
    protected void initView() {
        // Inflated before dealLogic, so binding exists before the response callbacks and
        // setTabViewStyle use it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.list_view_load_error, null, false);
        dealLogic();
        // Retries only the article fetch, using the scores already saved in scroe.
        binding.errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.retryLayout.setVisibility(View.VISIBLE);
                binding.errorLayout.setVisibility(View.GONE);
                getReventListData();
            }
        });
        binding.retryLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
        // The overlay shows while the grid has no items.
        bindingView.gridView.setEmptyView(binding.getRoot());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishUnlessLaunchActivity runs and the left-to-right
        // exit transition plays.
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the score dialog to closeDialogs when the activity is destroyed.
        closeDialogs(dialog);
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        // Reruns the whole load for shop 1, scores first and then articles.
        getDiagnosisInfo(1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Any Throwable from the superclass save is caught and ignored, so saving state never ends
        // the activity.
        try {
            super.onSaveInstanceState(outState, outPersistentState);
        } catch (Throwable throwable) {
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // Restoring state likewise catches and ignores any Throwable from the superclass.
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Throwable throwable) {
        }
    }

    @Override
    protected int getHelpId() {
        return ServerCenterHelper.FROM_DIAGNOSIS_PAGE;
    }

    @Override
    protected String getCid() {
        return "c_eco_jcfuy4bl";
    }
}
