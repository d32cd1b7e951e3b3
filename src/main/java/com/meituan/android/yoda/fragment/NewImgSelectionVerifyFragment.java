/*
 * Shows a dialog in which the user taps spots on a server-supplied picture, then encrypts the
 * touch trajectory and submits it for verification. bindViews wires the views and calls
 * submitRequest to fetch a challenge, and applyResult decodes its images, rebuilds the shuffled
 * main picture through setTiledBitmap and passes it to the pick view. When the pick view reports a
 * finished selection through onTrigger, the trajectory is built, encrypted with the request code
 * as key and sent through verify. Fetch and verify errors both go through handleError, which hands
 * off to a follow-up verification, shows a state and then closes, or shows a state and fetches
 * again. Delayed closes and refetches posted on the shared handler are dropped in onDestroyView.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ActionFactory;
import com.meituan.android.yoda.bean.NewImgSelectionResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.NewImgSelectionVerifyCaller;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.config.launch.LaunchConfigHolder;
import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.model.ActionTracker;
import com.meituan.android.yoda.network.NetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.BitmapTintUtils;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.NewImgSelectionVerifyStateView;
import com.meituan.android.yoda.widget.view.PickTouchView;
import com.meituan.android.yoda.xxtea.XxteaEncryptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewImgSelectionVerifyFragment extends BaseDialogFragment implements PickTouchView.TriggerVerifyListener, View.OnClickListener {

    /**
     * Delay in milliseconds before the hand-off to a follow-up verification when an error carries
     * a new request code.
     */
    private static final int REQUEST_DELAY = 1000;

    /**
     * Delay in milliseconds that an error state stays on screen before the dialog closes or the
     * challenge is fetched again.
     */
    private static final int REFRESH_INTERVAL = 1000;

    private BaseTextView titleView;
    private BaseImageView refreshButton;
    private BaseImageView closeButton;
    private BaseImageView captionImage;
    private View rootView;
    private PickTouchView pickView;
    private NewImgSelectionVerifyStateView stateView;
    /**
     * Layout variant of the last challenge: 1 and 3 show a caption image above the pick area, and
     * 2 and 4 hide it.
     */
    private int selectionType = 0;
    private Handler handler = new Handler();
    /**
     * Set once in bindViews; the pick view and recordPoint both measure elapsed times from it.
     */
    private long startTime = 0;
    /**
     * Handed to the pick view in bindViews, and recordPoint appends refresh-button taps to it.
     */
    private List<Point> points = new ArrayList<>();
    /**
     * Reused buffers for getLocationOnScreen, so no array is allocated on each tap.
     */
    private int[] rootLocation = new int[2];
    private int[] pickLocation = new int[2];
    private int[] buttonLocation = new int[2];

    @Override
    String getPageCid() {
        return "c_techportal_8xlmqw93";
    }

    @Override
    int getVersion() {
        return VerifyType.TYPE_NEW_IMG_SELECTION;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it runs before the dialog is created, which is why it is
        // called in onCreate.
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_new_img_selection_verify, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so it can be positioned here.
        adjustWindowPosition();
    }

    // Pins the dialog to the top, offset so that it sits around the middle of the screen
    private void adjustWindowPosition() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.TOP);
        double screenHeight = window.getWindowManager().getDefaultDisplay().getHeight();
        double halfDialogHeight = AppUtils.dpToPx(139.0F);
        double extraOffset = AppUtils.dpToPx(24.0F);
        // Example: with a 1920px screen at density 3, 139dp is 417px and 24dp is 72px, so y = 960
        // - 417 + 72 = 615.
        attributes.y = (int) (screenHeight * 0.5 - halfDialogHeight + extraOffset);
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    /**
     * Records the refresh button's position relative to the pick view as a touch point, with
     * pressure 1.0 and the elapsed milliseconds since startTime used for both time fields.
     */
    private void recordPoint() {
        refreshButton.getLocationOnScreen(buttonLocation);
        pickView.getLocationOnScreen(pickLocation);
        int x = buttonLocation[0] - pickLocation[0];
        int y = buttonLocation[1] - pickLocation[1];
        points.add(new Point(x, y , 1.0f, System.currentTimeMillis() - startTime, System.currentTimeMillis() - startTime));
    }

    private void enableClicks() {
        refreshButton.setClickable(true);
        pickView.setClickable(true);
    }

    private void disableClicks() {
        refreshButton.setClickable(false);
        pickView.setClickable(false);
    }

    /**
     * Clears the pick view, shows loading, blocks clicks and spins the refresh icon until the
     * response arrives. Both callbacks unblock clicks and stop the spin through hideStateView.
     */
    final void submitRequest() {
        pickView.reset();
        pickView.showLoading();
        disableClicks();
        startRefreshAnimation();
        NetworkClient.getInstance().request(context, getVersion(), requestId, requestCode, null, null, new ResponseListener<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, @NonNull YodaResult result) {
                try {
                    enableClicks();
                    hideStateView();
                    pickView.hideLoading();
                    // Parsing uses this fragment's requestCode field, not the code passed to the
                    // callback. Any exception from parsing or applying is printed and swallowed
                    // after clicks are already enabled again.
                    NewImgSelectionResult data = NewImgSelectionResult.parse(result, NewImgSelectionVerifyFragment.this.requestCode);
                    applyResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestCode, @NonNull Error error) {
                enableClicks();
                hideStateView();
                pickView.hideLoading();
                handleError(requestCode, error);
            }
        });
    }

    private void hideStateView() {
        stateView.setVisibility(View.GONE);
        // Stops the endlessly repeating spin that startRefreshAnimation set up.
        refreshButton.clearAnimation();
    }

    private void startRefreshAnimation() {
        // Without a context the animation resource cannot be loaded, so the icon stays still.
        if (getContext() != null) {
            Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.yoda_button_fresh_anim);
            fadeIn.setRepeatCount(Animation.INFINITE);
            fadeIn.setRepeatMode(Animation.RESTART);
            refreshButton.setAnimation(fadeIn);
            refreshButton.startAnimation(fadeIn);
        }
    }

    private void showState(int state, String msg) {
        // Moves the pick view down to 52dp to make room for the state view. This happens even when
        // stateView is null.
        setPickTopMargin(52);
        if (stateView != null) {
            stateView.setVisibility(View.VISIBLE);
            stateView.showState(state, msg);
            // An empty message shows the state alone through setState, and a non-empty one shows
            // the state with its text.
            if (TextUtils.isEmpty(msg)) {
                stateView.setState(state);
            } else {
                stateView.showState(state, msg);
            }
        }
    }

    private void clearState() {
        // Shows state 0 with no text. Like every showState call, it also sets the 52dp margin and
        // makes the state view visible.
        showState(0, "");
    }

    private void handleError(String requestCode, Error error) {
        ActionTracker.create(getTrackInfo("b_techportal_qp2craho_mv")).show();
        // The error carries a new request code, so after REQUEST_DELAY this dialog hands the flow
        // to the action created for type 1.
        if (error.requestCode != null) {
            // The server handed out a new request code: launch the follow-up verification for it
            new Handler(message -> {
                if (!isActivityFinishing()) {
                    // Moves the cache from the old code to the new one, storing a result with
                    // status 1 whose action is this requestId before launching with both codes.
                    DataCache.remove(this.requestCode);
                    YodaResult result = new YodaResult();
                    result.status = 1;
                    result.data = new HashMap<>();
                    result.data.put("action", requestId);
                    ActionResultHolder verifyData = new ActionResultHolder();
                    verifyData.result = result;
                    DataCache.put(error.requestCode, verifyData);
                    ActionFactory.createAction(1).showFragment(LaunchConfigHolder.getConfig().getSource(), this.requestCode, error.requestCode,
                            getActivity(), -1, responseListener, completeListener);
                }
                // finishVerify runs even when the activity is finishing and the hand-off is
                // skipped.
                finishVerify();
                return false;
            }).sendEmptyMessageDelayed(0, REQUEST_DELAY);
            return;
        }
        // Whitelisted errors show state 1 for code 121038 and state 2 for any other code. After
        // REFRESH_INTERVAL the dialog closes and the error is reported, with this fragment's
        // request code, to each listener still referenced.
        if (ErrorCodes.isWhitelisted(error.code)) {
            if (error.code == 121038) {
                showState(1, error.message);
            } else {
                showState(2, error.message);
            }
            handler.postDelayed(() -> {
                finishVerify();
                for (WeakReference<YodaResponseListener> reference : responseListeners) {
                    // Cleared weak references are skipped, so collected listeners are not
                    // notified.
                    if (responseListeners.size() > 0 && reference.get() != null) {
                        reference.get().onError(this.requestCode, error);
                    }
                }
            }, REFRESH_INTERVAL);
        } else if (ErrorCodes.isIdentityError(error)) {
            showState(2, error.message);
            handler.postDelayed(() -> {
                finishVerify();
                for (WeakReference<YodaResponseListener> reference : responseListeners) {
                    if (responseListeners.size() > 0 && reference.get() != null) {
                        reference.get().onError(this.requestCode, error);
                    }
                }
            }, REFRESH_INTERVAL);
        } else {
            // Any other error shows state 2 and fetches a fresh challenge after REFRESH_INTERVAL.
            // The retry is posted first but runs after the state is shown.
            handler.postDelayed(() -> submitRequest(), REFRESH_INTERVAL);
            showState(2, error.message);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending closes and refetches so that they do not touch views after they are
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void processResult(String requestCode, int type, @Nullable Bundle result) {
    }

    @Override
    protected void processError(String requestCode, Error error) {
        // Verification failures take the same error paths as fetch failures.
        pickView.hideLoading();
        handleError(requestCode, error);
    }

    @Override
    protected void processSuccess(String requestCode, String result) {
        // A successful verification clears the state and logs an exposure event. The dialog is not
        // closed here.
        pickView.hideLoading();
        clearState();
        ActionTracker.create(getTrackInfo("b_techportal_f7uzygn5_mv")).show();
    }

    @Override
    protected void processErrorInfo(String error) {
    }

    @Override
    protected void processToken(String token) {
    }

    @Override
    void onSkip() {
    }

    /**
     * items[0] is the main image and, for types 1 and 3, items[1] is the caption, so those types
     * need at least two items. A type outside 1 to 4 leaves the images unchanged but still applies
     * the title and count.
     */
    private void applyResult(NewImgSelectionResult data) {
        List<String> image = data.items;
        selectionType = data.type;

        switch (selectionType) {
            case 1:
            case 3: {
                String basicImage = image.get(0);
                if (!TextUtils.isEmpty(basicImage)) {
                    setTiledBitmap(BitmapTintUtils.decodeBitmap(basicImage), data.hint);
                }
                String captionImage = image.get(1);
                if (!TextUtils.isEmpty(captionImage)) {
                    this.captionImage.setVisibility(View.VISIBLE);
                    this.captionImage.setImageBitmap(BitmapTintUtils.decodeBitmap(captionImage));
                    setPickTopMargin(52);
                }
                break;
            }

            case 2:
            case 4: {
                String basicImage = image.get(0);
                if (!TextUtils.isEmpty(basicImage)) {
                    setTiledBitmap(BitmapTintUtils.decodeBitmap(basicImage), data.hint);
                }
                captionImage.setVisibility(View.GONE);
                setPickTopMargin(8);
                break;
            }
        }

        if (!TextUtils.isEmpty(data.message)) {
            titleView.setText(data.message);
        }
        // The pick count is only applied when positive, so zero or a negative value keeps the pick
        // view's current limit.
        if (data.cn > 0) {
            pickView.setMaxIndexCount(data.cn);
        }
    }

    private void setPickTopMargin(int vdp) {
        // The cast requires the pick view's parent to be a ConstraintLayout, and it throws
        // otherwise.
        ConstraintLayout.LayoutParams pickLayoutParams = (ConstraintLayout.LayoutParams)pickView.getLayoutParams();
        pickLayoutParams.topMargin = (int) AppUtils.dpToPx(vdp);
        pickView.setLayoutParams(pickLayoutParams);
    }

    private void bindViews(View root) {
        titleView = root.findViewById(R.id.tv_title);
        refreshButton = root.findViewById(R.id.btn_refresh);
        closeButton = root.findViewById(R.id.btn_close);
        refreshButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        captionImage = root.findViewById(R.id.img_caption_image);
        pickView = root.findViewById(R.id.img_pick_touchable_view);
        pickView.setTriggerVerifyListener(this);
        pickView.setTouchPoints(points);
        startTime = System.currentTimeMillis();
        pickView.setInitTime(startTime);
        stateView = root.findViewById(R.id.new_img_selection_catpion);

        // The first challenge is fetched as soon as the views are bound.
        submitRequest();
    }

    // Reassembles the shuffled image: hint = {split type, tile count, target position of each tile...}
    private void setTiledBitmap(Bitmap image, int[] hint) {
        // With no hint the image is shown as decoded.
        if (hint == null) {
            if (getContext() != null) {
                pickView.setBitmap(image);
            }
            return;
        }
        int splitType = hint[0];
        int splitCount = hint[1];
        // selection[i] is the 1-based target slot of the i-th strip taken from the source in
        // order.
        int[] selection = Arrays.copyOfRange(hint, 2, hint.length);

        int width = image.getWidth();
        int height = image.getHeight();
        // The target has the same size and config as the source, so the strips copy across
        // unchanged.
        Bitmap dstBmp = Bitmap.createBitmap(width, height, image.getConfig());
        Canvas canvas = new Canvas(dstBmp);
        Paint p = new Paint();

        int tileSize;
        int moveTo = 0;

        switch (splitType) {
            case 1:
                // Example: height 100 split 3 gives tileSize 33 with a remainder, so the strip
                // bound for slot 3 is 100 - 66 = 34 rows tall. With selection {3,1,2}, source rows
                // 0-33 are drawn at y 66, rows 34-66 at y 0 and rows 67-99 at y 33.
                boolean hasMoreTile = height % splitCount != 0;
                tileSize = (height / splitCount);
                for (int i = 0; i < splitCount; i++) {
                    int windowHeight = tileSize;
                    if (selection[i] == splitCount && hasMoreTile) {
                        windowHeight = height - tileSize * (splitCount - 1);
                    }
                    Bitmap subBitmap = Bitmap.createBitmap(image, 0, moveTo, width, windowHeight);
                    // Source strips are read consecutively, so moveTo advances by each strip's own
                    // height, including the taller one.
                    moveTo += windowHeight;
                    canvas.drawBitmap(subBitmap, 0, ((selection[i] - 1) * tileSize), p);
                    // Each strip is a separate bitmap that is no longer needed once drawn, so its
                    // memory is freed straight away.
                    subBitmap.recycle();
                }
                break;
            case 2:
                // Same scheme along the x axis: columns are read left to right and drawn at
                // (selection[i] - 1) * tileSize, and the column for the last slot takes the
                // leftover width.
                boolean hasMoreRow = width % splitCount != 0;
                tileSize = (width / splitCount);
                for (int i = 0; i < splitCount; i++) {
                    int windowWidth = tileSize;
                    if (selection[i] == splitCount && hasMoreRow) {
                        windowWidth = width - tileSize * (splitCount - 1);
                    }
                    Bitmap subBitmap = Bitmap.createBitmap(image, moveTo, 0, windowWidth, height);
                    moveTo += windowWidth;
                    int top = ((selection[i] - 1) * tileSize);
                    canvas.drawBitmap(subBitmap, top, 0, p);
                    subBitmap.recycle();
                }
                break;
            // Any other split type draws nothing, so the blank bitmap is what is passed on.
            default:
                break;
        }

        if (getContext() != null) {
            pickView.setBitmap(dstBmp);
        }
    }

    @Override
    protected void verify(String behavior) {
        // Nothing is sent once the activity is finishing or when the encrypted behavior is empty.
        if (!isActivityFinishing() && !TextUtils.isEmpty(behavior)) {
            new NewImgSelectionVerifyCaller(getActivity(), listener, behavior, getAction()).verify(requestCode);
        }
    }

    @Override
    public void onTrigger(long downTime, long upTime, long point1Time, List<Point> point1, List<Point> point2, int clickTimes) {
        disableClicks();
        pickView.showLoading();
        pickView.getLocationOnScreen(pickLocation);
        rootView.getLocationOnScreen(rootLocation);

        String clientInfo = new NewImgSelectionVerifyCaller.TrajectoryBuilder()
                .addZone(rootView.getWidth(), rootView.getHeight(), pickView.getWidth(), pickView.getHeight())
                .addClient(rootLocation, pickLocation)
                .addTimestamp(downTime, upTime, point1Time)
                .addCount(clickTimes)
                .addOrientation("h")
                .addPoint1(point1)
                .addPoint2(point2)
                .build();
        // The trajectory is encrypted with the current request code as the key.
        String behavior = XxteaEncryptor.encrypt(clientInfo, requestCode);

        if (pickView != null) {
            // Resets the pick view's first-click time to 0 before the attempt is sent.
            pickView.setFirstClickTime(0);
        }
        Log.d(context, "behavior=" + behavior);
        verify(behavior);
    }

    @Override
    public void onClick(View v) {
        // A refresh logs a click, fetches a new challenge and adds the button tap to the shared
        // touch points.
        if (v.getId() == R.id.btn_refresh) {
            ActionTracker.create(getTrackInfo("b_techportal_qz12cyrg_mc")).click();
            submitRequest();
            recordPoint();
        }
        if (v.getId() == R.id.btn_close) {
            ActionTracker.create(getTrackInfo("b_techportal_cn94aayl_mc")).click();
            // Closing logs a click and cancels the verification.
            cancelVerify();
        }
    }

}
