/*
 * Lets the user crop one image for a pending task and returns the cropped file to it. onCreate
 * loads the theme config, looks up the task by the "TAG" intent extra, builds the views, then asks
 * for storage read permission. Only after permission is granted does it load the image and wire
 * the two buttons. Choose clips the bitmap and runs CropTask in the background, which clamps
 * quality, may rescale, saves, and records size on the source. Back on the UI thread it sets the
 * clip Uri and hands the source to the task as its result.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.rx1.CropOperation;
import com.meituan.sankuai.ImagePicker.impls.rx2.RxCropTask;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.config.ThemeConfig;
import com.meituan.sankuai.cep.component.nativephotokit.utils.PhotoUtils;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.ClipImageLayout;

import java.lang.ref.WeakReference;

public class CropImageActivity extends PermissionCheckActivity implements View.OnClickListener {

    /**
     * Taken from the task in initTask and may be null; then quality stays 85, no rescale happens
     * and the crop ratio stays 1.0.
     */
    private ImageParams mImageParams;
    /**
     * The task's source item. CropTask writes width, height, size and clip Uri into this object,
     * and the same object becomes the task's result.
     */
    private ImageItem source;
    private ImageTask<ImageItem, ImageItem> mImageTask;

    private String mTaskTag;
    /**
     * Kept so the repick button can cancel crop work that is still running.
     */
    private AsyncTask<Bitmap, Void, Uri> mClipBitmapTask;
    // 控件
    private ClipImageLayout mClipLayout;
    private TextView mTvChoose;
    private TextView mTvRepick;
    private ThemeConfig mThemeConfig;

    private View bottom;

    final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };


    /**
     * Cancels the crop work, interrupting it if running, and closes the screen. Unlike
     * onBackPressed, it does not cancel the image task.
     */
    private void cancelTask() {
        if (mClipBitmapTask != null) {
            mClipBitmapTask.cancel(true);
            mClipBitmapTask = null;
        }
        finish();
    }

    /**
     * Set in initTask when the task's crop mode or origin equals 2; onResume then redraws the clip
     * border.
     */
    boolean shouldReCompute = false;

    /**
     * Does nothing unless both the intent and the source exist.
     */
    private void initData() {
        if (getIntent() != null && source != null) {
            Uri imageUri = source.getUri();
            // When this extra is true, the second button shows the repick label, otherwise the
            // cancel label; either way a click runs cancelTask.
            boolean hideCancel = getIntent().getBooleanExtra("clip_source", false);
            if (hideCancel) {
                mTvRepick.setText(getResources().getString(R.string.np_image_clip_repick));
            } else {
                mTvRepick.setText(getResources().getString(R.string.np_image_clip_cancel));
            }
            // The crop box aspect is height over width. For a 400x300 clip it is 300/400 = 0.75. A
            // zero clip width keeps 1.0, which avoids dividing by zero.
            float ratio = 1.0f;
            if (mImageParams != null) {
                int clipWidth = mImageParams.getClipWidth();
                int clipHeight = mImageParams.getClipHeight();
                if (clipWidth != 0)
                    ratio = (float) clipHeight / (float) clipWidth;
            }
            if (imageUri != null) {
                mClipLayout.setImageUri(imageUri, ratio);
            }
        }
    }

    private void initEvent() {
        mTvChoose.setOnClickListener(this);
        mTvRepick.setOnClickListener(this);
    }

    /**
     * Holds the context through a WeakReference; doInBackground returns null if that reference has
     * been cleared.
     */
    private class CropTask extends AsyncTask<Bitmap, Void, Uri> {
        /**
         * Quality floor, plus the size bounds that scaleBitmap pushes the clip box into.
         */
        private final int minQuality = 50;
        private final int minWidth = 100;
        private final int minHeight = 100;
        private final int maxWidth = 1280;
        private final int maxHeight = 1280;
        private final WeakReference<Context> contextRef;

        private CropTask(final Context context) {

            contextRef = new WeakReference<>(context);
        }

        @Override
        protected Uri doInBackground(final Bitmap... params) {

            Bitmap bitmap = params[0];
            if (bitmap != null && contextRef.get() != null) {

                // Quality starts at 85. A positive compression replaces it and is clamped into
                // 50..100, so 120 becomes 100, 30 becomes 50, and 0 leaves 85.
                int quality = 85;
                if (mImageParams != null) {
                    if (mImageParams.getCompression() > 0) {
                        quality = mImageParams.getCompression();
                        if (quality > 100) {
                            quality = 100;
                        } else if (quality < minQuality) {
                            quality = minQuality;
                        }
                    }
                    // Rescale only when both clip sides are set; a zero in either keeps the
                    // clipped bitmap's own size.
                    if (mImageParams.getClipWidth() > 0 && mImageParams.getClipHeight() > 0) {
                        bitmap = scaleBitmap(bitmap);
                    }
                }
                // Saved after any rescale, so the width and height recorded next describe the
                // saved bitmap.
                Uri uri = PhotoUtils.saveBitmap(contextRef.get(), bitmap, quality);

                source.setWidth(bitmap.getWidth());
                source.setHeight(bitmap.getHeight());
                source.setSize(PhotoUtils.getFileSize(contextRef.get(), uri));
                return uri;
            }
            return null;
        }

        /**
         * Targets the clip size, but only when it fits inside the bitmap; otherwise the bitmap
         * comes back unchanged. A side below 100 or above 1280 is moved to that bound, and the
         * other side is scaled to keep the ratio. Bounds are checked as min width, min height, max
         * width, then max height. Example: a 50x80 clip on a 500x500 bitmap has width under 100,
         * so height = 80/(50/100f) = 160 and width = 100, giving 100x160.
         */
        private Bitmap scaleBitmap(Bitmap bitmap) {
            int clipWidth = mImageParams.getClipWidth();
            int clipHeight = mImageParams.getClipHeight();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int width = clipWidth;
            int height = clipHeight;
            if (width <= bitmapWidth && height <= bitmapHeight) {
                if (width < minWidth) {
                    height = (int) (height / (width / (float) minWidth));
                    width = minWidth;
                }
                if (height < minHeight) {
                    width = (int) (width / (height / (float) minHeight));
                    height = minHeight;
                }
                if (width > maxWidth) {
                    height = (int) (height / (width / (float) maxWidth));
                    width = maxWidth;
                }
                if (height > maxHeight) {
                    width = (int) (width / (height / (float) maxHeight));
                    height = maxHeight;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        }

        /**
         * Runs on the UI thread. A null Uri leaves the screen open and gives the task no result.
         */
        @Override
        protected void onPostExecute(final Uri clip) {
            super.onPostExecute(clip);
            if (clip != null) {
                if (source != null) {
                    source.setClipUri(clip);
                }

                setResult();
            }
        }
    }

    /**
     * Must run before initView and initData, which read the fields set here. finish() does not end
     * onCreate, so the later init steps still run when no task is found; initData then skips
     * because source is null.
     */
    private void initTask() {
        mTaskTag = getIntent().getStringExtra("TAG");
        mImageTask = ImagePickerImpl.getInstance().getTask(mTaskTag);
        if (mImageTask == null) {
            finish();
            return;
        }
        mImageParams = mImageTask.getParams();
        source = mImageTask.getSource();
        // Only these two task types carry the value; any other type leaves shouldReCompute false.
        if (mImageTask instanceof CropOperation) {
            shouldReCompute = ((CropOperation) mImageTask).getCropMode() == 2;
        } else if (mImageTask instanceof RxCropTask) {
            shouldReCompute = ((RxCropTask) mImageTask).getFrom() == 2;
        }
    }

    private void initToolbar() {
        setToolbarTitle(getString(R.string.np_picture_title));
        setToolbarTitleSize(18.0f);
        if (mThemeConfig != null) {
            int toolbarBack = mThemeConfig.getToolbarBackgroundColor();
            int toolbarColor = mThemeConfig.getToolbarTitleColor();
            // Theme values above zero are used as resource ids; zero or less falls back to the
            // built-in resources.
            setToolbarTitleColorNew(toolbarColor>0? toolbarColor:R.color.image_toolbar_title_color);
            setToolbarBackgroundNew(toolbarBack>0? toolbarBack:R.color.image_toolbar_background);
            setBackButtonImage(mThemeConfig.getBackButtonImage());
        } else {
            setToolbarBackgroundNew(R.color.image_toolbar_background);
            setToolbarTitleColorNew(R.color.image_toolbar_title_color);
            setBackButtonImage(R.drawable.image_back_icon_selector);
        }
    }

    private void initView() {
        mClipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
        bottom = findViewById(R.id.bottom);
        mTvChoose = (TextView) findViewById(R.id.tv_choose);
        mTvRepick = (TextView) findViewById(R.id.tv_repick);
        if (mThemeConfig != null) {
            int bottomBackgroundResId = mThemeConfig.getBottomBackground();
            int textColor = mThemeConfig.getTextColor();
            if (bottomBackgroundResId > 0) {
                bottom.setBackgroundResource(bottomBackgroundResId);
            }
            if (textColor > 0) {
                mTvChoose.setTextColor(ContextCompat.getColor(this, textColor));
                mTvRepick.setTextColor(ContextCompat.getColor(this, textColor));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back press cancels the image task itself, not only the screen.
        if (mImageTask != null)
            mImageTask.cancel();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_choose) {
            // clipBitmap runs on the UI thread; only scaling and saving move to the background.
            // Each tap starts a new CropTask and replaces the stored handle.
            Bitmap bitmap = mClipLayout.clipBitmap();
            mClipBitmapTask = new CropTask(this).execute(bitmap);
        } else if (vId == R.id.tv_repick) {
            cancelTask();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.nativephoto_image_clip_activity, true);
        // Read before the toolbar and views are styled. It may be null, and initToolbar and
        // initView then use their defaults.
        mThemeConfig = ImagePickerImpl.getInstance().getConfig().getConfig();
        initToolbar();
        initTask();
        initView();
        // Image loading and button wiring wait for the permission; a denial closes the screen
        // without cancelling the task.
        checkBasePermission(getString(R.string.np_pic_upload_needperssion_dialog_title), new PermissionCallback() {
            @Override
            public void onGranted() {
                initData();
                initEvent();
            }

            @Override
            public void onDenied() {
                finish();
            }
        }, STORAGE_PERMISSIONS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The border refresh is posted 500 ms later, on every resume while the flag is set.
        if (shouldReCompute) {
            mClipLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClipLayout.refreshBorder();
                }
            }, 500L);
        }
    }

    /**
     * Hands the updated source to the task as its result, then closes; with no task it only
     * closes.
     */
    protected void setResult() {
        if (mImageTask != null) {
            mImageTask.setResult(source);
        }
        finish();
    }


}
