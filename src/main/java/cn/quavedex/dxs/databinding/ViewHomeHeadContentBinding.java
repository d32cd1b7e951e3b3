/*
 * Declares the view handles for the view_home_head_content layout, which has four images, two
 * RelativeLayouts, eight texts and two plain Views, along with the static factories for it. The
 * inflate overloads inflate that layout, and bind wraps an existing view of it. In both cases the
 * data binding library builds the concrete subclass and the result is cast to this type. Overloads
 * without a component pass DataBindingUtil's default component, and those that take one are
 * deprecated.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ViewHomeHeadContentBinding extends ViewDataBinding {
    /**
     * Fields are declared alphabetically by name, but the constructor takes them grouped by type:
     * images, layouts, texts, then views.
     */
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageFourth;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final RelativeLayout layoutFirst;
    @NonNull
    public final RelativeLayout layoutSecond;
    @NonNull
    public final TextView textEighth;
    @NonNull
    public final TextView textFifth;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textSeventh;
    @NonNull
    public final TextView textSixth;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final View viewFirst;
    @NonNull
    public final View viewSecond;
    /**
     * A subclass must pass views in this parameter order; the eight TextViews share a type, so a
     * mix-up compiles and binds the wrong text.
     */
    protected ViewHomeHeadContentBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth,
                                         RelativeLayout layoutFirst, RelativeLayout layoutSecond, TextView textFirst,
                                         TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth, TextView textSixth,
                                         TextView textSeventh, TextView textEighth, View viewFirst, View viewSecond) {
        super(bindingComponent, root, localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
    }

    @NonNull
    public static ViewHomeHeadContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHomeHeadContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new view is added to root; with false and a non-null root,
        // only root's layout parameters are used.
        return (ViewHomeHeadContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_home_head_content, root, attachToRoot, component);
    }

    @NonNull
    public static ViewHomeHeadContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHomeHeadContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout_ attributes are not turned into layout parameters.
        return (ViewHomeHeadContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_home_head_content, null, false, component);
    }

    public static ViewHomeHeadContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHomeHeadContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses a view already inflated from this layout; the cast holds only if the library maps
        // that layout to a subclass of this type.
        return (ViewHomeHeadContentBinding)ViewDataBinding.bind(component, view, R.layout.view_home_head_content);
    }

}
