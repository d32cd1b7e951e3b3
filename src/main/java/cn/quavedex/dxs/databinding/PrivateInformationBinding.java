/*
 * Holds typed references to the 13 views of the activity_provate_infomation layout: five
 * TextViews, three ImageViews, four LinearLayouts and one plain View. Instances come from inflate,
 * which builds the tree from that layout, or from bind, which attaches to an existing tree. Both
 * fall back to DataBindingUtil.getDefaultComponent() when no component is given. The fields are
 * final and fixed at construction, and nothing here sets their content.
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
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class PrivateInformationBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView1;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final View view1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    /**
     * Parameter order is textView1, three ImageViews, four LinearLayouts, view1, then textView2 to
     * textView5. Same-typed neighbours such as the LinearLayouts would swap silently if a subclass
     * passed them out of order.
     */
    protected PrivateInformationBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView1
            , ImageView imageView1
            , ImageView imageView2
            , ImageView imageView3
            , LinearLayout linearLayout1
            , LinearLayout linearLayout2
            , LinearLayout linearLayout3
            , LinearLayout linearLayout4
            , View view1
            , TextView textView2
            , TextView textView3
            , TextView textView4
            , TextView textView5
    ) {
        // Sets up ViewDataBinding with the root and the observed-field count before any field is
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.view1 = view1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @NonNull
    public static PrivateInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PrivateInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The same resource id recurs in the other inflateInternal call and in bind, and all three
        // must agree.
        return inflateInternal(inflater, R.layout.activity_provate_infomation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PrivateInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PrivateInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller places the returned root view.
        return inflateInternal(inflater, R.layout.activity_provate_infomation, null, false, bindingComponent);
    }
    public static PrivateInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PrivateInformationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view tree came from activity_provate_infomation.
        return (PrivateInformationBinding)bind(bindingComponent, view, R.layout.activity_provate_infomation);
    }
}
