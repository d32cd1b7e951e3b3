/*
 * Gives typed access to the views of the activity_test layout resource through twenty-nine
 * non-null fields: an AnimTextView, nineteen Buttons, four EditTexts, two TextViews, a
 * DashProgressView, a FoldLineDiagramView and a MenuAnalysisView. The class is abstract and its
 * constructor protected, so callers get an instance from the static methods instead. inflate
 * builds a new view tree from the layout, and bind wraps a tree already inflated from it. Every
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the deprecated overload that takes it as an Object. As a result, every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.quavedex.dxs.view.AnimTextView;
import cn.quavedex.dxs.view.DashProgressView;
import cn.quavedex.dxs.view.FoldLineDiagramView;
import cn.quavedex.dxs.view.MenuAnalysisView;

public abstract class ActivityTestBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final AnimTextView animTextView;
  @NonNull
  public final Button button1;
  @NonNull
  public final Button button2;
  @NonNull
  public final Button button3;
  @NonNull
  public final Button button4;
  @NonNull
  public final Button button5;
  @NonNull
  public final Button button6;
  @NonNull
  public final Button button7;
  @NonNull
  public final Button button8;
  @NonNull
  public final Button button9;
  @NonNull
  public final Button button10;
  @NonNull
  public final Button button11;
  @NonNull
  public final Button button12;
  @NonNull
  public final Button button13;
  @NonNull
  public final EditText editText1;
  @NonNull
  public final Button button14;
  @NonNull
  public final DashProgressView dashProgressView;
  @NonNull
  public final FoldLineDiagramView foldLineDiagramView;
  @NonNull
  public final Button button15;
  @NonNull
  public final MenuAnalysisView menuAnalysisView;
  @NonNull
  public final EditText editText2;
  @NonNull
  public final Button button16;
  @NonNull
  public final EditText editText3;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final Button button17;
  @NonNull
  public final Button button18;
  @NonNull
  public final Button button19;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final EditText editText4;

  /**
   * Receives views already found in the inflated tree and stores each in its final field, while
   * the base class keeps the component, the root view and the count of observable local fields it
   * must track. Parameters must line up one for one with the fields: nineteen of them share the
   * Button type, so a swapped argument would still compile but would wire the wrong view.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimTextView animTextView, Button button1, Button button2, Button button3, Button button4,
      Button button5, Button button6, Button button7, Button button8, Button button9,
      Button button10, Button button11, Button button12, Button button13, EditText editText1,
      Button button14, DashProgressView dashProgressView, FoldLineDiagramView foldLineDiagramView,
      Button button15, MenuAnalysisView menuAnalysisView, EditText editText2, Button button16,
      EditText editText3, TextView textView1, Button button17, Button button18, Button button19,
      TextView textView2, EditText editText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animTextView = animTextView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.editText1 = editText1;
    this.button14 = button14;
    this.dashProgressView = dashProgressView;
    this.foldLineDiagramView = foldLineDiagramView;
    this.button15 = button15;
    this.menuAnalysisView = menuAnalysisView;
    this.editText2 = editText2;
    this.button16 = button16;
    this.editText3 = editText3;
    this.textView1 = textView1;
    this.button17 = button17;
    this.button18 = button18;
    this.button19 = button19;
    this.textView2 = textView2;
    this.editText4 = editText4;
  }

  /**
   * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
   * params for the returned root view. With a null root, the layout_ attributes of the layout's
   * top element have no parent to resolve against.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was set through DataBindingUtil.setDefaultComponent, or
    // null if nothing was set, and that value is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the result of getRoot to a
   * container itself.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach are fixed here, matching the one-argument inflate above.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_test, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_test, for example by a plain
   * LayoutInflater call, using the default component.
   */
  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, and the cast relies on the layout id being
    // activity_test. The view passed in is therefore expected to be the root of a tree built from
    // that layout.
    return (ActivityTestBinding)bind(component, view, cn.quavedex.dxs.R.layout.activity_test);
  }
}
