/*
 * Binds a page whose root is a RefreshLayout containing a loading view and layout, a content
 * layout, a title bar container, a DashProgressView, and five RelativeLayout rows with their
 * ImageViews and TextViews, all handed to AllShopsActivityBinding. One walk of the view tree fills
 * 25 slots, and the views go to the superclass. The root's tag is then cleared, this binding is
 * stored on the root and a first pass is queued. That pass only resets the dirty flag, since the
 * layout binds no expressions.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.DashProgressView;
import cn.quavedex.dxs.view.LoadingView;
import cn.quavedex.dxs.view.RefreshLayout;

public class LoadingPageBinding extends AllShopsActivityBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Ids take slots 1 to 24; slot 0 is the root.
        viewIdMap.put(R.id.loadinglayout,1);
        viewIdMap.put(R.id.loadingView,2);
        viewIdMap.put(R.id.content_layout,3);
        viewIdMap.put(R.id.titleBarContainer,4);
        viewIdMap.put(R.id.dashproress,5);
        viewIdMap.put(R.id.rl_actual_in,6);
        viewIdMap.put(R.id.ll_actual_in,7);
        viewIdMap.put(R.id.iv_actual_in,8);
        viewIdMap.put(R.id.tv_actual_money,9);
        viewIdMap.put(R.id.iv_actual_money,10);
        viewIdMap.put(R.id.rl_passenger_volume,11);
        viewIdMap.put(R.id.ll_passenger_volume,12);
        viewIdMap.put(R.id.iv_passenger_volume,13);
        viewIdMap.put(R.id.tv_passenger_volume_count,14);
        viewIdMap.put(R.id.iv_passengervolume,15);
        viewIdMap.put(R.id.rl_daily,16);
        viewIdMap.put(R.id.iv_daily,17);
        viewIdMap.put(R.id.tv_daily_money,18);
        viewIdMap.put(R.id.rl_exception,19);
        viewIdMap.put(R.id.iv_exception,20);
        viewIdMap.put(R.id.tv_exception,21);
        viewIdMap.put(R.id.rl_store_contrast,22);
        viewIdMap.put(R.id.iv_store_contrast,23);
        viewIdMap.put(R.id.tv_store_contrast,24);
    }

    public LoadingPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, viewIdMap));
    }

    private LoadingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order: the content layout (slot 3)
        // comes first, the root (slot 0) is the fourteenth argument, and the loading view (slot 2)
        // precedes the loading layout (slot 1). Ids iv_passenger_volume (slot 13) and
        // iv_passengervolume (slot 15) differ only by an underscore and go seventh and eighth.
        // Many arguments share a type, so a wrong index still compiles but binds the wrong view.
        super(bindingComponent, root, 0
                ,(android.widget.LinearLayout)bindings[3]
                , (DashProgressView)bindings[5]
                , (ImageView)bindings[8]
                , (ImageView)bindings[10]
                , (ImageView)bindings[17]
                , (ImageView)bindings[20]
                , (ImageView)bindings[13]
                , (ImageView)bindings[15]
                , (ImageView)bindings[23]
                , (LinearLayout)bindings[7]
                , (LinearLayout)bindings[12]
                , (LoadingView)bindings[2]
                , (LinearLayout)bindings[1]
                , (RefreshLayout)bindings[0]
                , (RelativeLayout)bindings[6]
                , (RelativeLayout)bindings[16]
                , (RelativeLayout)bindings[19]
                , (RelativeLayout)bindings[11]
                , (RelativeLayout)bindings[22]
                , (FrameLayout)bindings[4]
                , (TextView)bindings[9]
                , (TextView)bindings[18]
                , (TextView)bindings[21]
                , (TextView)bindings[14]
                , (TextView)bindings[24]
               );
        // Clears the tag on refreshLayout, an inherited field; this class keeps no separate root
        // field.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
