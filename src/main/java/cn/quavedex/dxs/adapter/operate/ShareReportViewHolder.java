/*
 * One analysis report row of the shared image, bound through ShareReportBinding. The row shows the
 * report index, name and time level, the target, the completion rate, the should-finish, finished
 * and daily-average amounts, and the signed target difference. Amounts go through NumberFormatter.
 * The difference picks one of three labels by its sign and is shown without a minus sign.
 */
package cn.quavedex.dxs.adapter.operate;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.operate.OperateShareReportBean;
import cn.quavedex.dxs.databinding.ShareReportBinding;
import cn.quavedex.dxs.util.NumberFormatter;

import java.math.BigDecimal;

/**
 * 分享图片的分析报表
 *
 */
public class ShareReportViewHolder extends BaseViewHolder2<OperateShareReportBean> {

    private static final int LIMIT = 12;

    ShareReportBinding binding;

    public ShareReportViewHolder(@NonNull Context context, int resource, ViewGroup root) {
        super(context, resource, root);
    }

    public ShareReportViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        // The cast requires a ShareReportBinding; the three-argument constructor leaves binding
        // null.
        this.binding = (ShareReportBinding) binding;
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, OperateShareReportBean item) {

        binding.tvReportIndex.setText(item.getReportIndex());
        binding.tvReportName.setText(item.getReportName());
        binding.tvTimeLevel.setText(item.getTimeLevel());

        binding.tvTarget.setText(NumberFormatter.formatAmount(item.getTarget()));
        //获取到rate之后，将它的小数去除,只要整数即可
        int intValue = new BigDecimal(item.getRate()).intValue();
        //如果完成率达到100%，那么显示已完成
        if (intValue >= 100) {
            // Any rate of 100 or more, for example 130, shows the finished string instead of a
            // percentage.
            binding.tvRate.setText(context.getString(R.string.operate_finished));
        } else {
            binding.tvRate.setText(intValue + "%");
        }
        binding.tvShouldFinished.setText(NumberFormatter.formatAmountLimited(item.getShouldFinished(), context));
        binding.tvFinished.setText(NumberFormatter.formatAmountLimited(item.getFinished(), context));

        //目标日均值
        binding.tvAverage.setText(NumberFormatter.formatAmountLimited(item.getAverage(), context));

/**************  下面是目标差额的显示逻辑  *****************/
        double diff = Double.valueOf(item.getDifference());

        // The array needs at least three entries: index 0 labels a positive difference, 1 a zero
        // difference and 2 a negative one.
        String[] strings = context.getResources().getStringArray(R.array.operate_target_diff);
        String difference = item.getDifference();
        if (diff > 0) {
            binding.tvDiffLabel.setText(strings[0]);
        } else if (diff < 0) {//如果最后为负数，那么应该去除负号
            binding.tvDiffLabel.setText(strings[2]);
            // Drops the leading character, so "-1500" is shown as "1500" beside the negative
            // label.
            difference = difference.substring(1);
        } else {
            binding.tvDiffLabel.setText(strings[1]);
        }
        //目标差额显示
        binding.tvDifference.setText(NumberFormatter.formatAmountLimited(difference, context));

    }



}
