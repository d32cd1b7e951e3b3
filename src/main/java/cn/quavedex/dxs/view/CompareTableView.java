package cn.quavedex.dxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业额目标的对比表: 表头一行(指标, 本期, 上期, 变化)加若干数据行。
 * reset() 清空, setHeader / addRow 收集, refresh() 画出; 调用可以串联。
 */
public class CompareTableView extends TableLayout {

    private String[] header;
    private final List<String[]> rows = new ArrayList<>();

    public CompareTableView(Context context) {
        super(context);
    }

    public CompareTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompareTableView reset() {
        header = null;
        rows.clear();
        return this;
    }

    public CompareTableView setHeader(String... titles) {
        header = titles;
        return this;
    }

    public CompareTableView addRow(String[] cells) {
        rows.add(cells);
        return this;
    }

    public void refresh() {
        removeAllViews();
        if (header != null) {
            addView(makeRow(header));
        }
        for (String[] cells : rows) {
            addView(makeRow(cells));
        }
    }

    private TableRow makeRow(String[] cells) {
        TableRow row = new TableRow(getContext());
        for (String cell : cells) {
            TextView tv = new TextView(getContext());
            tv.setText(cell);
            tv.setGravity(Gravity.CENTER);
            row.addView(tv, new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }
}
