/*
 * Shows a hotel's revenue targets in a list and lets the user set a new target. initView calls
 * getData, which fills the adapter from OperateTargetRequest, or with three demo entries when
 * there is no hotel id ("" or "0") or the response has no targets. initDisplayMode then picks a
 * mode from mLastTargetSet. An empty value means show mode: the list is locked, the notice banner
 * is shown, and the target input dialog opens. Confirming that dialog goes through
 * handleTargetSet, which submits the value and calls getData again. Sharing builds report beans
 * from the first two list entries and opens ActivityOperateReport.
 */
package cn.quavedex.dxs.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.OperateTargetAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.operate.OperateShareReportBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.ActivityOperateObjectBinding;
import cn.quavedex.dxs.databinding.HeaderOperateObjectBinding;
import cn.quavedex.dxs.dialog.OperateNoticeDialog;
import cn.quavedex.dxs.dialog.TargetInputDialog;
import cn.quavedex.dxs.eventbean.OperateMessageEvent;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.OperateTargetRequest;
import cn.quavedex.dxs.net.response.OperateTargetResponse;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.cache.prefs.PosDataStore;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Describe: 运营目标 Activity
 */
@BindLayout(R.layout.activity_operate_object)
public class ActivityOperateObject extends BaseBindingActivity<ActivityOperateObjectBinding>
        implements OperateNoticeDialog.OnOperateListener {

    private HeaderOperateObjectBinding header;

    /**
     * 当前界面显示mode
     */
    private static final int DISPLAY_MODE_NORMAL = 0;
    /**
     * Used while no target is set. Items cannot take focus, taps and the share button only show a
     * notice toast, and the notify banner is visible.
     */
    private static final int DISPLAY_MODE_SHOW = 1;
    /**
     * Starts at 0 (normal). Only initDisplayMode and handleTargetSet change it, and dispatchUIMode
     * and doShareOperateReport read it.
     */
    private int mDisplayMode;

    private static final int TARGET_SET = 100;

    /**
     * 集合Adapter
     */
    private OperateTargetAdapter mAdapter;

    /**
     * 最后一次设定的目标值
     */
    private String mLastTargetSet = "";

    /**
     * 网络数据集合
     */
    private List<OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean> mDataList =
            new ArrayList<>();

    /**
     * 是否初始化完毕
     */
    private boolean mIsInitialized;

    @Override
    protected int getHelpId() {
        return ServerCenterHelper.FROM_OPERATION_PAGE;
    }

    @Override
    protected String getCid() {
        return "c_eco_do1wef5m";
    }

    @Override
    protected View[] bindOnClickListener() {
        // Only the share report view is listed for click binding; onViewClick handles it under its
        // tv_share_report id.
        return new View[]{
                bindingView.tvShareReport
        };
    }

    @Override
    protected void initData() {
        // mDataList is still empty here; getData or initTestData fills it later.
        mAdapter = new OperateTargetAdapter(this);
        mAdapter.setItems(mDataList);
    }

    @Override
    protected void initView() {
        // initListView needs mAdapter from initData, and getData runs last because its results
        // update the list and the notify banner.
        initTitlbar();
        initListView();
        initNotifyView();
        getData();
    }

    private void initTitlbar() {
        titleBar.setTitle(getString(R.string.operate_object_title));
        titleBar.setRightText(getString(R.string.operate_object_settings));
    }

    private void initListView() {
        bindingView.lvOperate.setAdapter(mAdapter);
    }

    private void initNotifyView() {
        // The string is 18 characters long. Characters 0 to 12 are shown in orange, and the last
        // six (the bracketed "set target" text) become a blue, non-underlined link that opens the
        // target input dialog.
        SpannableString spannableString = new SpannableString("当前数据为演示版，请前往「设定目标」");
        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(235, 145, 60)), 0, 12,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                doOperateSet();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.rgb(85, 122, 255));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 12, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would do nothing.
        bindingView.tvNotify.setMovementMethod(LinkMovementMethod.getInstance());
        bindingView.tvNotify.setText(spannableString);
    }


    /**
     * 获取运营目标数据
     */
    private void getData() {
        String hotelId = LoginSession.getHotelId(getContext());
        // With no usable hotel id no request is made, and the page runs on demo data. Unlike the
        // fallback in onResult, this path does not call notifyDataSetChanged.
        if (TextUtils.isEmpty(hotelId) || "0".equals(hotelId)) {
            initTestData();
            mAdapter.setItems(mDataList);
            initDisplayMode();

            mIsInitialized = true;
            closeLoadingDialog();
            showContentView();
            return;
        }

        OperateTargetRequest request = new OperateTargetRequest();
        request.fetchOperateTarget(Long.valueOf(hotelId), new ResultObserver<OperateTargetResponse>() {
            @Override
            public void onResult(OperateTargetResponse response, int code) {
                OperateTargetResponse.OperateTargetResponseWrapper data = response.getData();
                // If the response has no data or no target list, demo data is loaded.
                // mLastTargetSet is left as it was, so when it is still empty the input dialog
                // opens.
                if (data == null || data.getRevenueTarget() == null) {
                    initTestData();
                    mAdapter.setItems(mDataList);
                    mAdapter.notifyDataSetChanged();
                    initDisplayMode();
                } else {
                    // Reads entries 0 and 2, so the server list must hold at least three entries.
                    // Entry 0's current target is kept so the input dialog opens prefilled with
                    // it.
                    mLastTargetSet = data.getRevenueTarget().get(0).getCurrent().getRevenueTarget();

                    mAdapter.clearItems();

                    mAdapter.addItems(data.getRevenueTarget());
                    // 通过事件总线发送当前目标率
                    sendBusMesseage(data.getRevenueTarget().get(2).getCurrent().getTargetRate());

                    initDisplayMode();
                }

                mIsInitialized = true;
                closeLoadingDialog();
                showContentView();
            }

            @Override
            public void onError(Throwable e) {
                // A ClientErrorException shows the load error view. Other errors show the network
                // error view only when the device is offline or mDataList is empty; otherwise the
                // current content stays on screen.
                mIsInitialized = false;
                closeLoadingDialog();
                if (e instanceof ClientErrorException) {
                    showLoadError();
                } else if (!NetworkUtils2.isNetworkAvailable(getContext())
                        || mDataList.size() == 0) {
                    showNetError();
                }
            }
        });
    }

    private void sendBusMesseage(int targetRate) {
        // The rate is sent as whole-number text with a percent sign; for example, 97 is posted as
        // "97%".
        OperateMessageEvent messageEvent = new OperateMessageEvent(String.valueOf(targetRate) + "%");
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
    }

    private void initDisplayMode() {
        // An empty mLastTargetSet means no target has been set yet. Otherwise entry 0's time and
        // target time are compared to decide whether to show the monthly notice.
        if (TextUtils.isEmpty(mLastTargetSet)) {
            mDisplayMode = DISPLAY_MODE_SHOW;
            showSetTargetDialog();
        } else {
            mDisplayMode = DISPLAY_MODE_NORMAL;
            showSetDialogIfNeed(mDataList.get(0).getCurrent().getTime(), mDataList.get(0).getCurrent().getTargetTime());
        }

        // 根据mDisplayMode设置显示模式
        dispatchUIMode();
    }

    private void dispatchUIMode() {
        if (DISPLAY_MODE_SHOW == mDisplayMode) {
            bindingView.lvOperate.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            bindingView.notify.setVisibility(View.VISIBLE);
        } else {
            bindingView.lvOperate.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            bindingView.notify.setVisibility(View.GONE);
        }

        // The listener is replaced on each call and acts only in show mode, so taps on items in
        // normal mode do nothing here.
        bindingView.lvOperate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (DISPLAY_MODE_SHOW == mDisplayMode) {
                    showNoticeToast();
                }
            }
        });
    }

    /**
     * Shows OperateNoticeDialog when the current time and the target time fall in different
     * yyyy-MM months, and only if this month's flag for this hotel is not yet set. The flag is
     * written right after showing, so the dialog appears at most once per month per hotel.
     */
    private void showSetDialogIfNeed(long currentTime, long targetTime) {
        String currentMothName = getMonthName(currentTime);
        String latestDateMonthName = getMonthName(targetTime);
        String key = getMothNotifyShowKey(currentMothName);
        if (!currentMothName.equals(latestDateMonthName)
                && !PosDataStore.getBooleanPref(key)) {
            OperateNoticeDialog dialog = new OperateNoticeDialog(getContext());
            dialog.setOnOperateListener(this);
            dialog.show();
            PosDataStore.setBooleanValue(key, true);
        }
    }

    private String getMothNotifyShowKey(String currentMothName) {
        // Builds the key from the month text, the hotel id and a fixed suffix, so every hotel
        // keeps its own flag for each month.
        return currentMothName + "_" + LoginSession.getHotelId(getContext()) + "_OPERATE_TARGET_SET";
    }

    private void showSetTargetDialog() {
        doOperateSet();
    }

    private void showNoticeToast() {
        ToastUtils.showShort(getString(R.string.operate_show_notify));
    }

    // -------------- 分享报告相关 --------------- //

    private void doShareOperateReport() {
        // Sharing is allowed only in normal mode; in show mode the notice toast is shown instead.
        if (mDisplayMode == DISPLAY_MODE_NORMAL) {
            PageStats.logModelClick(PageStats.pageKey(this), getCid(), "b_eco_6phqdvuf_mc");

            Intent intent = new Intent(this, ActivityOperateReport.class);
            mDataList.get(0);
            OperateShareReportBean[] beans = generateReportBeans(mDataList);
            ArrayList<OperateShareReportBean> list = new ArrayList<>();
            Collections.addAll(list, beans);
            intent.putParcelableArrayListExtra("report_beans", list);
            // 打开运营报告预览界面
            startActivity(intent);
        } else {
            showNoticeToast();
        }
    }

    private OperateShareReportBean[] generateReportBeans(List<OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean> list) {
        // Builds exactly two beans from list entries 0 and 1. It takes names from index i of both
        // string arrays, so the list and both arrays need at least two items. The report index
        // becomes "01" and "02".
        OperateShareReportBean[] beans = new OperateShareReportBean[2];
        String[] reportNames = getResources().getStringArray(R.array.operate_report_name);
        String[] nameLeves = getResources().getStringArray(R.array.object_name);
        for (int i = 0; i < beans.length; i++) {
            OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean bean = list.get(i);
            beans[i] = new OperateShareReportBean.Builder()
                    .setReportIndex("0" + String.valueOf(i + 1))
                    .setReportName(reportNames[i])
                    .setTimeLevel(nameLeves[i])
                    .setTarget(bean.getCurrent().getRevenueTarget())
                    .setRate(String.valueOf(bean.getCurrent().getTargetRate()))
                    .setShouldFinished(list.get(i).getCurrent().getShouldRecieve())
                    .setFinished(bean.getCurrent().getRecieveTotal())
                    .setDifference(bean.getCurrent().getDiffValue())
                    .setAverage(list.get(i).getCurrent().getDayShouldRecieve())
                    .setTime(bean.getCurrent().getTime())
                    .build();
        }
        return beans;
    }
    // --------------以上为分享报告相关 -----------------//

    private void doOperateSet() {
        // The dialog opens prefilled with the last target. Confirming passes the entered text to
        // handleTargetSet, and cancelling leaves everything unchanged.
        TargetInputDialog dialog = new TargetInputDialog(ActivityOperateObject.this, mLastTargetSet,
                new TargetInputDialog.OnTargetConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        handleTargetSet(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.show();
    }

    private void handleTargetSet(String result) {
        // Normal mode is set before anything else so that dispatchUIMode in onResult unlocks the
        // list. getData then sets the mode again from the fresh data.
        mDisplayMode = DISPLAY_MODE_NORMAL;
        String hotelId = LoginSession.getHotelId(getContext());
        // Without a hotel id nothing is submitted. mLastTargetSet stays empty, so initDisplayMode
        // goes back to show mode and opens the input dialog again.
        if (TextUtils.isEmpty(hotelId) || "0".equals(hotelId)) {
            initTestData();
            mAdapter.setItems(mDataList);
            initDisplayMode();

            mIsInitialized = true;
            closeLoadingDialog();
            showContentView();
            return;
        }
        showLoadingDialog();
        OperateTargetRequest request = new OperateTargetRequest();
        // The entered text is parsed with Double.valueOf, which throws NumberFormatException if it
        // is not a number.
        request.submitOperateTarget(Long.valueOf(hotelId), Double.valueOf(result), new ResultObserver<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response, int code) {
                dispatchUIMode();
                getData();
            }

            @Override
            public void onError(Throwable e) {
                // Submit errors are handled like fetch errors, except that the network error view
                // depends only on connectivity.
                mIsInitialized = false;
                closeLoadingDialog();
                if (e instanceof ClientErrorException) {
                    showLoadError();
                } else if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                    showNetError();
                }
            }
        });
    }

    @Override
    protected void onTitleBarSettingClicked(TextView rightTv) {
        super.onTitleBarSettingClicked(rightTv);
        // Settings clicks are ignored until a load completes, because mIsInitialized is true only
        // after getData or the demo path finish.
        if (mIsInitialized) {
            PageStats.logModelClick(PageStats.pageKey(this), getCid(), "b_eco_b1h8acra_mc");
            doOperateSet();
        }
    }

    /**
     * 初始化测试数据
     */
    private void initTestData() {
        // The demo entries are added in the order month, week, day, which the index 0 and index 2
        // reads rely on. Each call replaces mDataList with these three entries.
        mDataList.clear();
        // Demo data never sets mLastTargetSet, so on its own it keeps the page in show mode.
        mDataList.add(new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean(
                new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean.CurrentData(
                        "480000.00",
                        "14400.00",
                        97,
                        "465600.00",
                        "8000",
                        "1000",
                        500L,
                        140L,
                        "4.7",
                        "month",
                        1900000L,
                        "190",
                        "890",
                        1527228702000L),
                new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean.BeforeData(
                        "10000",
                        "3000",
                        100L,
                        90L,
                        "4.5"
                ),
                new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean.CompareData(
                        "9000",
                        "90",
                        89L,
                        94L,
                        "3.9"
                ),
                false,
                true
        ));
        mDataList.add(new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean(
                new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean.CurrentData(
                        "120000.00",
                        "1200.00",
                        90,
                        "118800.00",
                        "800",
                        "1000",
                        500L,
                        140L,
                        "4.7",
                        "week",
                        1900000L,
                        "800",
                        "8000",
                        1527228702000L),
                new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean.BeforeData(
                        "10000",
                        "3000",
                        100L,
                        90L,
                        "4.5"
                ),
                new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean.CompareData(
                        "9000",
                        "90",
                        89L,
                        94L,
                        "3.9"
                ),
                false,
                true
        ));
        mDataList.add(new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean(
                new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean.CurrentData(
                        "17142.85",
                        "1114.28",
                        35,
                        "11142.85",
                        "8000",
                        "1000",
                        500L,
                        140L,
                        "4.7",
                        "day",
                        1900000L,
                        "700",
                        "7000",
                        1527228702000L),
                new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean.BeforeData(
                        "10000",
                        "3000",
                        100L,
                        90L,
                        "4.5"
                ),
                new OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean.CompareData(
                        "9000",
                        "90",
                        89L,
                        94L,
                        "3.9"
                ),
                false,
                true
        ));
    }

    private void setMothShowFlag(long currentTime) {
        // This key is the bare month text, without the hotel id used in getMothNotifyShowKey.
        String currentMothName = getMonthName(currentTime);
        PosDataStore.setBooleanValue(currentMothName, true);
    }

    private void setMothShowFlag(String key, boolean show) {
        PosDataStore.setBooleanValue(key, show);
    }

    private boolean isShowOfThisMonth(String key) {
        return PosDataStore.getBooleanPref(key);
    }

    private String getMonthName(long currentMills) {
        // The month text uses the device's default time zone, so a time near a month boundary can
        // fall in different months on different devices.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(currentMills);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            // lv_operate does not appear in bindOnClickListener, so this case runs only if that
            // view's clicks reach onViewClick some other way.
            case R.id.lv_operate:
                showNoticeToast();
                break;
            case R.id.tv_share_report:
                doShareOperateReport();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        // A reload shows the loading state first, and getData clears it on both success and error.
        showLoading();
        getData();
    }

    /**
     * 计算日均值
     */
    private String calculateAerage(List<OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean> resultList) {
        double difference = Double.valueOf(resultList.get(0).getCurrent().getDiffValue());
        double result = 0.00d;
        // This is written as !(difference >= 0) so a negative or NaN difference is spread over the
        // days left. Zero or a positive difference gives "0.0". For example, on day 25 of a 31-day
        // month there are 6 days left, so -600 becomes -100.0. On the last day the divisor is 1.
        if (!(difference >= 0)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(resultList.get(0).getCurrent().getTime());
            int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int daysLeft = maxDayOfMonth - calendar.get(Calendar.DAY_OF_MONTH);
            result = difference / (daysLeft == 0 ? 1 : daysLeft);
        }
        return String.valueOf(result);
    }

    /**
     * 计算应完成值
     */
    private String calculateShouldFinished(List<OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean> resultList) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Takes characters 8 to 10 of yyyy-MM-dd, which is the day of the month, and multiplies
        // entry 2's revenue target by it. For example, on day 25 with target "17142.85" it returns
        // "428571.25".
        String day = format.format(resultList.get(0).getCurrent().getTime()).substring(8, 10);
        int dayOfMonth = Integer.valueOf(day);
        double week = Double.valueOf(resultList.get(2).getCurrent().getRevenueTarget());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(week * dayOfMonth);
    }

    private String formatDifference(double difference) {
        return String.valueOf(difference);
    }

    private String removeDecimal(double number) {
        // Cuts the text at the first '.' without rounding, so 1234.56 becomes "1234".
        // String.valueOf on a double never returns empty text, so the null branch is not reached.
        String num = String.valueOf(number);
        if (TextUtils.isEmpty(num)) {
            return null;
        }
        int index = num.indexOf('.');
        if (index != -1) {
            num = num.substring(0, index);
        }
        return num;
    }

    private String getLastMonthName(String thursMonth) {
        // Returns the previous month as two digits and wraps January to December: "01" gives "12"
        // and "05" gives "04". Non-numeric input throws NumberFormatException.
        int month = Integer.valueOf(thursMonth);
        month = (month == 1 ? 12 : (month - 1));
        if (month < 10) {
            return "0" + String.valueOf(month);
        }
        return String.valueOf(month);
    }

    public static int getDayOfMonth() {
        // Returns the number of days in the current month from a calendar built for Locale.CHINA,
        // for example 30 or 31.
        Calendar aCalendar = Calendar.getInstance(Locale.CHINA);
        int day = aCalendar.getActualMaximum(Calendar.DATE);
        return day;
    }

    public static int getDaysByYearMonth(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at 0, so the 1-based month is reduced by one.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // Rolling the date back from day 1 wraps to the last day of the same month without
        // changing the month, so February of a leap year gives 29.
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    @Override
    public void setOperate() {
        doOperateSet();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, AppUtils2 gets the activity and the exit animation
        // plays from left to right.
        super.onBackPressed();
        AppUtils2.finishUnlessLaunchActivity((Activity) this);
        exitLeftToRight();
    }
}
