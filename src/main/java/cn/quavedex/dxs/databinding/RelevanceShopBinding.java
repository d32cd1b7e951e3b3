package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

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

  @NonNull
  public static RelevanceShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RelevanceShopBinding>inflateInternal(inflater, R.layout.activity_relevance_shop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RelevanceShopBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RelevanceShopBinding>inflateInternal(inflater, R.layout.activity_relevance_shop, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RelevanceShopBinding bind(@NonNull View view) {
    return (RelevanceShopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_relevance_shop);
  }
}
