/*
 * Binds a layout whose LinearLayout root holds titleTv, readMoreLl, splitV and a SelfListView
 * under listView, and hands them to ViewServiceIndexListBinding. Construction maps the tree into
 * five slots, with the root at 0 and each id at the index set in the static block. It then casts
 * them and calls invalidateAll, so a new binding starts with a pending rebind. Since nothing is
 * observed, executeBindings only clears the flag that hasPendingBindings checks.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.SelfListView;

public class ArticleListBinding extends ViewServiceIndexListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.readMoreLl, 2);
        sViewsWithIds.put(R.id.splitV, 3);
        sViewsWithIds.put(R.id.listView, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ArticleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must complete before the superclass constructor, which is why it runs as an
        // argument of this(...) and not in a constructor body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ArticleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts follow the superclass
        // parameters, so listView (slot 4) comes first and titleTv (slot 1) last.
        super(bindingComponent, root, 0
                , (SelfListView) bindings[4]
                , (LinearLayout) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings; with no expressions, that call does nothing but reset the
        // flag to 0.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
