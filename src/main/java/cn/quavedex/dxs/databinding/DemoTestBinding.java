/*
 * Collects the 29 id-tagged views of a LinearLayout-rooted layout and passes them to the
 * superclass fields. Besides buttons, EditTexts and TextViews, these include custom views such as
 * AnimTextView, DashProgressView, FoldLineDiagramView and MenuAnalysisView. mapBindings fills a
 * 30-slot array, with the root in slot 0 and each id in the slot sViewsWithIds gives it; the
 * private constructor casts each slot to its widget type. No expressions or observed fields exist,
 * so binding only moves mDirtyFlags between 1 and 0.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.AnimTextView;
import cn.quavedex.dxs.view.DashProgressView;
import cn.quavedex.dxs.view.FoldLineDiagramView;
import cn.quavedex.dxs.view.MenuAnalysisView;

public class DemoTestBinding extends ActivityTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot assigned here is the index the constructor reads later, so renumbering an entry
        // means changing the matching cast. The 29 entries plus the root slot give the 30 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.dpv, 1);
        sViewsWithIds.put(R.id.startBut, 2);
        sViewsWithIds.put(R.id.proEt, 3);
        sViewsWithIds.put(R.id.maxEt, 4);
        sViewsWithIds.put(R.id.start2But, 5);
        sViewsWithIds.put(R.id.shareBut, 6);
        sViewsWithIds.put(R.id.urlEd, 7);
        sViewsWithIds.put(R.id.dnBut, 8);
        sViewsWithIds.put(R.id.ipBut, 9);
        sViewsWithIds.put(R.id.clearBut, 10);
        sViewsWithIds.put(R.id.resultTv, 11);
        sViewsWithIds.put(R.id.fdv, 12);
        sViewsWithIds.put(R.id.changeValueBut, 13);
        sViewsWithIds.put(R.id.testTv, 14);
        sViewsWithIds.put(R.id.mav, 15);
        sViewsWithIds.put(R.id.countEt, 16);
        sViewsWithIds.put(R.id.countBut, 17);
        sViewsWithIds.put(R.id.atvReset, 18);
        sViewsWithIds.put(R.id.atvSetText, 19);
        sViewsWithIds.put(R.id.atvSetTextWithAnimation, 20);
        sViewsWithIds.put(R.id.atvAnalysisFinish, 21);
        sViewsWithIds.put(R.id.atvCoolDownState, 22);
        sViewsWithIds.put(R.id.atv, 23);
        sViewsWithIds.put(R.id.atvTest1But, 24);
        sViewsWithIds.put(R.id.atvTest2But, 25);
        sViewsWithIds.put(R.id.atvTest3But, 26);
        sViewsWithIds.put(R.id.atvTest4But, 27);
        sViewsWithIds.put(R.id.atvTest5But, 28);
        sViewsWithIds.put(R.id.newActivityBut, 29);
    }

    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public DemoTestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private DemoTestBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        // The order is fixed by the superclass constructor, not by slot number. It starts with atv
        // in slot 23, then atvAnalysisFinish (21), atvCoolDownState (22) and atvReset (18); dpv is
        // slot 1, and urlEd, the last argument, is slot 7. A cast whose slot holds a view of
        // another type throws ClassCastException.
        super(bindingComponent, root, 0, (AnimTextView) results[23], (Button) results[21], (Button) results[22], (Button) results[18], (Button) results[19], (Button) results[20], (Button) results[24], (Button) results[25], (Button) results[26], (Button) results[27], (Button) results[28], (Button) results[13], (Button) results[10], (Button) results[17], (EditText) results[16], (Button) results[8], (DashProgressView) results[1], (FoldLineDiagramView) results[12], (Button) results[9], (MenuAnalysisView) results[15], (EditText) results[4], (Button) results[29], (EditText) results[3], (TextView) results[11], (Button) results[6], (Button) results[5], (Button) results[2], (TextView) results[14], (EditText) results[7]);
        this.mRoot = ((LinearLayout) results[0]);
        // The root is slot 0 of the mapped array; its layout tag has served mapBindings and is
        // cleared here.
        this.mRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist in this layout, so a binding pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is pending: -1 right after field initialisation, or 1
            // after invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Flags are set under the lock before requestRebind, so the scheduled pass finds them
        // dirty.
        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }
}
