/*
 * A full-screen camera screen that previews through a SurfaceView and takes photos with the legacy
 * android.hardware.Camera API. Each JPEG is written to the app pictures folder on a background
 * thread, and the resulting Uris are collected up to a limit. onCreate reads views, intent extras
 * and the task registered under the intent's TAG, which supplies parameters, existing Uris and the
 * limit. onStart asks for camera permission and opens the camera, and onStop releases it. A shot
 * travels from the picture callback to SaveImageTask, back to the UI thread through updateImage,
 * then into mResultImages and the thumbnail strip. On completion a SelectImageResult goes to the
 * task, or, with no task, ImagePickActivity is started with the list in extras.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.adapter.ImagePreviewAdapter;
import com.meituan.sankuai.cep.component.nativephotokit.config.ThemeConfig;
import com.meituan.sankuai.cep.component.nativephotokit.utils.CameraSizeUtils;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;
import com.meituan.sankuai.cep.component.nativephotokit.utils.PhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Capture screen for one or several photos; the inner CameraManager2 holds the camera state, and
 * the outer class holds the selection and decides how the screen ends.
 */
@Deprecated
public class TempTakePhotoActivity extends PermissionCheckActivity
        implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Only CAMERA is requested up front; storage write permission is merely checked in
     * SaveImageTask, which drops the photo when it is denied.
     */
    private static final String[] TAKE_PHOTO_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    private ImagePreviewAdapter mPicViewAdapter; //适配器

    private LinearLayout mPhotoList; //缩略图列表
    private TextView mFlashLight; //闪光灯字view
    private View mThumbContainer;

    protected String mID; // common extra
    protected String mCompletionText; // 完成文字
    private String mTaskTag; // Task的Tag

    private boolean isFromPick; // 是否来自选择器
    /**
     * Upper bound on mResultImages; initTask replaces it with the task's max count, so it stays 1
     * when the intent carries no task tag.
     */
    protected int mSelectLimitCount = 1; // 可选张数
    /**
     * Ordered list of chosen photo Uris that feeds the thumbnail strip, the task result and the
     * picker extras; the cancel path of finishTakePhoto sets it to null just before the screen
     * finishes.
     */
    protected ArrayList<Uri> mResultImages = new ArrayList<>(); // 选择的图片

    /**
     * Set in initTask from a max count of 1; in single mode the strip and complete button are
     * hidden, and the first saved photo ends the screen.
     */
    protected boolean isSingle = true; // 是否是单选

    protected ThemeConfig mThemeConfig; // 主题
    private View mBtnFlashLight; // 显示闪光灯图表字view
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;

    private ImageTask<ArrayList<Uri>, SelectImageResult> mImageTask; // 拍照的Task Chain
    private ImageParams mSelectImageParams; // 参数类
    private HorizontalScrollView mScrollView;

    private ImageView mBgCamera;
    /**
     * Created in initData and used from onStart on, so initData must have run before the first
     * onStart.
     */
    private CameraManager2 mCustomCameraManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before the content view is inflated so the layout is measured
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mThemeConfig = ImagePickerImpl.getInstance().getConfig().getConfig();

        initContentView(R.layout.nativephoto_take_photo_activity, false);

        // fetchView must come first because initData and initTask already touch mBgCamera,
        // mSurfaceView and mThumbContainer.
        fetchView();
        initData();

        // isSingle is only settled once initData has called initTask, so this branch has to follow
        // initData.
        if (!isSingle) {
            refreshAdapter();
        } else {
            mThumbContainer.setVisibility(View.GONE);
            findViewById(R.id.btn_complete).setVisibility(View.GONE);
        }

        setUpListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the camera released in onStop is reopened; if permission is
        // denied the task is cancelled and the screen closes.
        mCustomCameraManager.requestPermissionAndStart();
    }

    /**
     * 获取视图
     */
    private void fetchView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
        mScrollView = (HorizontalScrollView) findViewById(R.id.photo_list_container);
        mPhotoList = (LinearLayout) findViewById(R.id.photo_list);
        mFlashLight = (TextView) findViewById(R.id.flash_light);
        mBgCamera = (ImageView) findViewById(R.id.bg_camera);
        mBgCamera.setBackgroundResource(mThemeConfig.getCameraBgRes());
        mBtnFlashLight = findViewById(R.id.btn_flash_light);
        mThumbContainer = findViewById(R.id.thumbnail_container);
    }

    /**
     * Registers the camera manager as the surface callback before the surface exists, so
     * surfaceCreated and surfaceChanged reach it, then reads extras and loads the task.
     */
    private void initData() {
        mCustomCameraManager = new CameraManager2(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mCustomCameraManager);
        // Push buffers were needed for camera preview on old platform versions; newer versions
        // ignore this setting.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setKeepScreenOn(true);

        if (mResultImages.size() >= mSelectLimitCount) {
            mBgCamera.setBackgroundResource(R.drawable.nativephoto_bg_disable_camera);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // from_pick decides whether cancelling returns to ImagePickActivity or simply goes
            // back.
            isFromPick = intent.getBooleanExtra("from_pick", false);
            mTaskTag = intent.getStringExtra("TAG");
            mCompletionText = intent.getStringExtra("completion_text");
            if (TextUtils.isEmpty(mCompletionText)) {
                mCompletionText = getString(R.string.np_review_complete);
                ((TextView) findViewById(R.id.btn_complete)).setText(mCompletionText);
            }

            mID = intent.getStringExtra("common_extra_id");
        }

        initTask();
    }

    /**
     * 对taskChain进行初始化
     */
    @SuppressWarnings("unchecked")
    private void initTask() {
        // With no tag, mImageTask stays null, so completing and cancelling both take the
        // ImagePickActivity branch of finishTakePhoto.
        if (!TextUtils.isEmpty(mTaskTag)) {
            mImageTask = ImagePickerImpl.getInstance().getTask(mTaskTag);
            if (mImageTask == null) {
                // finish only schedules closing, so onCreate still runs its remaining steps with
                // the default limit of 1.
                finish();
                return;
            }

            mSelectImageParams = mImageTask.getParams();
            ArrayList<Uri> source = mImageTask.getSource();
            if (!ListUtils.isListEmpty(source)) {
                // Uris the task already holds are preloaded, so they show in the strip and count
                // toward the limit.
                mResultImages.addAll(source);
                mThumbContainer.setVisibility(View.VISIBLE);
            }

            // The album button stays visible only when the task has a parent.
            if (mImageTask.getParent() == null) {
                findViewById(R.id.btn_album).setVisibility(View.GONE);
            }

            mSelectLimitCount = mSelectImageParams.getMaxNum();
            // Example: getMaxNum of 1 gives single mode; 9 gives multi mode with a limit of 9.
            isSingle = mSelectImageParams.getMaxNum() == 1;
        }
    }

    private void setUpListener() {
        TextView textView = (TextView) findViewById(R.id.btn_complete);
        textView.setOnClickListener(this);
        textView.setTextColor(ContextCompat.getColor(this, mThemeConfig.getTextColorRes()));
        TextView cancleButton = (TextView) findViewById(R.id.btn_cancel);
        cancleButton.setTextColor(ContextCompat.getColor(this, mThemeConfig.getTextColorRes()));
        cancleButton.setOnClickListener(this);
        findViewById(R.id.btn_turn_camera).setOnClickListener(this);
        findViewById(R.id.btn_take_picture).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_flash_light).setOnClickListener(this);
        mSurfaceView.setOnClickListener(this);
    }

    /**
     * 拍照成功，刷新UI，完成操作
     *
     * @param uri 拍照返回的图片Uri
     */
    private void updateImage(Uri uri) {
        // In single mode selectImage skips the limit check, so the Uri is added and
        // finishTakePhoto(false) delivers it at once.
        selectImage(uri, true);
        refreshAdapter();
        if (isSingle) {
            finishTakePhoto(false);
        } else {
            // Example: with a limit of 3, the third saved photo makes the size 3, which is at
            // least 3, so the disabled background appears and later shutter taps only repaint it.
            if (mResultImages.size() >= mSelectLimitCount) {
                mBgCamera.setBackgroundResource(R.drawable.nativephoto_bg_disable_camera);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing on stop frees the camera for other apps; onStart opens it again.
        mCustomCameraManager.release();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through cancelTask so a pending task is cancelled rather than left
        // waiting.
        cancelTask();
    }

    /**
     * 取消任务
     */
    private void cancelTask() {
        // Order of cases: a task is cancelled and the screen finishes; without a task, a caller
        // from the picker is sent back to it; otherwise default back handling runs.
        if (mImageTask != null) {
            mImageTask.cancel();
            finish();
        } else {
            if (isFromPick) {
                finishTakePhoto(true);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 删除
     *
     * @param tag 当前删除项的标记
     */
    private void delete(final Object tag) {
        // Only Uri tags are handled; any other tag shows no dialog.
        if (tag != null && tag instanceof Uri) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.np_img_delete_msg))
                    .setPositiveButton(getString(R.string.np_delete),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    selectImage((Uri) tag, false);
                                    // Removing a photo from a full list re-enables the green
                                    // camera background, for example going from 3 photos down to 2
                                    // with a limit of 3.
                                    if (mResultImages.size() < mSelectLimitCount) {
                                        mBgCamera.setBackgroundResource(R.drawable.nativephoto_bg_green_camera);
                                    }
                                    refreshAdapter();
                                }
                            }
                    )
                    .setNegativeButton(getString(R.string.np_review_cancel), null)
                    .show();
        }
    }

    /**
     * 完成拍照
     *
     * @param isCancel 是否取消完成拍照
     */
    private void finishTakePhoto(boolean isCancel) {
        // With a task, the result or the cancellation goes to the task; without one,
        // ImagePickActivity is started with the current state.
        if (mImageTask != null) {
            if (isCancel) {
                cancelTask();
            } else {
                finishTask();
            }
        } else {
            if (isCancel) {
                mCompletionText = null;
                // On cancel both extras are sent as null, so the picker receives no results and no
                // completion text.
                mResultImages = null;
            }
            Intent intent = new Intent(getApplicationContext(), ImagePickActivity.class);
            intent.putExtra("lmits", mSelectLimitCount);
            intent.putExtra("completion_text", mCompletionText);
            intent.putExtra("results", mResultImages);
            intent.putExtra("common_extra_id", mID);
            // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result target to ImagePickActivity,
            // so what it returns reaches the original caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 完成task
     */
    private void finishTask() {
        // Each Uri is wrapped in an ImageItem in list order, alongside the task's params; the task
        // receives the result before the screen finishes.
        SelectImageResult imageResult = new SelectImageResult();
        imageResult.setParams(mSelectImageParams);
        for (Uri uri : mResultImages) {
            ImageItem item = new ImageItem();
            item.setUri(uri);
            imageResult.addImageItem(item);
        }
        mImageTask.setResult(imageResult);
        finish();
    }

    /**
     * One click handler serves every button, the preview surface and the thumbnail delete buttons,
     * because the adapter is given this as its listener.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.btn_flash_light) { // 打开或者关闭闪光灯
            mCustomCameraManager.toggleFlash();
        } else if (id == R.id.surface_view) {
            // A tap refocuses only when a camera is open and no focus is pending, so taps during a
            // focus cycle are dropped.
            if (mCustomCameraManager.camera != null) {
                try {
                    if (mCustomCameraManager.focusFinished) {
                        mCustomCameraManager.autoFocus();
                    }
                } catch (Throwable e) {
                    Log.e("", "", e);
                }
            }
        } else if (id == R.id.btn_turn_camera) { // 换摄像头
            mCustomCameraManager.switchCamera();
        } else if (id == R.id.btn_album) { // 手动选择照片
            finishTakePhoto(false);
        } else if (id == R.id.btn_cancel) { // 取消
            if (isFromPick) {
                finishTakePhoto(true);
            } else {
                cancelTask();
            }
        } else if (id == R.id.btn_complete) { // 完成拍照
            finishTakePhoto(false);
        } else if (id == R.id.btn_delete) { // 删除
            delete(v.getTag());
        } else if (id == R.id.btn_take_picture) { // 照相
            // Only multi mode blocks the shutter when the list is full; in single mode the first
            // saved photo has already ended the screen.
            if (mResultImages.size() >= mSelectLimitCount && !isSingle) {
                mBgCamera.setBackgroundResource(R.drawable.nativephoto_bg_disable_camera);
            } else {
                mBgCamera.setBackgroundResource(R.drawable.nativephoto_bg_green_camera);
                mCustomCameraManager.takePicture();
            }
        }
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        // Rebuilds the strip from scratch: all child views are removed and a new adapter supplies
        // item views added straight to the LinearLayout. It is skipped while the container is
        // hidden, as in single mode.
        if (mThumbContainer.getVisibility() == View.VISIBLE) {
            mPhotoList.removeAllViews();
            // Thumbnails are 50dp converted to pixels; this is passed as the click listener so the
            // delete buttons reach onClick.
            mPicViewAdapter = new ImagePreviewAdapter(this, mResultImages, this
                    , PhotoUtils.dp2px(getApplicationContext(), 50.0F)
                    , mSelectLimitCount);
            for (int i = 0; i < mPicViewAdapter.getCount(); ++i) {
                mPhotoList.addView(mPicViewAdapter.getItemView(i));
            }
            // Scrolling to the right end keeps the newest photo in view.
            mScrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }

    /**
     * 将选择项添加到变量
     *
     * @param uri      选择项变量
     * @param isSelect 是否被选中
     * @return 是否选择成功
     */
    protected boolean selectImage(Uri uri, boolean isSelect) {
        // Cases: present and select leaves it unchanged and returns true; present and deselect
        // removes it; absent and select adds it unless multi mode is full, which shows a dialog
        // and returns false; absent and deselect returns true with no change.
        int index = mResultImages.indexOf(uri);
        if (index >= 0) {
            if (!isSelect) {
                mResultImages.remove(index);
            }
        } else {
            // 限制选择数目
            if (isSelect) {
                if (mResultImages.size() >= mSelectLimitCount && !isSingle) {
                    new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.np_review_image_take_photo_toast, "" + mSelectLimitCount))
                            .setPositiveButton(R.string.np_review_image_pick_count_prompt_ok, null)
                            .show();
                    return false;
                }
                mResultImages.add(uri);
            }
        }
        return true;
    }

    /**
     * Holds the one open Camera and serves as both the surface callback and the accelerometer
     * listener; focusFinished keeps at most one autoFocus in flight.
     */
    private class CameraManager2 implements SurfaceHolder.Callback, SensorEventListener {
        private Camera camera;
        private int cameraId = 0;
        private float lastX;
        private float lastY;
        private float lastZ;
        private int orientation;
        private boolean sensorInitialized = false;
        /**
         * True while no focus is pending; set false right before autoFocus and set back to true by
         * the callback, on an exception, or on release.
         */
        private boolean focusFinished = true;
        /**
         * Which facing the next switch looks for; openCamera flips it, and it starts true, so the
         * first switch looks for a front camera.
         */
        private boolean useFrontCamera = true;
        private SensorManager sensorManager;
        private Sensor accelerometer;
        private OrientationEventListener orientationListener;

        private CameraManager2(Context context) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int degrees) {
                    // A 15-degree threshold limits updates: with 0 stored, a report of 10 is
                    // ignored, while a report of 20 stores 20 and reapplies the rotation.
                    if (Math.abs(degrees - orientation) > 15) {
                        orientation = degrees;
                        updateRotation();
                    }
                }
            };

            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        private void release() {
            // The null check makes a repeated call harmless, since the camera fields are touched
            // only once.
            if (mCustomCameraManager.camera != null) {
                sensorManager.unregisterListener(mCustomCameraManager, accelerometer);
                try {
                    mCustomCameraManager.camera.stopPreview();
                } catch (Exception e) {
                    Log.e("", "", e);
                }
                mCustomCameraManager.camera.release();
                mCustomCameraManager.camera = null;
                // Reset so the next camera opened can start a focus right away.
                mCustomCameraManager.focusFinished = true;
            }

            orientationListener.disable();
        }

        private void requestPermissionAndStart() {
            // On grant the camera opens; on denial a toast is shown and cancelTask closes the
            // screen.
            checkBasePermission(getString(R.string.np_allow_to_use_camera), new PermissionCallback() {
                @Override
                public void onGranted() {
                    startCamera();
                }

                @Override
                public void onDenied() {
                    Toast.makeText(TempTakePhotoActivity.this, getString(R.string.np_failed_to_open_camera),
                            Toast.LENGTH_SHORT).show();
                    cancelTask();
                }
            }, TAKE_PHOTO_PERMISSIONS);
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // 配置已打开的摄像机
            if (camera != null) {
                // The camera may be opened before the surface exists; configuring again here
                // attaches the preview to the new surface.
                configureCamera(camera);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // A change in surface size starts a focus if none is pending.
            if (focusFinished) {
                autoFocus();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }

        private void autoFocus() {
            if (camera != null) {
                try {
                    // The flag is cleared before the call so sensor and tap triggers skip while a
                    // focus runs, and restored on an exception because no callback will arrive
                    // then.
                    focusFinished = false;
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception cameraException) {
                    focusFinished = true;
                    Log.e("", "", cameraException);
                }
            }
        }

        private void updateRotation() {
            if (mCustomCameraManager.camera == null) {
                return;
            }

            try {
                Camera.Parameters params = mCustomCameraManager.camera.getParameters();
                // Only the JPEG rotation is set here, from the camera id and the last stored
                // device orientation; the preview orientation is set separately in
                // configureCamera.
                int rotation = PhotoUtils.getCameraOrientation(mCustomCameraManager.cameraId, orientation);
                params.setRotation(rotation);
                mCustomCameraManager.camera.setParameters(params);
            } catch (Exception e) {
                Log.e("", "", e);
            }
        }

        private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera1) {
                focusFinished = true;
            }
        };

        private void toggleFlash() {
            if (camera != null) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters != null && !TextUtils.isEmpty(parameters.getFlashMode())) {
                        if (parameters.getFlashMode().equals("")) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            mFlashLight.setText("");
                        } else if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
                            parameters.setFlashMode("");
                            mFlashLight.setText("");
                        }
                    }
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    Log.e("", "", e);
                }
            }

        }

        private void takePicture() {
            try {
                if (camera == null) {
                    return;
                }

                // Only the JPEG callback is given. Saving runs on its own thread so the callback
                // returns quickly.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] bytes, Camera camera1) {
                        if (bytes != null && bytes.length > 0) {
                            // Empty or missing data is skipped, so no file is written.
                            new SaveImageTask(bytes).start();
                        }

                        if (camera != null) {
                            try {
                                // The camera stops its preview after takePicture, so it is
                                // restarted for the next shot.
                                camera1.startPreview();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("", "", e);
            }
        }

        private void switchCamera() {
            // Opens the first camera with the wanted facing and stops; if none matches, nothing
            // changes and the flag is not flipped.
            for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);

                if (useFrontCamera) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        openCamera(cameraId);
                        break;
                    }
                } else {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        openCamera(cameraId);
                        break;
                    }
                }
            }
        }

        private void configureCamera(Camera camera) {
            // The display orientation turns only the on-screen preview to match the screen
            // rotation.
            int displayOrientation = PhotoUtils.getPreviewDisplayOrientation(TempTakePhotoActivity.this, cameraId);
            try {
                camera.setDisplayOrientation(displayOrientation);
            } catch (Exception e) {
                Log.e("", "", e);
            }

            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                // The flash button is shown only when the supported modes pass this check, and the
                // flash then starts off; otherwise the button is hidden.
                if (modes != null
                        && modes.contains("")
                        && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    mBtnFlashLight.setVisibility(View.VISIBLE);
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mFlashLight.setText(R.string.np_close);
                } else {
                    mBtnFlashLight.setVisibility(View.GONE);
                }

                // Preview and picture sizes come from the same helper, matched to the screen width
                // in pixels; a null result keeps the camera's default size.
                Camera.Size previewSize = CameraSizeUtils.getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), getResources().getDisplayMetrics().widthPixels);
                if (previewSize != null) {
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                }

                Camera.Size pictureSize = CameraSizeUtils.getOptimalPreviewSize(parameters.getSupportedPictureSizes(), getResources().getDisplayMetrics().widthPixels);
                if (pictureSize != null) {
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                }

                int rotation = PhotoUtils.getCameraOrientation(cameraId, orientation);
                parameters.setRotation(rotation);
                camera.setParameters(parameters);
                // Needs the surface holder; if the surface is created later, surfaceCreated runs
                // this setup again.
                camera.setPreviewDisplay(mSurfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                // Any failure in the parameter or preview steps closes the screen through
                // cancelTask.
                cancelTask();
                Toast.makeText(TempTakePhotoActivity.this, getString(R.string.np_failed_to_open_camera),
                        Toast.LENGTH_SHORT).show();
            }
        }

        private void openCamera(int cameraId) {
            // Only one camera may be open at a time, so the current one is released before another
            // is opened.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                focusFinished = true;
            }
            try {
                camera = Camera.open(cameraId);
            } catch (Exception e) {
                Log.e("", "", e);
            }
            // The id is recorded so later rotation updates use the new lens.
            this.cameraId = cameraId;
            configureCamera(camera);
            useFrontCamera = !useFrontCamera;
        }

        private void startCamera() {
            try {
                // Camera.open() with no argument opens the first back-facing camera and throws a
                // RuntimeException when it is unavailable or in use.
                camera = Camera.open();
                configureCamera(mCustomCameraManager.camera);
                orientationListener.enable();
                // The accelerometer is sampled at UI rate to drive refocusing; release unregisters
                // it.
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            } catch (RuntimeException e) {
                Toast.makeText(TempTakePhotoActivity.this, getString(R.string.np_failed_to_open_camera),
                        Toast.LENGTH_SHORT).show();
                cancelTask();
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // The first sample seeds the last values so refocusing does not start from zero
            // readings.
            if (!sensorInitialized) {
                lastX = x;
                lastY = y;
                lastZ = z;
                sensorInitialized = true;
            }

            float deltaX = Math.abs(lastX - x);
            float deltaY = Math.abs(lastY - y);
            float deltaZ = Math.abs(lastZ - z);

            // 设备移动后重新对焦
            if (deltaX > 0.5 && focusFinished) {
                autoFocus();
            }
            if (deltaY > 0.5 && focusFinished) {
                autoFocus();
            }
            if (deltaZ > 0.5 && focusFinished) {
                autoFocus();
            }

            // Deltas compare consecutive samples rather than a fixed baseline, so slow drift under
            // 0.5 per sample never triggers a refocus.
            lastX = x;
            lastY = y;
            lastZ = z;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * One thread per shot, which keeps file writing off the UI thread.
     */
    private class SaveImageTask extends Thread {
        private byte[] imageData;

        public SaveImageTask(byte[] imageData) {
            this.imageData = imageData;
        }

        @Override
        public void run() {
            super.run();

            int permission = ContextCompat.checkSelfPermission(TempTakePhotoActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Without storage permission the photo is dropped silently.
            if (permission == PackageManager.PERMISSION_DENIED) {
                return;
            }

            // The file name comes from the current date formatted by PhotoUtils, with a jpg
            // extension; a null file ends the thread.
            final File file = PhotoUtils.getAppPicturesFile(PhotoUtils.formatDate(new Date(), "") + ".jpg");
            if (file == null) {
                return;
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(imageData);
            } catch (Throwable fileNotFoundException) {
                Log.e("", "", fileNotFoundException);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ioException) {
                        Log.e("", "", ioException);
                    }
                }
            }

            final Uri uri = Uri.fromFile(file);
            // The list and views are changed only on the UI thread, and the isFinishing check
            // drops the result once the screen is closing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        updateImage(uri);
                        // 通知图库
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                }
            });
        }
    }

}
