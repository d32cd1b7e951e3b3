/*
 * Shows one revenue-target card per item, and each card has two faces: a target progress bar and a
 * table comparing current figures with earlier ones. bindItem takes the row name and the table
 * period titles from string arrays by position, fills the amounts, the gap to target and the
 * completion rate, then rebuilds the table. The show and hide buttons carry their position as a
 * tag. Their shared listeners change the item's showTab flag and call notifyDataSetChanged, and
 * the next bind uses that flag to choose the visible face.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.ObjectProgressBinding;
import cn.quavedex.dxs.net.response.OperateTargetResponse;
import cn.quavedex.dxs.util.NumberFormatter;
import cn.quavedex.dxs.util.ToastUtils;

import java.text.DecimalFormat;

/**
 * 今日营收目标adapter
 */

public class OperateTargetAdapter extends BaseBindingAdapter<OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean, ObjectProgressBinding> {
    private Context context;
    private String[] objectNames;
    private String[] compareTitles;
    private String[] comparativeIndexes;

    /**
     * The three label arrays are read once here. bindItem indexes objectNames and compareTitles by
     * position, so the list must not hold more items than those arrays.
     */
    public OperateTargetAdapter(Context context) {
        this.context = context;
        objectNames = this.context.getResources().getStringArray(R.array.object_name);
        compareTitles = this.context.getResources().getStringArray(R.array.object_compare_title);
        comparativeIndexes = this.context.getResources().getStringArray(R.array.comparative_index);
    }

