/*
 * Binds a layout whose root LinearLayout holds a FrameLayout with id fl_content and a BottomView
 * with id bv_menu, and passes both views to ActivityMainBinding. The public constructor walks the
 * view tree once with mapBindings. The private constructor then takes the views from the resulting
 * array, clears the root's tag, attaches this binding to the root and requests a first pass. There
 * are no variables or observed fields, so each pass only resets the dirty flag.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.BottomView;

public class BottomMenuBinding extends ActivityMainBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Gives the slot index for each view id in the array that mapBindings fills; slot 0 is the
     * root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.fl_content,1);
        viewIdMap.put(R.id.bv_menu,2);
    }

    public BottomMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private BottomMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BottomView)bindings[2]
                , (FrameLayout)bindings[1]
        );
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because nothing is bound; requestRebind schedules a pass rather
            // than running one immediately.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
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
            mDirtyFlags = 0;
        }
    }
}
