/*
 * Holds typed references to two Buttons, an EditText and two ImageViews of the
 * activity_create_code layout, and offers static ways to get an instance. Every inflate overload
 * ends in inflateInternal with that layout, and bind attaches to a view already inflated from it.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Concrete
 * subclasses supply the views through the protected constructor.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.quavedex.dxs.R;

public abstract class CreateCodeBinding extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final EditText codeEditText;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    protected CreateCodeBinding(Object bindingComponent, View root, int localFieldCount
            , Button primaryButton
            , Button secondaryButton
            , EditText codeEditText
            , ImageView firstImageView
            , ImageView secondImageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.codeEditText = codeEditText;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    @NonNull
    public static CreateCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreateCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.activity_create_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CreateCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreateCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy.
        return inflateInternal(inflater, R.layout.activity_create_code, null, false, bindingComponent);
    }
    public static CreateCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CreateCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's layout is activity_create_code.
        return (CreateCodeBinding)bind(bindingComponent, view, R.layout.activity_create_code);
    }
}
