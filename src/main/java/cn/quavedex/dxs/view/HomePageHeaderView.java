/*
 * Header bar that inflates its content into itself through data binding and turns taps on its left
 * and right areas into onHide and onShow calls on a VisibilityListener. Setters write the title
 * and value texts and set the right area's visibility. The listener can be set at any time,
 * because the click handlers read it only when a tap arrives.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.HomePageHeaderViewBinding;
import cn.quavedex.dxs.minterface.NoDoubleClickListener;
import cn.quavedex.dxs.minterface.VisibilityListener;

public class HomePageHeaderView extends LinearLayout {
    private Context context;
    private HomePageHeaderViewBinding binding;

    public HomePageHeaderView(Context context) {
        // The shorter constructors chain to the three-argument one, so every path builds the
        // binding.
        this(context,null);
    }

    public HomePageHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomePageHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBinding();
    }

    private VisibilityListener shopChangeListener;
    private void initBinding() {
        // With attachToRoot true, the inflated root is added to this layout as its child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.home_page_header_view, this, true);
        // Click listeners are attached after inflation because they need the bound views.
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.leftLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A tap before a listener is set does nothing.
                if(shopChangeListener != null)
                    shopChangeListener.onHide();
            }
        });
        binding.rightLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(shopChangeListener != null)
                    shopChangeListener.onShow();
            }
        });
    }

    public void setChageText(String text){
        // Null is shown as empty text.
        if(text == null) text = "";
        binding.titleText.setText(text);
    }

    public void setLeftBack(int isShow){
        // isShow goes straight to setVisibility on rightLayout, so it must be View.VISIBLE,
        // INVISIBLE or GONE.
        binding.rightLayout.setVisibility(isShow);
    }

    public void setOnChangeShopListener(VisibilityListener l){
        shopChangeListener = l;
    }

    public void setTitleText(String text) {
        if(text == null) text = "";
        binding.valueText.setText(text);
    }
}
