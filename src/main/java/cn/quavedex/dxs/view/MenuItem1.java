/*
 * Menu entry view built from a drawable resource id and a label, with a share type kept alongside
 * for callers to read back. Icon and label are applied once in initView, which runs at the end of
 * every constructor. The XML constructors leave the icon at 0 and the label null.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.MenuItemViewBinding;
import cn.quavedex.dxs.dialog.ShareDialogs;

public class MenuItem1 extends FrameLayout{
    /**
     * Binding inflated in initView; it must exist before the icon and label are applied.
     */
    private MenuItemViewBinding binding;
    @DrawableRes
    private int iconRes;
    private String label;
    @ShareDialogs.ShareType
    private int itemType;

    public MenuItem1(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * The fields are assigned before initView so that it shows them; assigning them after
     * construction would not update the views.
     */
    public MenuItem1(@NonNull Context context, @DrawableRes int iconRes, String label) {
        super(context);
        this.iconRes = iconRes;
        this.label = label;
        initView();
    }

    public MenuItem1(@NonNull Context context, @DrawableRes int iconRes, String label, @ShareDialogs.ShareType int itemType) {
        super(context);
        this.iconRes = iconRes;
        this.label = label;
        this.itemType = itemType;
        initView();
    }

    public MenuItem1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MenuItem1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_item1_menu, this, true);
        // A resource id of 0 clears the image instead of looking up a drawable.
        binding.iconImage.setImageDrawable(iconRes != 0 ? getContext().getResources().getDrawable(iconRes) : null);
        binding.labelText.setText(label);
    }

    @ShareDialogs.ShareType
    public int getItemType() {
        return itemType;
    }

    /**
     * Changes only the stored type; the icon and label are not touched.
     */
    public void setItemType(@ShareDialogs.ShareType int itemType) {
        this.itemType = itemType;
    }
}
