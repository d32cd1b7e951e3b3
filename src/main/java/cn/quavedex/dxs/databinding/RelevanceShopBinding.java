package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_relevance_shop that its screen reads; LoginBindingImpl fills them.
 */
public abstract class RelevanceShopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText secondEditText;

  @NonNull
  public final android.widget.EditText firstEditText;

  @NonNull
  public final android.widget.TextView secondTextView;

  @NonNull
  public final android.widget.TextView firstTextView;

  protected RelevanceShopBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText secondEditText
      , android.widget.EditText firstEditText
      , android.widget.TextView secondTextView
      , android.widget.TextView firstTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondEditText = secondEditText;
    this.firstEditText = firstEditText;
    this.secondTextView = secondTextView;
    this.firstTextView = firstTextView;
  }
}
