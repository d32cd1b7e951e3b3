/*
 * Measures how long a page takes to draw its first frame. A PageMetrics is made for one Activity
 * or one Fragment, and its constructor creates a RenderFrameLayout that calls back into this
 * object. The caller wraps its content with attachView or inflateView. bindSpeedMeter must run
 * before the container first draws, because onRenderComplete marks and reports only when a
 * SpeedMeter exists. The static disabled flag is shared by every instance and turns off both
 * binding and wrapping.
 */
package cn.quavedex.dxs.platform.metrics;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.metrics.speedmeter.SpeedMeter;

/**
 * UI初始化扎点，使用传入Activity或者Fragment的构造方法，调用bindSpeedMeter，并使用attachView返回的容器作为页面视图。
 * 容器首次绘制完成时，表示UI初始化完成。
 */
public class PageMetrics implements RenderFrameLayout.RenderCallback {

  private static final String initCompleteEvent = "InitComplete";

  private Activity activity;

  private Fragment fragment;

  private RenderFrameLayout frameLayout;

  private SpeedMeter speedMeter;

  // 为true时禁用UI初始化扎点
  public static boolean disabled;

  public PageMetrics(Activity activity) {
    this.activity = activity;
    frameLayout = new RenderFrameLayout(activity, this);
  }

  /**
   * Returns the Activity itself, else the Fragment's context, which is null while the fragment is
   * not attached; returns null if neither field is set.
   */
  @Nullable private Context resolveContext() {
    if (activity != null) {
      return activity;
    }
    if (fragment != null) {
      return fragment.getContext();
    }
    return null;
  }

  private String resolvePageName() {
    if (activity != null) {
      return activity.getClass().getSimpleName();
    }
    if (fragment != null) {
      return fragment.getClass().getSimpleName();
    }
    return "CUSTOM";
  }

  private boolean isDisabled() {
    return disabled;
  }

  /**
   * 如不手动inflate view，调用这个方法，可以简化写法。
   */
  public View inflateView(int layoutId) {
    Context context = resolveContext();
    if (context == null) {
      // With no context nothing is inflated and the caller gets null instead of a view.
      return null;
    }
    // Inflating with a null root drops the layout root's own LayoutParams; the two-argument
    // attachView can set them explicitly.
    return attachView(LayoutInflater.from(context).inflate(layoutId, null, false));
  }

  /**
   * 按Activity、Fragment或页面名创建测速对象。
   */
  public void bindSpeedMeter() {
    if (isDisabled()) {
      return;
    }
    if (activity != null) {
      speedMeter = SpeedMeter.ofActivity(activity);
    } else if (fragment != null) {
      speedMeter = SpeedMeter.ofFragment(fragment);
    } else {
      speedMeter = SpeedMeter.ofPage(resolvePageName());
    }
  }

  /**
   * 把view放入RenderFrameLayout容器并返回该容器，容器会监控首次绘制。
   */
  public View attachView(View view) {
    if (isDisabled()) {
      // While disabled this returns null, not the given view, so a caller that uses the result
      // directly as its page view gets null.
      return null;
    }
    if (view == null) {
      return null;
    }
    // Each call adds another child to the same container, so calling twice stacks two views in it.
    frameLayout.setContentView(view);

    return frameLayout;
  }

  public PageMetrics(Fragment fragment) {
    this.fragment = fragment;
    frameLayout = new RenderFrameLayout(fragment.getContext(), this);
  }

  /**
   * 先为view设置LayoutParams，再放入容器并返回该容器。
   */
  public View attachView(View view, ViewGroup.LayoutParams params) {
    if (isDisabled()) {
      return null;
    }
    if (view == null) {
      return null;
    }

    view.setLayoutParams(params);
    frameLayout.setContentView(view);

    return frameLayout;
  }

  /**
   * 容器首次绘制完成时回调，标记InitComplete并上报。
   */
  @Override public void onRenderComplete() {
    // Nothing is marked or reported if bindSpeedMeter was never called or ran while disabled.
    if (speedMeter == null) {
      return;
    }
    speedMeter.mark(initCompleteEvent);
    speedMeter.report();
  }
}
