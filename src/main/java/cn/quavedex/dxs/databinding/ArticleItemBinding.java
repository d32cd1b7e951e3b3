/*
 * Binds a layout whose LinearLayout root holds views with ids titleTv, readCountTv, imageIv and
 * splitV, and hands them to ItemServiceListBinding. The public constructor maps the view tree into
 * a five-slot array, and the private one casts the slots and finishes setup. With no variables or
 * observed fields, the only binding state is one dirty flag: invalidateAll sets it to 1 and
 * executeBindings clears it to 0.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class ArticleItemBinding extends ItemServiceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.readCountTv, 2);
        sViewsWithIds.put(R.id.imageIv, 3);
        sViewsWithIds.put(R.id.splitV, 4);
    }

    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 1; 0 means nothing is left to
     * bind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ArticleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to finish before super runs, so it is called inside the this(...)
        // argument list; the count 5 covers the root in slot 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ArticleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, 3, 2, 4, 1, and a view of the wrong type
        // under one of those ids throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[4]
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
        // Accepts any id and stores nothing, since this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
