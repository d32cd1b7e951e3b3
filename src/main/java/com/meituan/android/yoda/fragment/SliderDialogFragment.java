/*
 * Runs a slider check in a dialog: the user drags a block along a track, and each touch's points
 * are recorded. When a drag travels far enough, the last three attempts and timing and position
 * data are packed into a trajectory payload, encrypted with the request code and sent through
 * TrajectoryVerifyCaller while a spinner runs. onYodaResponse and onError then drive the result.
 * Success shows a pass state and dismisses after 500 ms. An error carrying its own request code
 * chains to another verification. A whitelisted error shows a toast and dismisses. Any other error
 * shows its message and resets the slider for another try. Success and whitelisted errors reach
 * responseListener only from the dialog's dismiss listener.
 */
package com.meituan.android.yoda.fragment;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.action.ActionFactory;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.TrajectoryVerifyCaller;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.config.launch.LaunchConfigHolder;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.interfaces.FragmentCallback;
import com.meituan.android.yoda.interfaces.ResultCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.DrawableUtils;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.xxtea.XxteaCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class SliderDialogFragment extends BaseDialogFragment implements FragmentCallback {

    /**
     * Set when the views are initialised; it is the zero point for every trail timestamp and is
     * sent in the payload.
     */
    private long createTime;
    private ImageView blockView;
    /**
     * Horizontal drag distance in pixels, measured from the press point, at which a drag counts as
     * a completed swipe.
     */
    private float slipLength;
    private float sliderHeight;
    private float sliderLength;
    /**
     * Time of the very first press on the block, recorded once per listener.
     */
    private long touchStartTime;
    /**
     * Once true, every touch is swallowed until reset() clears it.
     */
    private boolean swiped = false;
    private boolean dragging = false;
    private TextView windowText;
    private TextView greenBlock;
    /**
     * True only when the configured title had exactly two dash-separated parts; it enables the
     * pass and fail text in greenBlock.
     */
    private boolean hasSubText = false;
    ImageView loadingView;
    private SliderDragListener touchListener;
    /**
     * Screen position of the block at the first press, sent in the payload as client coordinates.
     */
    private float blockY;
    private float blockX;
    /**
     * Bound to the looper of the thread that creates the fragment; it is used for the delayed
     * reset, the delayed toast and posting startLoading.
     */
    private Handler handler = new Handler();

    /**
     * Must run after initViews has found blockView, because the listener is attached to it here.
     */
    private void initSlider() {
        createTime = System.currentTimeMillis();
        slipLength = AppUtils.getDimen(R.dimen.yoda_slip_length);
        sliderHeight = AppUtils.getDimen(R.dimen.yoda_slider_height);
        sliderLength = AppUtils.getDimen(R.dimen.yoda_slider_length);
        touchListener = new SliderDragListener();
        blockView.setOnTouchListener(touchListener);
    }

    /**
     * Called 300 ms after an ordinary error so the user can drag again.
     */
    final void reset() {
        resetSlider();
        swiped = false;
    }

    /**
     * Puts the block back at x = 0 and shrinks the green fill to 40 dp, undoing any width
     * moveBlock added.
     */
    private void resetSlider() {
        if (blockView == null || greenBlock == null) {
            return;
        }
        blockView.setX(0f);
        ViewGroup.LayoutParams params = greenBlock.getLayoutParams();
        params.width = (int) AppUtils.dpToPx(40f);
        greenBlock.setLayoutParams(params);
        blockView.setBackgroundResource(R.drawable.yoda_slider_bg_white);
        setBlockDrawable();
        greenBlock.setText("");
    }

    /**
     * Precedence: a configured slide-key drawable is used as is. Otherwise the bundled key
     * drawable is used, tinted when the style is customized: with the button background's colour
     * if that is a ColorDrawable, else with the primary colour.
     */
    private void setBlockDrawable() {
        Drawable drawable = UIConfigManager.getStyle().getSlideKeyDrawable();
        if (null != drawable) {
            applyDrawable(blockView, drawable);
            return;
        }
        Drawable d = AppUtils.getDrawableSafe(R.drawable.yoda_slider_key);
        Drawable decoratedDrawable = null;
        if (UIConfigManager.getStyle().isCustomized()) {
            Drawable mainColor = UIConfigManager.getStyle().getButtonBackgroundDrawable();
            decoratedDrawable = mainColor;
            if (mainColor instanceof ColorDrawable) {
                decoratedDrawable = DrawableUtils.wrap(d);
                decoratedDrawable = DrawableUtils.tint(decoratedDrawable, ((ColorDrawable) mainColor).getColor());
            } else if (UIConfigManager.getStyle().isCustomized()) {
                decoratedDrawable = DrawableUtils.wrap(d);
                decoratedDrawable = DrawableUtils.tint(decoratedDrawable, UIConfigManager.getStyle().getPrimaryColor());
            }
        }
        if (null != decoratedDrawable) {
            d = decoratedDrawable;
        }
        applyDrawable(blockView, d);
    }

    /**
     * Picks the success drawable with the same precedence and tinting rules as setBlockDrawable.
     */
    private void showSuccess() {
        loadingView.setVisibility(View.GONE);
        if (hasSubText) {
            greenBlock.setText(AppUtils.getStringOrEmpty(R.string.yoda_verify_pass));
        }
        Drawable d = UIConfigManager.getStyle().getSuccessDrawable();
        if (null != d) {
            applyDrawable(blockView, d);
            return;
        }
        d = AppUtils.getDrawableSafe(R.drawable.yoda_slider_success);
        Drawable decoratedDrawable = null;
        if (UIConfigManager.getStyle().isCustomized()) {
            Drawable mainColor = UIConfigManager.getStyle().getButtonBackgroundDrawable();
            decoratedDrawable = mainColor;
            if (mainColor instanceof ColorDrawable) {
                decoratedDrawable = DrawableUtils.wrap(d);
                decoratedDrawable = DrawableUtils.tint(decoratedDrawable, ((ColorDrawable) mainColor).getColor());
            } else if (UIConfigManager.getStyle().isCustomized()) {
                decoratedDrawable = DrawableUtils.wrap(d);
                decoratedDrawable = DrawableUtils.tint(decoratedDrawable, UIConfigManager.getStyle().getPrimaryColor());
            }
        }
        if (null != decoratedDrawable) {
            d = decoratedDrawable;
        }
        applyDrawable(blockView, d);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base view is discarded; only the inflated slider layout is used.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.yoda_fragment_slider, container, false);
    }

    @Override
    public void onError(String requestCode, Error error) {
        loadingView.setVisibility(View.GONE);
        // An error with its own request code means another verification must follow; the 300 ms
        // delay comes before launchVerification swaps dialogs.
        if (error.requestCode != null) {
            Handler handler = new Handler(message -> launchVerification(error, message));
            handler.sendEmptyMessageDelayed(0, 300);
            return;
        }
        Drawable d = UIConfigManager.getStyle().getFailedDrawable();
        if (null != d) {
            applyDrawable(blockView, d);
        } else if (blockView != null) {
            blockView.setImageResource(R.drawable.yoda_slider_failed);
        }

        if (hasSubText) {
            greenBlock.setText(R.string.yoda_slider_failed);
        }

        Drawable backgroundDrawable = UIConfigManager.getStyle().getErrorBackground();
        if (null != backgroundDrawable) {
            greenBlock.setBackground(backgroundDrawable);
        }

        // Whitelisted errors end the flow: the toast callback dismisses the dialog, and the
        // dismiss listener then forwards the error.
        if (ErrorCodes.isWhitelisted(error.code)) {
            handler.postDelayed(() -> showErrorToast(error), 200L);
            //dialog dismiss后进行结果的处理
            DialogInterface.OnDismissListener dismissListener = dialog -> notifyError(requestCode, error, dialog);
            getDialog().setOnDismissListener(dismissListener);
        } else {
            if (ErrorCodes.isIdentityError(error)) {
                windowText.setText(R.string.yoda_error_net);
            } else {
                windowText.setText(error.message);
            }

            // Clears swiped and moves the block back so the user can drag again.
            handler.postDelayed(this::reset, 300);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onYodaResponse(String requestCode, String responseToken) {
        showSuccess();
        // The pass state stays visible for 500 ms before onDelayedDismiss closes the dialog, and
        // the dismiss listener then delivers the token.
        Handler handler = new Handler(this::onDelayedDismiss);
        handler.sendEmptyMessageDelayed(0, 500L);
        //dialog dismiss后进行结果的处理
        DialogInterface.OnDismissListener dismissListener = dialog -> notifySuccess(requestCode, responseToken, dialog);
        if (getDialog() != null) {
            getDialog().setOnDismissListener(dismissListener);
        }
    }

    @Override
    void releaseResources() {
        if (blockView != null) {
            blockView.clearAnimation();
        }
        if (greenBlock != null) {
            greenBlock.clearAnimation();
            blockView = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        if (touchListener != null) {
            if (touchListener.animator != null) {
                touchListener.animator.cancel();
                touchListener.animator.removeAllUpdateListeners();
                touchListener.animator = null;
            }
            touchListener = null;
        }
    }

    final void onCloseClicked(View v) {
        cancelDialog();
    }

    @Override
    String getPageName() {
        return "c_o5uz5nfk";
    }

    @Override
    int getPageType() {
        // Marks this dialog as the slide verification type.
        return VerifyType.TYPE_SLIDE;
    }

    private void initViews(View root) {
        blockView = (ImageView) root.findViewById(R.id.yoda_slider_block);
        setBlockDrawable();
        windowText = (TextView) root.findViewById(R.id.yoda_slider_window_text);

        // The title is split on "-". For "A-B", "A" is the main text and "B" goes to the sub text,
        // which hides the arrow and lock icons. For "A-B-C" only "A" is shown and no sub text
        // appears.
        if (UIConfigManager.getStyle().getSlideDialogTitle() != null) {
            String[] prompt = UIConfigManager.getStyle().getSlideDialogTitle().split("-");
            windowText.setText(prompt[0]);
            if (prompt.length == 2) {
                TextView subText = (TextView) root.findViewById(R.id.yoda_slider_window_text1);
                subText.setVisibility(View.VISIBLE);
                subText.setText(prompt[1]);
                root.findViewById(R.id.yoda_slider_window_arrow).setVisibility(View.GONE);
                root.findViewById(R.id.yoda_slider_window_lock).setVisibility(View.GONE);
                hasSubText = true;
            }
        }
        greenBlock = (TextView) root.findViewById(R.id.yoda_slider_window_green_block);

        // The green fill takes the button background when one is configured, so it matches the
        // styled buttons.
        Drawable blockSelector = UIConfigManager.getStyle().getButtonBackgroundDrawable();
        if (null != blockSelector) {
            greenBlock.setBackground(blockSelector);
        }
        loadingView = (ImageView) root.findViewById(R.id.yoda_slider_loading);
        root.findViewById(R.id.yoda_slider_window_close).setOnClickListener(this::onCloseClicked);
        initSlider();
    }

    /**
     * Handles every touch on the block and keeps the per-attempt state: the current trail, up to
     * three past trails, and the swipe and timeout counters that go into the payload.
     */
    class SliderDragListener implements View.OnTouchListener {

        /**
         * The spinner animator, kept so startLoading and releaseResources can cancel it.
         */
        ValueAnimator animator;
        private float downRawX;
        private List<float[]> trail;
        private long downTime;
        /**
         * Block x minus the press's raw x, so adding a later raw x gives the block's new position.
         */
        private float startOffsetX;
        /**
         * Green fill width minus the press's raw x, used the same way for the fill width.
         */
        private int initialWidth;
        /**
         * Holds at most three trails; when a fourth is added, the oldest is dropped.
         */
        private Queue<List<float[]>> history = new LinkedList<>();
        private boolean firstTouch = true;
        private int swipeCount = 0;
        private int timeoutCount = 0;
        private boolean timedOut = false;
        private boolean moved = false;

        private SliderDragListener() {
        }

        /**
         * Takes a raw screen x, not a delta. Example: block at 0, fill 120 px, press at raw x 100,
         * so startOffsetX is -100 and initialWidth is 20. A move to 160 sets the block x to 60 and
         * the fill width to 180, both 60 px past where they started.
         */
        private void moveBlock(float xPosition) {
            if (blockView == null || greenBlock == null) {
                return;
            }
            blockView.setX(startOffsetX + xPosition);
            ViewGroup.LayoutParams params = greenBlock.getLayoutParams();
            params.width = initialWidth + (int) xPosition;
            greenBlock.setLayoutParams(params);
        }

        final void startLoading() {
            // This spinner repeats forever. It stops when releaseResources() cancels it or when a
            // later call replaces it.
            if (animator != null) {
                animator.cancel();
                animator.removeAllUpdateListeners();
            }
            // Runs 0 to 360 every 600 ms, repeating until cancelled.
            animator = ValueAnimator.ofInt(0, 360).setDuration(600);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new LoadingAnimatorListener(loadingView));
            animator.start();

            // Builds the payload from the track size, the first-press screen position, the
            // creation and first-press times, the attempt and timeout counts, and the recent
            // trails.
            String data = new TrajectoryVerifyCaller.TrajectoryBuilder()
                .addZone(sliderLength, sliderHeight)
                .addClient(blockX, blockY)
                .addTimestamp(createTime, touchStartTime)
                .addCount(swipeCount)
                .addTimeout(timeoutCount)
                .addTrajectory(history)
                .build();
            data = XxteaCipher.encrypt(data, requestCode);
            // The request is skipped while the activity is finishing; the spinner keeps running
            // until released.
            if (!isActivityFinishing()) {
                new TrajectoryVerifyCaller(getActivity(), listener, data, action).verify(requestCode);
            }
        }

        private void completeSwipe() {
            dragging = false;
            swiped = true;
            // Snaps the block to exactly slipLength past the press point, even if the finger
            // overshot.
            moveBlock(slipLength + downRawX);
            history.add(trail);
            swipeCount += 1;
            if (history.size() > 3) {
                history.poll();
            }
            // Clears the block image so the loading view shows in its place.
            applyDrawable(SliderDialogFragment.this.blockView, null);
            loadingView.setVisibility(View.VISIBLE);
            // Posted rather than called, so verification starts after the current touch event
            // returns.
            handler.post(this::startLoading);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            //忽略来源或工具类型未知的触摸事件
            if ((motionEvent.getSource() != InputDevice.SOURCE_UNKNOWN)
                    && !(motionEvent.getPointerCount() > 0 && motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN)) {
                if (swiped) {
                    return true;
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only the first press ever records touchStartTime and the block's screen
                    // position; later presses keep those values.
                    if (firstTouch) {
                        touchStartTime = System.currentTimeMillis();
                        int[] location = new int[2];
                        blockView.getLocationOnScreen(location);
                        blockY = location[1];
                        blockX = location[0];
                        firstTouch = false;
                    }

                    dragging = true;
                    moved = false;
                    timedOut = false;
                    downTime = System.currentTimeMillis();
                    trail = new ArrayList<>();
                    downRawX = motionEvent.getRawX();
                    // Captures the offsets that moveBlock adds back, so the block tracks the
                    // finger's movement rather than jumping to the raw x.
                    startOffsetX = blockView.getX() - downRawX;
                    initialWidth = greenBlock.getLayoutParams().width - (int) downRawX;
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    moved = true;
                    //按下超过3秒视为超时
                    if ((System.currentTimeMillis() - downTime) > 3000 && !swiped && !timedOut) {
                        timeoutCount++;
                        timedOut = true;
                        finishTouchMove();
                        return true;
                    }
                    if (timedOut) {
                        return true;
                    }
                    if (!dragging) {
                        return true;
                    }

                    float x = motionEvent.getRawX();
                    TouchPoint touchPoint = new TouchPoint();
                    touchPoint.x = x;
                    touchPoint.y = motionEvent.getRawY();
                    // The timestamp is milliseconds since createTime, not since this press.
                    touchPoint.timeOffset = System.currentTimeMillis() - createTime;
                    trail.add(touchPoint.toArray());

                    // The threshold is checked before moving, so a completing move goes through
                    // completeSwipe's snap instead of following the finger.
                    if (x - downRawX >= slipLength) {
                        completeSwipe();
                        return true;
                    }

                    moveBlock(motionEvent.getRawX());
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    boolean moved = this.moved;
                    // Releasing before the threshold counts as a failed attempt: the trail is
                    // stored and the block returns. If a timeout already recorded this press, the
                    // release adds nothing.
                    if (!swiped && !timedOut) {
                        finishTouchMove();
                        return true;
                    }
                }
                return true;
            }
            return true;
        }

        /**
         * moveBlock(downRawX) puts the block and fill back where this press found them, not
         * necessarily at zero.
         */
        private void finishTouchMove() {
            history.add(trail);
            swipeCount++;
            if (history.size() > 3) {
                history.poll();
            }
            moveBlock(downRawX);
        }
    }

    private static class TouchPoint {
        long timeOffset;
        float x;
        float y;

        public float[] toArray() {
            // Each point becomes four floats: a leading 0, raw x, raw y, and the time offset cast
            // to float.
            return new float[]{0, x, y, this.timeOffset};
        }
    }

    /**
     * The request code goes into the arguments under "request_code"; the two callbacks are set
     * directly on the instance.
     */
    public static SliderDialogFragment newInstance(String requestCode, FragmentCallback fragmentCallback, ResultCallback<Integer> confirmCallback) {

        SliderDialogFragment fragment = new SliderDialogFragment();

        fragment.responseListener = fragmentCallback;
        fragment.completeListener = confirmCallback;
        Bundle arguments = new Bundle();

        arguments.putString("request_code", requestCode);

        fragment.setArguments(arguments);
        return fragment;

    }

    /**
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private boolean onDelayedDismiss(Message message) {
        dismissDialog();
        return false;
    }

    /**
     * Clears the dismiss listener after forwarding, so a later dismissal does not report the same
     * token again.
     */
    private void notifySuccess(String requestCode, String responseToken, DialogInterface dialog) {
        if (responseListener != null) {
            responseListener.onYodaResponse(requestCode, responseToken);
        }
        if (getDialog() != null) {
            getDialog().setOnDismissListener(null);
        }
    }

    /**
     * Swaps in a result with status 1 and the current action under the new request code, removes
     * this request's cached data, and opens the next verification. The dialog is dismissed whether
     * or not that launch happened.
     */
    private boolean launchVerification(Error error, Message message) {
        if (!isActivityFinishing()) {
            DataCache.remove(requestCode);
            YodaResult result = new YodaResult();
            result.status = 1;
            result.data = new HashMap<>();
            result.data.put("action", action);
            ActionResultHolder actionResult = new ActionResultHolder();
            actionResult.result = result;
            DataCache.put(error.requestCode, actionResult);
            // When preRequestCode is set, the chained verification reports against it rather
            // than this fragment's request code.
            if (TextUtils.isEmpty(preRequestCode)) {
                ActionFactory.createAction(1).showFragment(LaunchConfigHolder.getConfig().getSource(), requestCode, error.requestCode, getActivity(), -1, responseListener, completeListener);
            } else {
                ActionFactory.createAction(1).showFragment(LaunchConfigHolder.getConfig().getSource(), preRequestCode, error.requestCode, getActivity(), -1, responseListener, completeListener);
            }
        }
        dismissDialog();
        return false;
    }

    private void showErrorToast(Error error) {
        // The dismissal triggers the dismiss listener set in onError, so the error is forwarded as
        // the toast appears.
        dismissDialog();
        AppUtils.showToast(getActivity(), error.message);
    }

    /**
     * Clears the dismiss listener after forwarding, for the same reason as notifySuccess.
     */
    private void notifyError(String requestCode, Error error, DialogInterface dialog) {
        if (responseListener != null) {
            responseListener.onError(requestCode, error);
        }
        if (getDialog() != null) {
            getDialog().setOnDismissListener(null);
        }
    }

    /**
     * Skips a null view, since blockView may already have been released.
     */
    private void applyDrawable(ImageView imageView, Drawable drawable) {
        if (null == imageView) {
            return;
        }
        imageView.setImageDrawable(drawable);
    }
}
