/*
 * A builder-style message dialog. create() returns an instance, the setters only record content,
 * button labels, listeners, a custom view and dismissibility, and show() applies them to the
 * inflated layout before displaying. The window wraps its content, and the right button takes its
 * text colour from the image picker's global theme config. Each button that is shown dismisses the
 * dialog first and then calls its listener. All settings must be made before show(), since nothing
 * is applied until then.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.config.ThemeConfig;
import com.meituan.sankuai.cep.component.nativephotokit.utils.DialogUtils;

public class MessageDialog extends Dialog {
  private TextView contentView;
  private TextView leftButton;
  private TextView rightButton;
  private View elseDivider;
  private View ifDivider;
  private LinearLayout customContainer;
  private boolean dismissible = true;
  /**
   * Zero means unset for these string resource ids; a button is shown only when its id is
   * non-zero.
   */
  private int rightButtonRes, leftButtonRes, contentRes;
  private String contentText;
  private Spanned contentSpanned;
  private View customView;
  /**
   * Self-reference that the button click handlers use to dismiss this dialog.
   */
  private Dialog dialog;

  ButtonClickListener rightClickListener;
  ButtonClickListener leftClickListener;

  public interface ButtonClickListener {
    void onClick();
  }

  private MessageDialog(@NonNull Context context) {
    this(context, R.style.NormalDialog);
    dialog = this;
  }

  private MessageDialog(@NonNull Context context, @StyleRes int theme) {
    super(context, theme);
    // Outside-touch cancelling is on by default here, but show() overwrites it with the
    // dismissible flag.
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.normal_dialog);

    // Shrinks the window to its content in both directions instead of the theme's default size.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(lp);

    initViews();
    dialog = this;
  }

  private void initViews() {
    contentView = (TextView) findViewById(R.id.content);
    leftButton = (TextView) findViewById(R.id.button_01);
    rightButton = (TextView) findViewById(R.id.button_02);
    elseDivider = findViewById(R.id.button_divider);
    ifDivider = findViewById(R.id.divider);
    customContainer = (LinearLayout) findViewById(R.id.customContainer);
    // The theme colour is read once at construction, so later config changes do not affect a
    // dialog that already exists.
    ThemeConfig themeConfig = ImagePickerImpl.getInstance().getConfig().getConfig();
    rightButton.setTextColor(themeConfig.getThemeColor());
  }

  /**
   * The only way to obtain an instance; it always uses the NormalDialog style.
   */
  public static MessageDialog create(Context context) {
    return new MessageDialog(context);
  }


  public MessageDialog setContentText(String content) {
    contentText = content;
    return this;
  }

  public MessageDialog setContent(int content) {
    contentRes = content;
    return this;
  }

  public MessageDialog setContentSpanned(Spanned contentSpanned) {
    this.contentSpanned = contentSpanned;
    return this;
  }

  public MessageDialog setLeftButtonText(int text) {
    leftButtonRes = text;
    return this;
  }

  public MessageDialog setLeftClickListener(ButtonClickListener listener) {
    this.leftClickListener = listener;
    return this;
  }

  public MessageDialog setRightButtonText(int text) {
    rightButtonRes = text;
    return this;
  }

  public MessageDialog setRightClickListener(ButtonClickListener listener) {
    this.rightClickListener = listener;
    return this;
  }

  public MessageDialog setDismissible(boolean dismissible) {
    this.dismissible = dismissible;
    return this;
  }

  public MessageDialog setCustomView(View customView) {
    this.customView = customView;
    return this;
  }

  @Override
  public void show() {
    // Content source priority is resource id, then spanned text, then plain string. For example,
    // with both setContent(id) and setContentText("a") set, the resource wins. When none is set,
    // the layout's own text is kept.
    if ((contentRes != 0) || !TextUtils.isEmpty(contentText) || !TextUtils.isEmpty(contentSpanned)) {
      if (contentRes != 0) {
        contentView.setText(contentRes);
      } else if (!TextUtils.isEmpty(contentSpanned)) {
        contentView.setText(contentSpanned);
      } else {
        contentView.setText(contentText);
      }
    }

    if (rightButtonRes != 0) {
      rightButton.setVisibility(View.VISIBLE);
      rightButton.setText(rightButtonRes);
      rightButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Dismissal happens before the callback, so the listener runs with this dialog already
          // closing.
          DialogUtils.dismissDialog(dialog);
          if (rightClickListener != null) {
            rightClickListener.onClick();
          }
        }
      });
    }

    if (leftButtonRes != 0) {
      leftButton.setVisibility(View.VISIBLE);
      leftButton.setText(leftButtonRes);
      leftButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DialogUtils.dismissDialog(dialog);
          if (leftClickListener != null) {
            leftClickListener.onClick();
          }
        }
      });
    }

    // The divider stored as ifDivider appears whenever any button is shown, and elseDivider
    // appears only when both buttons are present.
    if (leftButtonRes != 0 || rightButtonRes != 0) {
      ifDivider.setVisibility(View.VISIBLE);
      if (leftButtonRes != 0 && rightButtonRes != 0) {
        elseDivider.setVisibility(View.VISIBLE);
      }
    }

    if (customView != null) {
      customContainer.setVisibility(View.VISIBLE);
      // Skips adding when the view already sits in the container, so calling show() again does not
      // add it twice.
      if (customView.getParent() != customContainer) {
        customContainer.addView(customView);
      }
    }

    // Applied just before showing, so setDismissible decides outside-touch cancelling regardless
    // of the constructor default.
    setCanceledOnTouchOutside(dismissible);
    // Any Throwable raised while showing the window is caught and ignored, so show() never throws
    // to its caller.
    try {
      super.show();
    } catch (Throwable e) {

    }
  }
}
