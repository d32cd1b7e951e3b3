/*
 * Gives typed access to eight views of the item_record layout: an ImageView, a LinearLayout, a
 * RelativeLayout, a plain View and four TextViews whose names carry the tvItemRecord prefix.
 * Instances come from inflate, which creates a fresh tree from the resource, or from bind, which
 * adopts a tree inflated earlier. Overloads without a component argument supply DataBindingUtil's
 * default and forward to the deprecated versions.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemRecordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout rowLayout;

    /**
     * Declared as a plain View, so only general View operations such as changing visibility apply
     * to it.
     */
    @NonNull
    public final View splitItemRecord;

    /**
     * The four TextViews share one type, and each gets its own constructor argument, in the order
     * date, money, number, shop name.
     */
    @NonNull
    public final TextView tvItemRecordDate;

    @NonNull
    public final TextView tvItemRecordMoney;

    @NonNull
    public final TextView tvItemRecordNumber;

    @NonNull
    public final TextView tvItemRecordShopName;

    /**
     * Takes eight positional view arguments whose order must match the fields exactly, because the
     * compiler checks only types and four of them are TextViews.
     */
    protected ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, LinearLayout contentLayout, RelativeLayout rowLayout, View splitItemRecord, TextView tvItemRecordDate
        , TextView tvItemRecordMoney, TextView tvItemRecordNumber, TextView tvItemRecordShopName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.rowLayout = rowLayout;
        this.splitItemRecord = splitItemRecord;
        this.tvItemRecordDate = tvItemRecordDate;
        this.tvItemRecordMoney = tvItemRecordMoney;
        this.tvItemRecordNumber = tvItemRecordNumber;
        this.tvItemRecordShopName = tvItemRecordShopName;
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent as root with attachToRoot false lets the row's layout attributes
        // apply without adding the row; passing true adds it to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemRecordBinding) ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.item_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemRecordBinding)ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.item_record, null, false, bindingComponent);
    }
    public static ItemRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemRecordBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.item_record);
    }
}
