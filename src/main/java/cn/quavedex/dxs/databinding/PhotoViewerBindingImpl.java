/*
 * Concrete ActivityImageViewBinding for a layout whose root RelativeLayout holds two ImageViews,
 * two TextViews, a ProgressBar and a ViewPagerFixed, binding no data. mapBindings fills seven
 * slots, with 0 from the tagged root and 1 to 6 from viewIdMap. The private constructor casts each
 * slot to its widget type before passing it to the superclass. dirtyFlags carries the only state:
 * invalidateAll sets it at construction, and executeBindings clears it.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.library.zoomimage.ViewPagerFixed;

public class PhotoViewerBindingImpl extends ActivityImageViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // These slot numbers fix both the casts and the argument order below; e.g. R.id.pager
        // lands in slot 2 and is cast to ViewPagerFixed.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.loadingIv, 1);
        viewIdMap.put(R.id.pager, 2);
        viewIdMap.put(R.id.back_iv, 3);
        viewIdMap.put(R.id.currentIndexTv, 4);
        viewIdMap.put(R.id.sumCountTv, 5);
        viewIdMap.put(R.id.downloadIv, 6);
    }
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public PhotoViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    private PhotoViewerBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Arguments do not follow slot order: slot 3 (back_iv) comes first, slot 1 (loadingIv)
        // fourth as a ProgressBar, and slot 5 (sumCountTv) last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , (ProgressBar) bindings[1]
                , (ViewPagerFixed) bindings[2]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind request comes only after all fields and tags are set up.
        invalidateAll();
    }

}
