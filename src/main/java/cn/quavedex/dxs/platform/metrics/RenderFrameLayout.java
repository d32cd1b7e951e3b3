/*
 * A full-size, transparent FrameLayout that detects its own first draw and reports it once through
 * RenderCallback. The constructor sets MATCH_PARENT layout params and a transparent background
 * through super calls. The overrides below then ignore later background, click-listener and
 * clickable changes, so the wrapper neither shows a background nor becomes clickable.
 */
package cn.quavedex.dxs.platform.metrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 使用一个全屏FrameLayout对屏幕进行绘制，当这个View dispatchDraw的时候，就认为UI初始化完成
 */
@SuppressLint("ViewConstructor") public final class RenderFrameLayout extends FrameLayout {

  private RenderCallback renderCallback;

  private boolean drawn;

  public RenderFrameLayout(Context context, RenderCallback callback) {
    super(context);
    // super is called directly because this class's own setClickable and setBackgroundColor
    // overrides do nothing.
    super.setClickable(false);
    super.setLongClickable(false);
    super.setBackgroundColor(Color.TRANSPARENT);
    drawn = false;
    this.renderCallback = callback;
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    setLayoutParams(params);
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    // Children are drawn first, so the callback fires only after the first frame's content is
    // drawn; drawn then blocks every later call.
    super.dispatchDraw(canvas);
    if (drawn) {
      return;
    }
    if (renderCallback != null) {
      renderCallback.onRenderComplete();
    }
    drawn = true;
  }

  public void setContentView(@NonNull View v) {
    addView(v);
  }

  @Override public void setBackground(Drawable background) {
    // do nothing
  }

  @Override public void setBackgroundResource(@DrawableRes int resid) {
    // do nothing
  }

  @Override public void setBackgroundColor(@ColorInt int color) {
    // do nothing
  }

  @Override public void setOnClickListener(@Nullable OnClickListener l) {
    // do nothing
  }

  @Override public void setClickable(boolean clickable) {
    // do nothing
  }

  public interface RenderCallback {
    void onRenderComplete();
  }
}
