/*
 * Turns one int status into the look of an account-opening result view: a status icon, a message,
 * an action text, and the visibility of a divider and two text views. setValue, or setVariable
 * with id 4, stores the int, marks bit 0x1 and requests a rebind, while invalidateAll marks bit
 * 0x2. executeBindings later takes and clears the bits under the lock. When either bit is set, it
 * recomputes and writes all six outputs together. Status 0 selects ic_open_success, 1 selects
 * ic_open_fail and any other value ic_wait_verify; status 2 also hides the action text.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.confield.Confield;

public class ConfieldStatusBinding extends ActivityApplyPtResultBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewIds = null;
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final ImageView statusIcon;
  @NonNull
  private final TextView statusText;
  @NonNull
  private final View divider;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * replaces the mask with 0x2.
   */
  private long dirtyFlags = -1;

  public ConfieldStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
  }

  /**
   * The new status reaches the views only when executeBindings runs; property id 4 here is the id
   * setVariable accepts.
   */
  @Override
  public void setValue(int Value) {
    this.value = Value;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the mask in one locked step keeps a setValue made during this pass
    // pending for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    final int Value = this.value;
    String messageText = null;
    int divider_icon_status = 0;
    int bAVisibility = 0;
    boolean isOpenSuccess = false;
    String aRightText = null;
    boolean rightIsFail = false;
    Drawable statusIconDrawable = null;
    int stateValue = 0;
    boolean leftIsFail = false;

    if ((dirtyFlags & 0x3L) != 0) {

        messageText = Confield.OPEN_ACCOUNT_MESSAGE_MAP.get(Value);

        isOpenSuccess = (Value) == (0);

        rightIsFail = (Value) == (2);

        aRightText = Confield.ACTION_BUTTON_TEXTS.get(Value);
        if ((dirtyFlags & 0x3L) != 0) {
            if(isOpenSuccess) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(rightIsFail) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // Example: status 0 gives INVISIBLE, which hides the divider but keeps its space; status 1
        // or 2 gives VISIBLE.
        divider_icon_status = isOpenSuccess ? View.INVISIBLE : View.VISIBLE;

        // Only status 2 removes the action text with GONE; every other status shows it.
        bAVisibility = rightIsFail ? View.GONE : View.VISIBLE;
    }

    // 0x10 is set only when the value is not 0: fail or waiting icon
    if ((dirtyFlags & 0x10L) != 0) {

            stateValue = 1;
        // Status 1 picks ic_open_fail; 2, 3 or any other non-zero status picks ic_wait_verify.
        leftIsFail = (Value) == (stateValue);
        if((dirtyFlags & 0x10L) != 0) {
            if(leftIsFail) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        statusIconDrawable = getDrawableFromResource(statusIcon, leftIsFail ? R.drawable.ic_open_fail : R.drawable.ic_wait_verify);
    }

        // Status 0 skips the branch above, so the success icon is chosen here instead.
        if ((dirtyFlags & 0x3L) != 0) {
            if (isOpenSuccess) {
                statusIconDrawable = getDrawableFromResource(statusIcon, R.drawable.ic_open_success);
            }
        }
        else {
            statusIconDrawable = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
            TextViewBindingAdapter.setText(this.statusText, messageText);
            this.divider.setVisibility(divider_icon_status);
            TextViewBindingAdapter.setText(this.tvApplyPtResultOver, aRightText);
            this.tvApplyPtResultOver.setVisibility(bAVisibility);
            // tvApplyPtResultMsg shares the divider's visibility, so both are hidden together on
            // success.
            this.tvApplyPtResultMsg.setVisibility(divider_icon_status);
        }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending 0x1 is replaced by 0x2, which executeBindings
        // handles the same way.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet;
    if (4 == variableId) {
        // The variable must be a non-null Integer, since it is unboxed before setValue.
        setValue(((Integer) variable).intValue());
        variableSet = true;
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  private ConfieldStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4]);
    this.container = (LinearLayout) bindings[0];
    // Clears the tag mapBindings used to locate each view.
    this.container.setTag(null);
    this.statusIcon = (ImageView) bindings[1];
    this.statusIcon.setTag(null);
    this.statusText = (TextView) bindings[2];
    this.statusText.setTag(null);
    this.divider = (View) bindings[3];
    this.divider.setTag(null);
    this.tvApplyPtResultOver.setTag(null);
    this.tvApplyPtResultMsg.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the views reflect the initial status before anything calls
    // setValue.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable field ever reports a change here.
    return false;
  }
}
