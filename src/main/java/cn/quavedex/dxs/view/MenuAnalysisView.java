/*
 * Composite view showing a count, a title, an animated state label (AnimTextView) and an analysis
 * bubble. It listens to the label's state callbacks and forwards each one to one
 * AnalysisStateListener method. A click on the start label shows the bubble only when the
 * StartAnalysisListener allows it. The count goes through setMenuCount, which limits what is
 * displayed; animateMenuCount runs a ValueAnimator that calls setMenuCount on every frame, so the
 * stored count follows the animation.
 */
package cn.quavedex.dxs.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.ViewMenuAnalysisBinding;
import cn.quavedex.dxs.util.ViewUtils;

public class MenuAnalysisView extends FrameLayout implements AnimTextView.AnalysisStateListener {
    /**
     * Counts above this display as "9999+".
     */
    public static final int MAX_DISPLAY_COUNT = 9999;
    /**
     * 数据
     */
    private int menuCount;

    private ViewMenuAnalysisBinding binding;

    private AnalysisStateListener stateListener;
    private StartAnalysisListener startListener;

    public MenuAnalysisView(Context context) {
        super(context);
        initViews();
    }

    public MenuAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MenuAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The bubble starts invisible until showAnalysisView is called.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_menu_analysis, this, true);
        binding.bubble.setVisibility(INVISIBLE);
        ViewUtils.applyFont(binding.value);
        bindListeners();
    }

    private void bindListeners() {
        binding.animText.setOnStartAnalysisClickListener(new AnimTextView.StartAnalysisListener() {
            @Override public void onStartAnalysis() {
                // With no start listener, or one whose canStartAnalysis returns false, the click
                // leaves the bubble hidden.
                if (startListener != null && startListener.canStartAnalysis()) {
                    showAnalysisView();
                }
            }
        });
        binding.animText.setOnAnalysisStateChangeListener(this);
    }

    /**
     * Hides the bubble before telling the listener onAnalysisStart.
     */
    @Override public void onProgressStart() {
        hideAnalysisView();
        if (stateListener != null) {
            stateListener.onAnalysisStart();
        }
    }

    /**
     * The label's onAnalysisBegin is forwarded as onAnalysisEnd.
     */
    @Override public void onAnalysisBegin() {
        if (stateListener != null) {
            stateListener.onAnalysisEnd();
        }
    }

    /**
     * The label's onProgressEnd is forwarded as onAnalysisCancel.
     */
    @Override public void onProgressEnd() {
        if (stateListener != null) {
            stateListener.onAnalysisCancel();
        }
    }

    @Override public void onButtonClick() {
        if (stateListener != null) {
            stateListener.onAnalysisReset();
        }
    }

    /**
     * 开始分析
     */
    public void startAnalysis() {
        binding.animText.startProgress();
    }

    /**
     * 显示按钮，并隐藏分析气泡
     */
    public void resetAnalysis() {
        binding.animText.showStartLabel();
        hideAnalysisView();
    }

    /**
     * 显示分析气泡
     */
    public void showAnalysisView() {
        // Drawing and visibility are switched together; hideAnalysisView undoes both.
        binding.bubble.setDrawing(true);
        binding.bubble.setVisibility(VISIBLE);
    }

    /**
     * 隐藏分析气泡
     */
    public void hideAnalysisView() {
        binding.bubble.setDrawing(false);
        binding.bubble.setVisibility(INVISIBLE);
    }

    /**
     * Passes the smaller side as both width and height to super. For example, 400x300 is passed on
     * as 300x300. Only the values super receives change, not the measured size.
     */
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != h) {
            w = Math.min(w, h);
            h = w;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Stores the raw count even when the display is limited: negative shows "--", above 9999 shows
     * "9999+", and anything else shows the number.
     */
    public void setMenuCount(int count) {
        this.menuCount = count;
        if (count < 0) {
            binding.value.setText("--");
        } else if (count > MAX_DISPLAY_COUNT) {
            binding.value.setText(String.format("%d+", MAX_DISPLAY_COUNT));
        } else {
            binding.value.setText(String.valueOf(menuCount));
        }
    }

    public void animateMenuCountTo(int targetCount, final Animator.AnimatorListener listener) {
        animateMenuCount(targetCount, -1, listener);
    }

    public void animateMenuCount(int targetCount, int duration, final Animator.AnimatorListener listener) {
        // A negative count, shown as "--", animates from 0.
        if (menuCount < 0) {
            menuCount = 0;
        }

        // A duration of -1 chooses the length from the distance. For example, 0 to 40 takes 1000
        // ms, 0 to 80 takes 2000 ms and 0 to 500 takes 3000 ms.
        if (duration == -1) {
            int range = Math.abs(menuCount - targetCount);
            if (range <= 50) {
                duration = 1000;
            } else if (range <= 100) {
                duration = 2000;
            } else {
                duration = 3000;
            }
        }

        // Each frame calls setMenuCount, so menuCount ends at targetCount and a later animation
        // starts from the displayed value.
        ValueAnimator animator = ValueAnimator.ofInt(menuCount, targetCount);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setMenuCount(value);
            }
        });
        if (null != listener) {
            // Forwards all four animator callbacks to the caller's listener unchanged.
            animator.addListener(new ValueAnimator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }

                @Override public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(animation);
                }

                @Override public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat(animation);
                }
            });
        }
        animator.start();
    }

    public void setMenuCountWithAnim(int count) {
        animateMenuCountTo(count, null);
    }

    public void setStateText(String text) {
        binding.animText.setText(text);
    }

    public void setStateTextWithAnimation(String text) {
        binding.animText.setTextWithAnimation(text);
    }

    public void setStateIcon(Drawable icon, String text) {
        binding.animText.showIconMessage(icon, text);
    }

    public void setStateCoolDown(String coolDownMsg) {
        binding.animText.setCoolDownState(coolDownMsg);
    }

    /**
     * Shows the button with the given message and hides the bubble.
     */
    public void setStateReset(String resetMsg) {
        binding.animText.showButton(resetMsg);
        hideAnalysisView();
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setOnAnalysisStateChangeListener(AnalysisStateListener listener) {
        this.stateListener = listener;
    }

    public void setOnStartAnalysisListener(StartAnalysisListener listener) {
        this.startListener = listener;
    }


    /**
     * 按钮点击监听接口
     */
    public interface StartAnalysisListener {

        boolean canStartAnalysis();
    }

    /**
     * 分析状态监听接口
     */
    public interface AnalysisStateListener {

        void onAnalysisStart();

        void onAnalysisEnd();

        void onAnalysisCancel();

        void onAnalysisReset();
    }


}
