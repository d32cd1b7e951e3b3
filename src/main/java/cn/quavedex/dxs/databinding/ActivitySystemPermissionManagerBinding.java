/*
 * Gives typed access to eight TextViews and four RelativeLayouts in the
 * activity_system_permission_manager layout and holds no bindable variables. A concrete subclass
 * passes the views to the protected constructor, which stores them in fields declared in the same
 * order. Callers get an instance from inflate, which creates the view tree from the layout, or
 * from bind, which wraps a view already inflated from it. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent() and hand off to the deprecated ones, which do the work.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public abstract class ActivitySystemPermissionManagerBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    /**
     * In both the field and parameter order, relativeLayout1 to relativeLayout4 each come directly
     * before one of textView5 to textView8.
     */
    @NonNull
    public final android.widget.RelativeLayout relativeLayout1;
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout2;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout3;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout4;
    @NonNull
    public final android.widget.TextView textView8;
    
    /**
     * Arguments map one to one onto fields by position. Since most of them are TextViews, a
     * swapped pair would compile and silently point at the wrong views.
     */
    protected ActivitySystemPermissionManagerBinding(Object bindingComponent, View root_, int localFieldCount
                , android.widget.TextView textView1
                , android.widget.TextView textView2
                , android.widget.TextView textView3
                , android.widget.TextView textView4
                , android.widget.RelativeLayout relativeLayout1
                , android.widget.TextView textView5
                , android.widget.RelativeLayout relativeLayout2
                , android.widget.TextView textView6
                , android.widget.RelativeLayout relativeLayout3
                , android.widget.TextView textView7
                , android.widget.RelativeLayout relativeLayout4
                , android.widget.TextView textView8
    ) {
        // Passes localFieldCount on so the superclass can size its storage for observed fields.
        super(bindingComponent, root_, localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.relativeLayout1 = relativeLayout1;
        this.textView5 = textView5;
        this.relativeLayout2 = relativeLayout2;
        this.textView6 = textView6;
        this.relativeLayout3 = relativeLayout3;
        this.textView7 = textView7;
        this.relativeLayout4 = relativeLayout4;
        this.textView8 = textView8;
    }
    
    /**
     * Delegates with the default component. attachToRoot true adds the tree to root; false uses
     * root only for layout parameters.
     */
    @NonNull
    public static ActivitySystemPermissionManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on inflateInternal building the binding that belongs to
     * activity_system_permission_manager.
     */
    @Deprecated
    @NonNull
    public static ActivitySystemPermissionManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySystemPermissionManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_system_permission_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySystemPermissionManagerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent and no attach, so the caller must place getRoot() in a hierarchy.
     */
    @Deprecated
    @NonNull
    public static ActivitySystemPermissionManagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivitySystemPermissionManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_system_permission_manager, null, false, bindingComponent);
    }
    /**
     * view must already come from activity_system_permission_manager, since that layout id decides
     * which binding class is returned.
     */
    public static ActivitySystemPermissionManagerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySystemPermissionManagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySystemPermissionManagerBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.activity_system_permission_manager);
    }
}
