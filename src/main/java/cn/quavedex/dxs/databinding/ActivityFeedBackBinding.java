package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.FeedBackBean;

/**
 * Binds activity_feed_back: the views with ids go into the fields of FeedBackBinding; content_edt is bound
 * both ways to feedBackBean.content (FeedBackBean announces content as property 7).
 */
public class ActivityFeedBackBinding extends FeedBackBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chooseImageIv, 1);
    sViewsWithIds.put(R.id.content_edt, 2);
    sViewsWithIds.put(R.id.jubao, 3);
    sViewsWithIds.put(R.id.tv_notice, 4);
  }

  private long mDirtyFlags = -1;

  /** Copies the edited text back into the bound bean; with no bean bound, the edit is dropped. */
  private InverseBindingListener contentEdtListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      FeedBackBean bean = feedBackBean;
      if (bean != null) {
        bean.setContent(TextViewBindingAdapter.getTextString(contentEdt));
      }
    }
  };

  public ActivityFeedBackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityFeedBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x7L;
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
  public void setFeedBackBean(@Nullable FeedBackBean feedBackBean) {
    updateRegistration(0, feedBackBean);
    this.feedBackBean = feedBackBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && (fieldId == 0 || fieldId == 7)) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedBackBean bean = feedBackBean;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(contentEdt, bean == null ? null : bean.getContent());
    }
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(contentEdt, null, null, null, contentEdtListener);
    }
  }
}
