/*
 * Maps the views of a layout whose root is a RelativeLayout onto the fields declared by
 * DiagnosisActivityBinding. The public constructor first gathers views into a 16-slot array via
 * mapBindings. The private constructor then casts each slot to the type the parent constructor
 * takes and marks the binding dirty. With no variables or observed fields, a rebind only clears
 * mDirtyFlags under the instance lock.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;

public class ManageFragmentBinding extends DiagnosisActivityBinding  {

    /**
     * There are no include tags to resolve, so mapBindings fills slots only from sViewsWithIds and
     * the root.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id maps to its slot in the bindings array, and slot 0 is left for the root.
        // Slots 1 to 15 plus the root make up the 16 passed to mapBindings. A new view therefore
        // needs an entry here, a larger count and a matching cast below.
        sViewsWithIds.put(R.id.scrollview, 1);
        sViewsWithIds.put(R.id.view_viewpager, 2);
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.ll_manage, 4);
        sViewsWithIds.put(R.id.text_manage, 5);
        sViewsWithIds.put(R.id.ll_profitability, 6);
        sViewsWithIds.put(R.id.text_profitability, 7);
        sViewsWithIds.put(R.id.ll_management, 8);
        sViewsWithIds.put(R.id.text_management, 9);
        sViewsWithIds.put(R.id.tab_view, 10);
        sViewsWithIds.put(R.id.magin_view, 11);
        sViewsWithIds.put(R.id.range_seekbar, 12);
        sViewsWithIds.put(R.id.tv_need_improve, 13);
        sViewsWithIds.put(R.id.plan_listview, 14);
        sViewsWithIds.put(R.id.recommend_gridview, 15);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Runs mapBindings over root with 16 slots; a view whose id is not listed in sViewsWithIds is
     * not placed in the array.
     */
    public ManageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, sViewsWithIds));
    }
    private ManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match DiagnosisActivityBinding's constructor parameters. For
        // example, slot 1, the view with id scrollview, is cast to DiagnosisScrollView, and a view
        // of another type at that id would throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[11]
            , (cn.quavedex.dxs.view.SelfListView) bindings[14]
            , (cn.quavedex.dxs.view.RangeSeekBar) bindings[12]
            , (cn.quavedex.dxs.view.RecommendGridView) bindings[15]
            , (cn.quavedex.dxs.view.DiagnosisScrollView) bindings[1]
            , (cn.quavedex.dxs.view.ScllorTabView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (cn.quavedex.dxs.view.CustomViewPager) bindings[2]
            );
        // Slot 0 holds the root view, which must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag now that mapping has read it. setRootTag then records this
        // binding on root so that later lookups for root find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the first dirty bit so that the rebind requested in invalidateAll runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding this lock. A check in
        // hasPendingBindings or a clear in executeBindings therefore never interleaves with this
        // set.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. After executeBindings writes 0, this returns
            // false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given 0 local fields, so no observable field is registered and no
        // change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions; only clears the dirty flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
