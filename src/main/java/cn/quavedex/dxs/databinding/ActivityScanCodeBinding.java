/*
 * Holds final references to the nineteen views of the activity_scan_code layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in the data binding library, which looks up the concrete binding for the layout and passes
 * the views into the protected constructor in a fixed order. Each overload without a component
 * argument adds DataBindingUtil.getDefaultComponent() and forwards to a deprecated twin, so both
 * paths build the same kind of object and differ only in the component handed to it.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.util.scancode.defineview.MyImageView;

public abstract class ActivityScanCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView scanIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView flashIcon;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RelativeLayout scanLayout;
    @NonNull
    public final TextView tipText;
    /**
     * Typed as the project's MyImageView rather than ImageView, so callers reach it through that
     * type without a cast of their own.
     */
    @NonNull
    public final MyImageView qrImage;
    @NonNull
    public final ImageView lightImage;
    @NonNull
    public final SurfaceView previewSurface;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final RelativeLayout rightLayout;
    @NonNull
    public final TextView countText;
    /**
     * Views arrive by position, and several neighbours share a type (the TextViews, the
     * RelativeLayouts, the ImageViews), so swapping two of them still compiles and only shows up
     * as the wrong view behind a field.
     */
    protected ActivityScanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView backImage, RelativeLayout titleLayout, TextView titleText, TextView subtitleText,
                                      ImageView scanIcon, LinearLayout contentLayout, TextView resultText, TextView hintText,
                                      ImageView flashIcon, RelativeLayout bottomLayout, RelativeLayout scanLayout, TextView tipText,
                                      MyImageView qrImage, ImageView lightImage, SurfaceView previewSurface, Button confirmButton,
                                      RelativeLayout leftLayout, RelativeLayout rightLayout, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scanIcon = scanIcon;
        this.contentLayout = contentLayout;
        this.resultText = resultText;
        this.hintText = hintText;
        this.flashIcon = flashIcon;
        this.bottomLayout = bottomLayout;
        this.scanLayout = scanLayout;
        this.tipText = tipText;
        this.qrImage = qrImage;
        this.lightImage = lightImage;
        this.previewSurface = previewSurface;
        this.confirmButton = confirmButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.countText = countText;
    }
    /**
     * Inflates with the default component; root only lends layout parameters unless attachToRoot
     * is true, in which case the new tree is also added to it.
     */
    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the resource and returns the binding the library maps to that
        // layout id; the cast holds only while that binding extends this class.
        return (ActivityScanCodeBinding)ViewDataBinding.<ActivityScanCodeBinding>inflateInternal(inflater, R.layout.activity_scan_code, root, attachToRoot, component);
    }
    /**
     * With no parent, the layout_ attributes on the layout's root element are not applied and the
     * tree is left detached, so the caller must place binding.getRoot() itself.
     */
    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return (ActivityScanCodeBinding)ViewDataBinding.<ActivityScanCodeBinding>inflateInternal(inflater, R.layout.activity_scan_code, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_scan_code, for example the one passed to
     * setContentView, instead of building a new tree.
     */
    public static ActivityScanCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScanCodeBinding bind(@NonNull View view,
                                               @Nullable Object component) {
        // The library is asked for the binding of activity_scan_code specifically, so view must be
        // the root of a tree inflated from that layout.
        return (ActivityScanCodeBinding)bind(component, view, R.layout.activity_scan_code);
    }
}
