/*
 * Holds the single regionText TextView of the item_big_region layout. Bindings come from the
 * static methods. inflate creates a new view tree through ViewDataBinding.inflateInternal, and
 * bindView binds an existing view through ViewDataBinding.bind; both are keyed by
 * R.layout.item_big_region. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent().
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ItemBigRegionBinding extends ViewDataBinding {
    @NonNull
    public final TextView regionText;

    protected ItemBigRegionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView regionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once and final, so a caller holding this binding always reaches the same TextView.
        this.regionText = regionText;
    }

    @NonNull
    public static ItemBigRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; pass the parent as root with attachToRoot false to
        // get its layout parameters without attaching.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBigRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemBigRegionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_big_region, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBigRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBigRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and returned detached.
        return (ItemBigRegionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_big_region, null, false, bindingComponent);
    }
    public static ItemBigRegionBinding bindView(@NonNull View view) {
        // Uses the default component, the same one inflate uses.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBigRegionBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemBigRegionBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_big_region);
    }
}
