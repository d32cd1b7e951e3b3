/*
 * Declares the view handles for the item_unbind layout (an image and four texts) and the static
 * ways to get a binding for it. The inflate overloads inflate the layout, and bind wraps a view
 * that is already inflated. In either case the data binding library creates the concrete subclass
 * for the layout, and the result is cast to this type. The overloads without a component parameter
 * pass DataBindingUtil's default component, while those that take one are deprecated.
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
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ItemUnbindBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    /**
     * Parameters run image, first, second, third, fourth, which differs from the field order; a
     * subclass must pass views in parameter order.
     */
    protected ItemUnbindBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView imageFirst, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth) {
        super(bindingComponent, root, localFieldCount);
        this.imageFirst = imageFirst;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }

    @NonNull
    public static ItemUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
        // inflated view is added to root.
        return (ItemUnbindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_unbind, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemUnbindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_unbind, null, false, component);
    }

    public static ItemUnbindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUnbindBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_unbind; the cast holds only when the library
        // maps that layout to a subclass of this type.
        return (ItemUnbindBinding)ViewDataBinding.bind(component, view, R.layout.item_unbind);
    }

}
