/*
 * Footer view for a list whose data is fully loaded. It inflates its layout through data binding
 * and shows a hint text that starts as the listview_footer_text string resource. setHintText keeps
 * the field and the bound text in step.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.ViewListNoMoreBinding;

/**
 * @Desc listview展示已加载完数据的footerview
 */

public class ListNoMoreView extends FrameLayout {
    private ViewListNoMoreBinding binding;
    private String hintText;

    public ListNoMoreView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ListNoMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListNoMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this. The binding must exist before setHintText runs, because
     * setHintText writes into it.
     */
    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_list_no_more, this, true);
        hintText = getContext().getString(R.string.listview_footer_text);
        setHintText(hintText);
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        // Pushes the text into the binding's variable so that the layout shows it.
        binding.setText(hintText);
    }
}
