/*
 * Runs an image-ordering check inside a dialog. On view creation it requests challenge data,
 * decodes the base64 puzzle and tip images, and rebuilds the puzzle from its slice info into the
 * TouchView. A touch listener tracks down, up and move events against time, point-count and bounds
 * limits, and a valid finished stroke goes to submitMotion. submitMotion packs the sampled points
 * and the screen geometry into a trajectory, encrypts it with the request code and sends it
 * through NineDiagramVerifyCaller. Results return through onVerifySuccess and onVerifyFailure. A
 * single Handler carries the delayed UI resets and is emptied in onDestroyView.
 */
package com.meituan.android.yoda.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.bean.NineDiagramData;
import com.meituan.android.yoda.callbacks.NineDiagramVerifyCaller;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.action.ActionFactory;
import com.meituan.android.yoda.config.launch.LaunchConfigHolder;
import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.android.yoda.widget.view.ImageTextView;
import com.meituan.android.yoda.widget.view.TouchView;
import com.meituan.android.yoda.xxtea.XxteaEncryptor;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class NineDiagramDialogFragment extends BaseDialogFragment {

    /**
     * Longest allowed time in milliseconds from the first finger down to a finger up; a longer
     * stroke is rejected as overtime.
     */
    private final int timeLimit = 3000;
    private final int angleLimit = 90;
    /**
     * Fewest sampled points a stroke needs before submitMotion will send it.
     */
    private final int minPointCount = 10;

    private TextView captionPrefixUnused;
    private TextView captionPostfix;
    private ImageView tipImage;
    private ImageTextView successImageView;
    TouchView touchView;
    private NineDiagramData verifyData;
    private View closeView;
    private View divider;
    private View titleView;

    private View rootView;

    TextView captionPrefix;

    /**
     * Incremented on every finger up, including rejected strokes, and sent as the trajectory
     * count.
     */
    int moveCount = 0;
    long firstDownTime;
    private long initTime;
    int[] location = new int[2];
    Handler handler = new Handler();
    /**
     * -1 marks that no finger has touched yet; only the first down event replaces it, and it is
     * sent with initTime as the timestamp pair.
     */
    long startTime = -1L;

    private List imageUrls = null;

    @Override
    String getPageKey() {
        return "c_o5uz5nfk";
    }

    @Override
    int getBizType() {
        return VerifyType.TYPE_NINE_DIAGRAM;
    }

    /**
     * Set by submitMotion and cleared 1.5 s after an error in handleError; while set, the touch
     * listener ignores events and submitMotion returns early.
     */
    boolean isSubmitting = false;
    /**
     * Recomputed on each move event, cleared on overtime, and checked on finger up to decide
     * whether to submit.
     */
    boolean isMotionValid = false;

    @Override
    protected void onVerifySuccess(String sid, String token) {
        // Shows the success view and clears the stroke, then allows touch again after 1.5 s.
        showSuccessImage();
        touchView.clearPath();
        handler.postDelayed(() -> touchView.setTouchable(true), 1500L);
    }

    @Override
    protected void onVerifyFailure(String sid, Error error) {
        // handleError decides the follow-up; the drawn path is cleared 1.5 s later in every case.
        handleError(sid, error);
        handler.postDelayed(() -> touchView.clearPath(), 1500L);
    }

    @Override
    protected void onVerifyExtra(String sid, int action, @Nullable Bundle extra) {
    }

    @Override
    protected void onExtraAction(String sid) {
    }

    @Override
    protected void onAnotherAction(String sid) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_ninediagram, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    @Override
    public void onStart() {
        // Sets the window to 300 x 400 dp before super.onStart shows it; with density 2.0 that is
        // 600 x 800 px.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (dm.density * 300.0);
            params.height = (int) (dm.density * 400.0);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        // Drops every pending delayed action so none reaches the views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void showSuccessImage() {
        if (titleView != null && successImageView != null) {
            titleView.setVisibility(View.INVISIBLE);
            successImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void submitResult(String token) {
        // Does nothing once verification has finished or when there is no encrypted payload to
        // send.
        if (isFinished() || TextUtils.isEmpty(token)) {
            return;
        }
        new NineDiagramVerifyCaller(getActivity(), listener, token, getAction()).verify(requestCode);
    }

    @Override
    void resetTouchView() {
        if (touchView != null) {
            touchView.reset();
        }
    }

    final void submitMotion() {
        // Touch is disabled before the isSubmitting check, so a second finger up during a request
        // cannot start another stroke.
        touchView.setTouchable(false);

        if (isSubmitting) {
            return;
        }
        List<Point> pointList = touchView.getMotionList();

        // A short stroke is rejected locally, and isSubmitting stays false. The path is cleared
        // and touch comes back after 1.5 s so the user can retry.
        if (pointList.size() < minPointCount) {
            AppUtils.showToast(captionPrefix, R.string.yoda_ninediagram_pease_moveslow);
            touchView.showErrorState();
            handler.postDelayed(() -> touchView.clearPath(), 1500L);
            handler.postDelayed(() -> touchView.setTouchable(true), 1500L);
            return;
        }
        isSubmitting = true;
        // Each row has five floats; columns 1 to 4 take x, y, time and pressure from the point.
        float[][] trajectoryPoints = new float[pointList.size()][5];

        for (int i = 0; i < pointList.size(); i++) {
            Point point = pointList.get(i);
            trajectoryPoints[i][1] = point.getX();
            trajectoryPoints[i][2] = point.getY();
            trajectoryPoints[i][3] = point.getT();
            trajectoryPoints[i][4] = point.getP();
        }

        NineDiagramVerifyCaller.TrajectoryBuilder builder = new NineDiagramVerifyCaller.TrajectoryBuilder()
                .addCount(moveCount)
                .addPoints(trajectoryPoints);

        int[] dialogLocation = new int[2];

        // Screen positions of the drawing area and the dialog root are sent with their sizes, so
        // the receiver can place the stroke within the dialog.
        touchView.getLocationOnScreen(location);
        rootView.getLocationOnScreen(dialogLocation);

        builder.addClient(location[0], location[1])
                .addDialogClient(dialogLocation[0], dialogLocation[1])
                .addZone(touchView.getWidth(), touchView.getHeight())
                .addDialogZone(rootView.getWidth(), rootView.getHeight())
                .addTimestamp(initTime, startTime);

        // The built trajectory is XXTEA-encrypted with the request code as key, and the ciphertext
        // becomes the token for submitResult.
        String result = XxteaEncryptor.encrypt(builder.build(), requestCode);
        submitResult(result);
    }

    private Bitmap decodeBase64Bitmap(String base64Image) {
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
        byte[] bitmapArray = Base64.decode(base64Image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * Fetches the challenge for this business type. On success it parses the result with the
     * request code and sets both captions. Image entry 0 is the shuffled puzzle image and entry 1
     * is the tip image. Both must be non-empty before either is shown.
     */
    void requestVerifyImages() {
        NetworkClient.getInstance().requestInfo(context, getBizType(), action, requestCode, null,
                null, new ResponseListener<YodaResult>() {
                    @Override
                    public void onSuccess(String s, @NonNull YodaResult yodaResult) {
                        NineDiagramData data = NineDiagramData.parse(yodaResult, NineDiagramDialogFragment.this.requestCode);

                        if (data != null) {
                            imageUrls = data.images;
                            captionPrefix.setText(data.captions[0]);
                            captionPostfix.setText(data.captions[1]);
                        }

                        if (imageUrls != null) {
                            String imageOrigin = (String) imageUrls.get(0);
                            String tipText = (String) imageUrls.get(1);
                            if (!TextUtils.isEmpty(imageOrigin) && !TextUtils.isEmpty(tipText)) {
                                if (data != null) {
                                    drawSplitImage(decodeBase64Bitmap(imageOrigin), data.sliceInfo);
                                }
                                tipImage.setImageBitmap(decodeBase64Bitmap(tipText));
                            }
                        }
                    }

                    @Override
                    public void onError(String s, @NonNull Error error) {
                        handleError(s, error);
                    }
                });
    }

    /**
     * The submit lock is always released 1.5 s later. An error carrying its own request code hands
     * off to another action after 300 ms. A whitelisted code ends verification and reports to
     * listeners after 200 ms. Otherwise the error is shown and touch is re-enabled after 1 s.
     */
    private void handleError(String sid, Error error) {
        handler.postDelayed(() -> isSubmitting = false, 1500L);
        if (error.requestCode != null) {
            // After 300 ms it stores a status-1 result holding the current action under the
            // error's request code. It then opens action type 1 for that code if still active, and
            // finishes this verification either way.
            new Handler(msg -> {
                if (!isFinished()) {
                    YodaResult result = new YodaResult();
                    result.status = 1;
                    result.data = new HashMap<>();
                    result.data.put("action", action);
                    ActionResultHolder holder = new ActionResultHolder();
                    holder.result = result;
                    DataCache.put(error.requestCode, holder);
                    ActionFactory.createAction(1)
                            .showFragment(LaunchConfigHolder.getConfig().getSource(), requestCode, error.requestCode,
                                    getActivity(), -1, responseListener, completeListener);
                }
                finishVerify();
                return false;
            }).sendEmptyMessageDelayed(0, 300L);
        } else if (ErrorCodes.isWhitelisted(error.code)) {
            handler.postDelayed(() -> {
                finishVerify();
                AppUtils.showToast(getActivity(), error.message);
                // Listeners are held weakly, so entries whose listener has been collected are
                // skipped.
                for (WeakReference<YodaResponseListener> reference : responseListeners) {
                    if (responseListeners.size() > 0 && reference.get() != null) {
                        reference.get().onError(requestCode, error);
                    }
                }
            }, 200L);
        } else {
            if (error.requestCode != null) {
                new Handler(msg -> {
                    if (!isFinished()) {
                        DataCache.remove(requestCode);
                        YodaResult result = new YodaResult();
                        result.status = 1;
                        result.data = new HashMap<>();
                        result.data.put("action", action);
                        ActionResultHolder holder = new ActionResultHolder();
                        holder.result = result;
                        DataCache.put(error.requestCode, holder);
                        ActionFactory.createAction(1)
                                .showFragment(LaunchConfigHolder.getConfig().getSource(), requestCode, error.requestCode,
                                        getActivity(), -1, responseListener, completeListener);
                    }
                    finishVerify();
                    return false;
                }).sendEmptyMessageDelayed(0, 300L);
                return;
            }
            // An identity error only shows a network toast. Other errors also mark the stroke as
            // wrong and clear it after 1 s.
            if (ErrorCodes.isIdentityError(error)) {
                AppUtils.showToast(touchView, R.string.yoda_error_net);
            } else {
                touchView.showErrorState();
                handler.postDelayed(() -> touchView.clearPath(), 1000L);
                AppUtils.showToast(touchView, error.message);
            }
            handler.postDelayed(() -> touchView.setTouchable(true), 1000L);
        }
    }

    private void initViews(View view) {
        this.rootView = view;
        touchView = (TouchView) view.findViewById(R.id.yoda_ninediagram_image);
        divider = view.findViewById(R.id.divider);
        titleView = view.findViewById(R.id.yoda_ninediagram_title);
        requestVerifyImages();
        successImageView = (ImageTextView) view.findViewById(R.id.verify_success_image_tv);
        BitmapDrawable successBitmap = null;
        // The success icon is tinted only on API 21 and later, where Drawable.setTint is
        // available.
        if (getContext() != null) {
            successBitmap = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.ninediagram_verify_success);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && successBitmap != null) {
            successBitmap.setTint(AppUtils.getColorSafe(R.color.yoda_img_tint_color));
        }
        Drawable dividerDrawable = UIConfigManager.getStyle().getDividerDrawable();
        if (dividerDrawable != null) {
            divider.setBackground(dividerDrawable);
        }
        if (getContext() != null && successBitmap != null) {
            successImageView.setTextAndIcon(AppUtils.getStringOrEmpty(R.string.yoda_ninediagram_verify_success),
                    successBitmap.getBitmap(), 0, 14);
        }
        // event: 0 finger down, 1 finger up, 2 finger moving
        touchView.setListener(event -> {
            if (isSubmitting) {
                return;
            }
            if (event == 0) {
                firstDownTime = touchView.getmFirstDownTime();
                if (startTime == -1L) {
                    startTime = System.currentTimeMillis();
                }
            } else if (event == 1) {
                moveCount++;
                // For example, down at 1000 ms and up at 4500 ms gives 3500 > 3000, so the stroke
                // is overtime and is not submitted.
                if (System.currentTimeMillis() - firstDownTime > timeLimit) {
                    AppUtils.showToast(captionPrefix, R.string.yoda_ninediagram_verify_overtime);
                    isMotionValid = false;
                    touchView.showErrorState();
                    handler.postDelayed(() -> touchView.clearPath(), 1500L);
                }
                if (isMotionValid) {
                    submitMotion();
                }
            } else if (event == 2) {
                List<Point> motionList = touchView.getMotionList();
                // From the 200th sampled point on, the stroke is marked as too slow, and at the
                // 200th the user is asked to move faster.
                if (motionList.size() >= 200) {
                    if (motionList.size() == 200) {
                        AppUtils.showToast(captionPrefix, R.string.yoda_ninediagram_please_movefast);
                    }
                    isMotionValid = false;
                } else {
                    // Only the newest point is checked, so a stroke that leaves the area and comes
                    // back counts as valid again.
                    isMotionValid = !isOutOfBounds(motionList.get(motionList.size() - 1));
                }
            }
        });
        captionPrefix = (TextView) view.findViewById(R.id.yoda_ninediagram_caption_prefix);
        captionPostfix = (TextView) view.findViewById(R.id.yoda_ninediagram_caption_postfix);
        tipImage = (ImageView) view.findViewById(R.id.yoda_ninediagram_tip_text);
        closeView = view.findViewById(R.id.yoda_ninediagram_close);
        Drawable closeViewDrawable = UIConfigManager.getStyle().getCloseDrawable();
        if (closeViewDrawable != null) {
            closeView.setBackground(closeViewDrawable);
        }
        closeView.setOnClickListener(v -> cancelVerify());
        // The same creation time goes to the touch view and later into the trajectory timestamp.
        initTime = System.currentTimeMillis();
        touchView.setInitTime(initTime);

        int titleColor = UIConfigManager.getStyle().getTextColor();
        // -1 means the style sets no text colour, so the captions and success text fall back to
        // black.
        if (titleColor == -1) {
            titleColor = AppUtils.getColorSafe(android.R.color.black);
        }
        captionPrefix.setTextColor(titleColor);
        captionPostfix.setTextColor(titleColor);
        successImageView.setTextColor(titleColor);
    }

    /**
     * Edges are inclusive: a point at x == width or y == height still counts as inside.
     */
    private boolean isOutOfBounds(Point point) {
        return point.getX() < 0 || point.getX() > touchView.getWidth()
                || point.getY() < 0 || point.getY() > touchView.getHeight();
    }

    // metaData: split direction, piece count, then the target position of each piece
    private void drawSplitImage(Bitmap origin, int[] metaData) {
        // Direction 1 cuts horizontal strips along the height and direction 2 cuts vertical strips
        // along the width. Any other value leaves the new bitmap blank.
        int direction = metaData[0];
        int pieceCount = metaData[1];
        int[] correctSequence = Arrays.copyOfRange(metaData, 2, metaData.length);

        int width = origin.getWidth();
        int height = origin.getHeight();

        Bitmap finalImage = Bitmap.createBitmap(width, origin.getHeight(), origin.getConfig());

        Canvas canvas = new Canvas(finalImage);

        Paint paint = new Paint();
        Bitmap temp;

        switch (direction) {
            case 1:
                for (int i = 0; i < pieceCount; i++) {
                    temp = Bitmap.createBitmap(origin, 0, i * height / pieceCount, width, height / pieceCount);
                    // Strip i moves to 1-based slot correctSequence[i]. With height 300, three
                    // pieces and sequence {3,1,2}, strip y 0–100 goes to y 200, y 100–200 goes to
                    // y 0, and y 200–300 goes to y 100.
                    canvas.drawBitmap(temp, 0, (correctSequence[i] - 1) * height / pieceCount, paint);
                    // The strip has already been drawn into finalImage, so its pixels can be freed
                    // at once.
                    temp.recycle();
                }
                break;
            case 2:
                for (int i = 0; i < pieceCount; i++) {
                    temp = Bitmap.createBitmap(origin, i * width / pieceCount, 0, width / pieceCount, height);
                    canvas.drawBitmap(temp, (correctSequence[i] - 1) * width / pieceCount, 0, paint);
                    temp.recycle();
                }
                break;
            default:
        }
        // The rebuilt image is only set while the fragment is attached to a context.
        if (getContext() != null) {
            touchView.setImageDrawable(new BitmapDrawable(getContext().getResources(), finalImage));
        }
    }

}
