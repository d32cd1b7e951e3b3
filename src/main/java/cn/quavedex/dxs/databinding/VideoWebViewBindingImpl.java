/*
 * Binds a web-view layout whose RelativeLayout root holds a non-video layout, a
 * VideoEnabledWebView and a video layout, and passes those three to WebViewJsBridgeBinding. The
 * public constructor collects the inflated tree into a four-slot array, and the private
 * constructor casts the slots, keeps the root and requests the first rebind. A dirty-flag word
 * under the object's lock is the only rebind state. executeBindings just clears it, so nothing
 * about the web view is set by binding.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public class VideoWebViewBindingImpl extends WebViewJsBridgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 go to the three child ids, and slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nonVideoLayout, 1);
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.videoLayout, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public VideoWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 4 is the three ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two layouts, slots 1 and 3, are passed before the web view from slot 2, following
        // the superclass parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (cn.quavedex.dxs.view.webview.VideoEnabledWebView) bindings[2]
            );
        // Slot 0 is the root, which is stored here because the superclass receives only the
        // children.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets a later bind of the same view return it.
        setRootTag(root);
        // This requests the first rebind once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored and success is reported for any id.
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
            // Clearing the flags is all that happens. The web view's content is left untouched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
