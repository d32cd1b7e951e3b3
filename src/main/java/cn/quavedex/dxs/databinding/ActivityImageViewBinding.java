/*
 * Gives typed access to the views of the activity_image_view layout, among them a ViewPagerFixed
 * pager and a progress bar, either by inflating that layout or by binding a view already inflated
 * from it. The short factories supply DataBindingUtil's default binding component and delegate to
 * the deprecated forms. Those forms hand the layout id to ViewDataBinding and cast what it
 * returns.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.library.zoomimage.ViewPagerFixed;

public abstract class ActivityImageViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final ViewPagerFixed viewPager;
    @NonNull
    public final TextView pageText;

    /**
     * Views arrive positionally from the subclass. Two parameters are ImageViews and two are
     * TextViews, so swapping either pair would still compile but store each view in the other's
     * field.
     */
    protected ActivityImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView titleText, ImageView shareImage, ProgressBar loadingProgress, ViewPagerFixed viewPager, TextView pageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
        this.shareImage = shareImage;
        this.loadingProgress = loadingProgress;
        this.viewPager = viewPager;
        this.pageText = pageText;
    }


    @NonNull
    public static ActivityImageViewBinding inflateInGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImageViewBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityImageViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a parent and is
        // attached nowhere until the caller adds it.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImageViewBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityImageViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_view, null, false, bindingComponent);
    }

    public static ActivityImageViewBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageViewBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding ViewDataBinding builds for the view, and the cast
        // expects that binding to be this class or a subclass.
        return (ActivityImageViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_image_view);
    }
}
