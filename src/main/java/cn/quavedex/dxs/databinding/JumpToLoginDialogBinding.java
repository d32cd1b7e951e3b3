/*
 * Exposes the two TextViews of the dialog_jumptologin layout and the static factories for it.
 * inflate builds a new tree from the layout, and bind wraps an existing one. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones, which do the work.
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

public abstract class JumpToLoginDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    /**
     * Subclasses pass the two views in the order textView1, textView2; both are TextViews, so a
     * swapped order would still compile.
     */
    protected JumpToLoginDialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView1
            , TextView textView2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public static JumpToLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; root and attachToRoot keep their usual
        // LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static JumpToLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_jumptologin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JumpToLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static JumpToLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned binding's root is not attached anywhere.
        return inflateInternal(inflater, R.layout.dialog_jumptologin, null, false, bindingComponent);
    }
    public static JumpToLoginDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static JumpToLoginDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from dialog_jumptologin.
        return (JumpToLoginDialogBinding)bind(bindingComponent, view, R.layout.dialog_jumptologin);
    }
}
