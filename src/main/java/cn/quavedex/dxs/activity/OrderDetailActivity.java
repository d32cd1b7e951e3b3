/*
 * Shows the details of one finished order, read from the "item" Bundle through OrderDetail. Four
 * text views each record their line count once, just before drawing. Posted runnables then align
 * each view left if its text wraps to two or more lines, or right otherwise. The pay method picks
 * an entry from the pay_type string array, and going back finishes with a left-to-right exit.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.OrderDetail;
import cn.quavedex.dxs.databinding.ActivityOrderDetailBinding;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;

import com.meituan.android.common.statistics.Statistics;

import java.text.SimpleDateFormat;

@BindLayout(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseBindingActivity<ActivityOrderDetailBinding> {

    private OrderDetail mOrderDetail = null;
    /**
     * Parallel to targetViews; each slot stays 0 until that view's pre-draw listener has run.
     */
    private int[] lineConuts;
    private int mLincount = 0;
    private TextView targetViews[] = null;

    private void resolveIntent(){
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("item");
        // OrderDetail is built from the intent's "item" Bundle.
        mOrderDetail = new OrderDetail(bundle);
    }

    @Override
    protected void initData() {
        resolveIntent();
        // initView reads targetViews, so initData has to run first.
        targetViews = new TextView[]{
                bindingView.tvOrderDetailOrderContent,
                bindingView.tvOrderContentCount,
                bindingView.tvOrderDetailOrderNumber,
                bindingView.tvOrderDetailTradeTime
        };
        lineConuts = new int[targetViews.length];

        initConutListener();
    }

    @Override
    protected void initView() {
        showContentView();
        // 根据当前所占用的行数设置偏右或者偏左布局
        for (int i= 0; i < targetViews.length; i++){
            final int index = i;
            // A zero delay still defers the check until after the current message. Each runnable
            // uses whatever count the listener has stored by then; a slot still at 0 takes the
            // right-aligned branch.
            targetViews[i].postDelayed(new Runnable() {
                @Override
                public void run() {
                    adjustGravity(lineConuts[index], targetViews[index]);
                }
            }, 0);
        }
        titleBar.setTitle(getString(R.string.order_detail));
        bindingView.tvPayAmount.setText(mOrderDetail.getPayAmount());
        bindingView.tvOrderDetailOrderContent.setText(mOrderDetail.getContent());
        bindingView.tvOrderContentCount.setText(String.valueOf(mOrderDetail.getCount()));
        bindingView.tvOrderDetailOrderNumber.setText(mOrderDetail.getOrderNo());
        // Uses the default locale, with a 24-hour clock and seconds.
        SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = simpleDateFormat.format(mOrderDetail.getPayTime());
        bindingView.tvOrderDetailTradeTime.setText(dateStr);


        String[] PayType = getContext().getResources().getStringArray(R.array.pay_type);
        // Method values above 2 fall back to index 2; for example, 5 shows the same text as 2,
        // while 0, 1 and 2 index the array directly.
        int payIndex = mOrderDetail.getPayMethod() <= 2 ? mOrderDetail.getPayMethod() : 2;
        bindingView.tvOrderDetailPayType.setText(PayType[payIndex]);
    }

    private void adjustGravity(int lineCount, TextView textView) {
        // One line gives right alignment; two or more give left alignment, so wrapped text reads
        // from its start.
        if (lineCount  >= 2){
           textView.setGravity(Gravity.LEFT);
        } else {
            textView.setGravity(Gravity.RIGHT);
        }
    }

    private void initConutListener() {
        for (int i = 0; i < targetViews.length; i++){
            final int index = i;
            targetViews[i].getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so it runs only once. Returning false
                    // cancels that one drawing pass after the count has been stored.
                    targetViews[index].getViewTreeObserver().removeOnPreDrawListener(this);
                    lineConuts[index] = targetViews[index].getLineCount();
                    return false;
                }
            });
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 退出箭头表现
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    @Override
    protected void onStart() {
        // Turns off automatic page-view reporting for this page before the base class's onStart
        // runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

}
