/*
 * Binds a title bar that has three text properties: leftText, rightText and subtitle. Each
 * property setter stores the value, sets its dirty bit, notifies observers and schedules a rebind.
 * executeBindings copies the flags and clears them under the lock, then writes text only into
 * views whose bits are set. invalidateAll sets 0x10, which every mask includes, so the first pass
 * writes all three texts. setVariable routes numeric ids to the matching setter, and that id is
 * the same one the setter passes to notifyPropertyChanged.
 */
package cn.quavedex.dxs.databinding;

import android.view.View;

import cn.quavedex.dxs.R;

public class TitleBarBinding extends ViewTitlebarBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 4–7 are found by id; slots 0–3 have no entry here and are located by tag. That is why
    // eight slots are requested and why the constructor clears tags on four fields.
    sViewsWithIds.put(R.id.rootRl, 4);
    sViewsWithIds.put(R.id.viewTopTitleBar, 5);
    sViewsWithIds.put(R.id.backTv, 6);
    sViewsWithIds.put(R.id.splitLine, 7);
  }

  public TitleBarBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private TitleBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order; for example, slot 6 goes
    // first, cast to ImageView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[5]
        );
    this.titleView.setTag(null);
    this.leftLayout.setTag(null);
    this.leftTextView.setTag(null);
    this.rightTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the rebind-all bit from the flag comment below, and it is included in every mask
        // in executeBindings.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Each branch casts to String, so a non-String value for one of these ids throws
    // ClassCastException. Ids that match no branch return false.
    if (22 == variableId) {
      setLeftText((String) variable);
    }
    else if (12 == variableId) {
      setTitle((String) variable);
    }
    else if (16 == variableId) {
      setRightText((String) variable);
    }
    else if (17 == variableId) {
      setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLeftText(@android.support.annotation.Nullable String LeftText) {
    this.leftText = LeftText;
    synchronized(this) {
        // OR-ing keeps other pending bits, so several setters called before the next pass are
        // applied together.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    // requestRebind defers executeBindings, so the view text updates on the next binding pass
    // rather than here.
    super.requestRebind();
  }
  @Override
  public void setTitle(@android.support.annotation.Nullable String Title) {
    this.title = Title;
  }
  @Override
  public void setRightText(@android.support.annotation.Nullable String RightText) {
    this.rightText = RightText;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@android.support.annotation.Nullable String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock lets a setter running during this pass set a
    // fresh bit and schedule another pass, so no update is lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String leftText = this.leftText;
    java.lang.String rightText = this.rightText;
    java.lang.String subtitle = this.subtitle;

    // 0x18 is 0x8 (subtitle) or 0x10 (rebind-all). For example, after setSubtitle alone the flags
    // are 0x8 and only this block runs.
    if ((dirtyFlags & 0x18L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitle);
    }
    // 0x11 combines 0x1 (leftText) with 0x10; a flag value of 0x4 skips this block.
    if ((dirtyFlags & 0x11L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rightTextView, leftText);
    }
    // 0x14 combines 0x4 (rightText) with 0x10, so after invalidateAll all three blocks run.
    if ((dirtyFlags & 0x14L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.leftTextView, rightText);
    }
  }
  // dirty flag: 0x1 leftText, 0x4 rightText, 0x8 subtitle, 0x10 everything
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
