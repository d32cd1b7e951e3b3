package cn.quavedex.dxs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.CodeTextView;
import cn.quavedex.dxs.view.KeyboardLayout;

/**
 * Base binding for activity_login_unbind. Every field is assigned once in the constructor and
 * marked non-null.
 */
public abstract class LoginUnbindBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final CodeTextView codeTextView;
  @NonNull
  public final EditText passwordInput;
  @NonNull
  public final EditText usernameInput;
  @NonNull
  public final EditText phoneInput;
  @NonNull
  public final ImageView clearIcon;
  @NonNull
  public final ImageView eyeIcon;
  @NonNull
  public final ImageView backIcon;
  @NonNull
  public final KeyboardLayout keyboardLayout;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TextView submitText;
  @NonNull
  public final TextView titleText;

  /**
   * Three EditTexts and three ImageViews are adjacent here. Reordering them would still compile
   * but hand subclasses' views to the wrong fields.
   */
  protected LoginUnbindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CodeTextView codeTextView, EditText passwordInput, EditText usernameInput,
      EditText phoneInput, ImageView clearIcon, ImageView eyeIcon, ImageView backIcon,
      KeyboardLayout keyboardLayout, LinearLayout rootLayout, ScrollView scrollView,
      TextView submitText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeTextView = codeTextView;
    this.passwordInput = passwordInput;
    this.usernameInput = usernameInput;
    this.phoneInput = phoneInput;
    this.clearIcon = clearIcon;
    this.eyeIcon = eyeIcon;
    this.backIcon = backIcon;
    this.keyboardLayout = keyboardLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.submitText = submitText;
    this.titleText = titleText;
  }

  @NonNull
  public static LoginUnbindBinding inflateLoginUnbind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Relies on the default component currently set in DataBindingUtil.
    return inflateLoginUnbind(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginUnbindBinding inflateLoginUnbind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot true, the layout is added to root. The returned binding always wraps the
    // layout's own root.
    return (LoginUnbindBinding)android.databinding.ViewDataBinding.<LoginUnbindBinding>inflateInternal(inflater, R.layout.activity_login_unbind, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoginUnbindBinding inflateLoginUnbind(@NonNull LayoutInflater inflater) {
    return inflateLoginUnbind(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginUnbindBinding inflateLoginUnbind(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflating with no parent leaves the root's layout_ attributes unresolved.
    return (LoginUnbindBinding)android.databinding.ViewDataBinding.<LoginUnbindBinding>inflateInternal(inflater, R.layout.activity_login_unbind, null, false, bindingComponent);
  }

  public static LoginUnbindBinding bindLoginUnbind(@NonNull View view) {
    return bindLoginUnbind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginUnbindBinding bindLoginUnbind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of an activity_login_unbind layout, or binding fails.
    return (LoginUnbindBinding)android.databinding.ViewDataBinding.<LoginUnbindBinding>bind(bindingComponent, view, R.layout.activity_login_unbind);
  }
}
