/*
 * Binds the analysis screen's view tree, including one included header layout, as a subclass of
 * AnalysisOfDishesBinding. The public constructor has mapBindings walk the inflated tree into a
 * 12-slot array. The private constructor casts those slots into the parent's fields, clears their
 * tags and registers the header binding. A single dirty-flag long tracks pending work:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and both also reach the
 * included header, whose pending state counts toward hasPendingBindings. No variables or
 * observable fields are bound, so each pass only runs the header's bindings.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.MenuAnalysisView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class DishesAnalysisBindingImpl extends AnalysisOfDishesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Size 12 matches the slot count given to mapBindings. The entry records that the view in
        // slot 1 contains an include of view_dishes_analysis_header, whose binding is stored in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"view_dishes_analysis_header"},
            new int[] {2},
            new int[] {R.layout.view_dishes_analysis_header});
        // These views are found by id: each id maps to its slot. For example, R.id.progressBar
        // maps to slot 10, which the constructor casts to ZzHorizontalProgressBar. Slots 0 and 1
        // are absent here because those views are located through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_analysis_container, 3);
        sViewsWithIds.put(R.id.mav, 4);
        sViewsWithIds.put(R.id.ll_time_container, 5);
        sViewsWithIds.put(R.id.tv_last_analysis_time, 6);
        sViewsWithIds.put(R.id.ll_analysis_progress_container, 7);
        sViewsWithIds.put(R.id.tv_dishes_analyse_name, 8);
        sViewsWithIds.put(R.id.tv_dishes_analyse_rate, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.lv_analysis_types, 11);
    }
    // views
    @Nullable
    private final ViewDishesAnalysisHeaderBinding mboundView2;

    public DishesAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order must match the parent constructor's parameter order. Five slots (1, 3, 7, 5, 0)
     * are LinearLayout and three are TextView, so a mix-up within a type compiles and silently
     * wires the wrong view.
     */
    private DishesAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (ListView) bindings[11]
            , (MenuAnalysisView) bindings[4]
            , (ZzHorizontalProgressBar) bindings[10]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        this.headerContainer.setTag(null);
        // mboundView2 must be assigned before invalidateAll runs below. invalidateAll calls
        // mboundView2.invalidateAll and would throw NullPointerException if the field were still
        // null.
        this.mboundView2 = (ViewDishesAnalysisHeaderBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags already starts with all bits set. This call narrows it to 0x1 and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The header is invalidated as well, so a full rebind refreshes both layouts.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the header has its own unflushed
        // changes.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included header's lifecycle handling in step with this
        // binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock invalidateAll uses. An invalidateAll that
            // runs after this point sets it again, so that request is not lost.
            mDirtyFlags = 0;
        }
        // The header's pending bindings run as part of this pass.
        executeBindingsOn(mboundView2);
    }
// dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