    @Override
    public ObjectProgressBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_operate_object_list, parent, false);
    }

    @Override
    public void bindItem(ObjectProgressBinding binding, int position, OperateTargetResponse.OperateTargetResponseWrapper.OperateTargetResponseBean item) {
        binding.objectNameText.setText(objectNames[position]);
        binding.revenueTargetText.setText(NumberFormatter.formatAmountLimited(item.getCurrent().getRevenueTarget(), context));
        binding.receiveTotalText.setText(NumberFormatter.formatAmountLimited(item.getCurrent().getRecieveTotal(), context));


        // Index 0 of operate_target_diff labels a zero or positive gap and index 2 a negative one,
        // so a diff of -350 takes index 2; index 1 is not used here.
        String[] operatedTargetDifs = context.getResources().getStringArray(R.array.operate_target_diff);
        double diff = Double.valueOf(item.getCurrent().getDiffValue());
        if (diff < 0) {
            this.binding.diffTitleText.setText(operatedTargetDifs[2]);
        } else {
            this.binding.diffTitleText.setText(operatedTargetDifs[0]);
        }
        String diffValue = NumberFormatter.formatAbsAmount(item.getCurrent().getDiffValue(), context);
        // When the formatter returns the operate_number_limit_info text instead of a number, the
        // value is drawn at size 14 rather than 19.
        if (diffValue.equals(context.getString(R.string.operate_number_limit_info))) {
            binding.diffValueText.setTextSize(14);
        } else {
            binding.diffValueText.setTextSize(19);
        }
        binding.diffValueText.setText(diffValue);
        this.binding.targetProgress.setProgress(item.getCurrent().getTargetRate());
        int targetRate = item.getCurrent().getTargetRate();
        // A rate of 100 or more shows the finished text instead of a percentage, while 85 shows
        // "85%"; the progress bar above gets the raw rate either way.
        if (targetRate >= 100) {
            this.binding.targetRateText.setText(context.getResources().getString(R.string.operate_finished));
        } else {
            this.binding.targetRateText.setText(String.valueOf(targetRate) + "%");
        }

        // The title needs at least five characters. Characters 0–1 and 3–4 become the two period
        // headers and the character at index 2 is skipped, so "ABxCD" gives "AB" and "CD".
        String compareTitle = compareTitles[position];
        // Each row holds a label, the current value, the before value and a change text built from
        // the compare figure and the before figure. Rows 0, 1 and 4 use the amount formatters, and
        // the customer and order counts in rows 2 and 3 use thousands and long-change formatting.
        this.binding.compareTable.reset()
                .setHeader(context.getString(R.string.comparative_index), compareTitle.substring(0, 2),
                        compareTitle.substring(3, 5), context.getString(R.string.comparative_result))
                .addRow(
                        new String[]{comparativeIndexes[0], NumberFormatter.formatAmountLimited(item.getCurrent().getRecieveMoney(), context)
                                , NumberFormatter.formatAmountLimited(item.getBefore().getRecieveMoney(), context)
                                , NumberFormatter.formatChangeValue(item.getCompare().getRecieveMoney(), context, item.getBefore().getRecieveMoney())})
                .addRow(new String[]{comparativeIndexes[1], NumberFormatter.formatAmountLimited(item.getCurrent().getRecieveMoneyWm(), context)
                        , NumberFormatter.formatAmountLimited(item.getBefore().getRecieveMoneyWm(), context)
                        , NumberFormatter.formatChangeValue(item.getCompare().getRecieveMoneyWm(), context, item.getBefore().getRecieveMoneyWm())})
                .addRow(new String[]{comparativeIndexes[2], NumberFormatter.formatThousandsWithContext(item.getCurrent().getCustomerNum(), context)
                        , NumberFormatter.formatThousandsWithContext(item.getBefore().getCustomerNum(), context)
                        , NumberFormatter.formatChangeLong(item.getCompare().getCustomerNum(), context, item.getBefore().getCustomerNum())})
                .addRow(new String[]{comparativeIndexes[3], NumberFormatter.formatThousandsWithContext(item.getCurrent().getOrderNum(), context)
                        , NumberFormatter.formatThousandsWithContext(item.getBefore().getOrderNum(), context)
                        , NumberFormatter.formatChangeLong(item.getCompare().getOrderNum(), context, item.getBefore().getOrderNum())})
                .addRow(new String[]{comparativeIndexes[4], NumberFormatter.formatAmountLimited(item.getCurrent().getTableUseRate(), context)
                        , NumberFormatter.formatAmountLimited(item.getBefore().getTableUseRate(), context)
                        , NumberFormatter.formatChangeValue(item.getCompare().getTableUseRate(), context, item.getBefore().getTableUseRate())})
                .refresh();

        // The position goes on each button so that the two shared listeners can find which item
        // was tapped.
        this.binding.showTabButton.setTag(new Integer(position));
        this.binding.showTabButton.setOnClickListener(showTabListener);
        this.binding.hideTabButton.setTag(new Integer(position));
        this.binding.hideTabButton.setOnClickListener(hideTabListener);
        // Visibility comes from the item's flag on every bind, so a recycled card shows its new
        // item's face.
        updateTabVisibility(item.isShowTab());
    }

    private View.OnClickListener hideTabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag from bindItem; the rebind triggered by notifyDataSetChanged
            // then shows the progress face.
            int position = (int) v.getTag();
            getItems().get(position).setShowTab(false);
            notifyDataSetChanged();
        }
    };

    private View.OnClickListener showTabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // Items in show mode refuse the switch and only show a toast; otherwise the flag is
            // set and the rebind shows the table.
            if (getItems().get(position).isShowMode()) {
                ToastUtils.showShort(context.getString(R.string.operate_show_notify));
            } else {
                getItems().get(position).setShowTab(true);
                notifyDataSetChanged();
            }
        }
    };


    /**
     * Type 0 truncates toward zero, so 12.9 gives "12"; any other type keeps at most two decimals,
     * so 12.346 gives "12.35" and 12.0 gives "12".
     */
    private String formatValue(int type, double value) {
        if (type == 0) {
            return String.valueOf((int) value);
        } else {
            return String.valueOf(new DecimalFormat("0.##").format(value));
        }
    }

    private String formatDecimal(double value) {
        return String.valueOf(new DecimalFormat("0.##").format(value));
    }

    /**
     * 设置切换按钮的显示状态
     *
     * @param showFlag true :  显示切换后的按钮---表格内容  false : 显示切换前的按钮—--营收目标的进度条
     */
    private void updateTabVisibility(boolean showFlag) {
        // All three views are set in both branches, so the buttons and the table always match the
        // flag.
        if (showFlag) {
            binding.showTabButton.setVisibility(View.GONE);
            binding.compareTable.setVisibility(View.VISIBLE);
            binding.hideTabButton.setVisibility(View.VISIBLE);
        } else {
            binding.showTabButton.setVisibility(View.VISIBLE);
            binding.compareTable.setVisibility(View.GONE);
            binding.hideTabButton.setVisibility(View.GONE);
        }
    }

}
