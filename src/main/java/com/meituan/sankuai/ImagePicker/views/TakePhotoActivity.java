/*
 * Takes one photo with the system camera and hands it either to a pending ImageTask registered
 * under the intent's tag or to ImagePickActivity. onCreate reads the intent in initTask, then asks
 * for camera and storage permissions. On a grant, takePhoto creates the target file and Uri and
 * starts the capture intent. onActivityResult adds the captured image to mResultImages, and
 * finishTakePhoto routes success or cancellation. imageUri is the state shared across these steps
 * and is saved with the instance state, so a recreated activity waits for the camera's result
 * instead of launching it again.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;
import com.meituan.sankuai.cep.component.nativephotokit.utils.PhotoUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照添加图片
 *
 */
public class TakePhotoActivity extends PermissionCheckActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final int PHOTO_REQUEST_CAREMA = 1;
    /**
     * The camera's output target: a file Uri below Android N, and a MediaStore or FileProvider
     * content Uri from N on.
     */
    private Uri imageUri;
    /**
     * When true and no task is attached, cancelling returns to ImagePickActivity instead of simply
     * closing.
     */
    private boolean isFromPick;
    protected String mCompletionText;
    protected String mID;
    /**
     * Found by tag in initTask; when present, results go to it instead of to ImagePickActivity.
     */
    private ImageTask<ArrayList<ImageItem>, SelectImageResult> mImageTask;
    private ImageParams mSelectImageParams;
    private String mTaskTag;
    /**
     * Timestamp-named file in the app pictures directory; used directly below N and as the
     * FileProvider fallback target.
     */
    private File tempFile;
    /**
     * Overwritten from the task's max count when a task is attached.
     */
    protected int mSelectLimitCount = 1;
    protected ArrayList<ImageItem> mResultImages = new ArrayList<>();
    protected boolean isSingle = true;

    private void cancelTask() {
        // The placeholder image entry is removed first, on every cancel route.
        clearImageUri();
        if (mImageTask != null) {
            mImageTask.cancel();
            finish();
        } else if (isFromPick) {
            // With no task, this path reaches the intent branch of finishTakePhoto, which reopens
            // ImagePickActivity with null results.
            finishTakePhoto(true);
        } else {
            // Calls the superclass handler directly, because this class's onBackPressed would loop
            // back into cancelTask.
            super.onBackPressed();
        }
    }

    /**
     * 清除创建的空文件
     */
    private void clearImageUri() {
        try {
            // Only on N and above, where imageUri is a content Uri; the file Uri used below N is
            // not deleted. Failures are only logged.
            if (imageUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int count = getContentResolver().delete(imageUri, null, null);
                Log.d("TakePhotoActivity", "clearImageUri() -> count : " + count + ", -> " + imageUri);
            }
        } catch (Throwable e) {
            Log.d("TakePhotoActivity", "clearImageUri() -> error " + imageUri, e);
        }
    }

    private Uri createImageUri(String displayName) {
        Uri imageUri = null;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            // Inserting a MediaStore row with just a display name yields a content Uri the camera
            // can write to. If the insert throws, a FileProvider Uri for tempFile is used instead;
            // an insert that returns null passes null back to takePhoto.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Throwable e) {
            imageUri = FileProvider.getUriForFile(this,
                  getApplicationContext().getPackageName() + ".imagePicker.provider", tempFile);
        }
        Log.d("TakePhotoActivity", "createImageUri -> " + imageUri);
        return imageUri;
    }

    private void finishTakePhoto(boolean isCancel) {
        if (mImageTask != null) {
            // With a task, cancel and success go through cancelTask or finishTask.
            if (isCancel) {
                cancelTask();
            } else {
                finishTask();
            }
        } else {
            if (isCancel) {
                // A cancel sends null completion text and null results, so ImagePickActivity
                // receives empty extras.
                clearImageUri();
                mCompletionText = null;
                mResultImages = null;
            }
            Intent intent = new Intent(getApplicationContext(), ImagePickActivity.class);
            intent.putExtra("lmits", mSelectLimitCount);
            intent.putExtra("completion_text", mCompletionText);
            intent.putExtra("results", mResultImages);
            intent.putExtra("common_extra_id", mID);
            // FORWARD_RESULT passes this activity's result target on to ImagePickActivity, so
            // whatever started this activity gets the picker's result.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }

    private void finishTask() {
        SelectImageResult result = new SelectImageResult();
        result.setParams(mSelectImageParams);
        result.setFrom(2);
        // Includes the images the task supplied in initTask plus any photo added in
        // onActivityResult.
        for (ImageItem from : mResultImages) {
            result.addImageItem(from);
        }
        mImageTask.setResult(result);
        finish();
    }

    /**
     * 通过Uri读取文件，若Uri不合法，这里直接返回
     */
    private Uri getFileUri(Uri uri) {
        // A content Uri is turned into a file Uri when its DATA column holds a non-empty path.
        // When the query fails, finds no row or gives an empty path, the original Uri is returned
        // unchanged.
        if (uri.getScheme().startsWith("content")) {
            Cursor cursor = null;
            String path = "";
            try {
                String[] columns = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(uri, columns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (Throwable e) {
                Log.e("", "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            boolean isLegal = !TextUtils.isEmpty(path);
            if (isLegal) {
                return Uri.fromFile(new File(path));
            }
        }
        return uri;
    }

    private void initTask() {
        Intent intent = getIntent();
        if (intent != null) {
            isFromPick = intent.getBooleanExtra("from_pick", false);
            mTaskTag = intent.getStringExtra("TAG");
            mCompletionText = intent.getStringExtra("completion_text");
            // Falls back to the built-in completion string when the intent gives none or an empty
            // value.
            if (TextUtils.isEmpty(mCompletionText)) {
                mCompletionText = getString(R.string.np_review_complete);
            }
            mID = intent.getStringExtra("common_extra_id");
        }

        if (!TextUtils.isEmpty(mTaskTag)) {
            mImageTask = ImagePickerImpl.getInstance().getTask(mTaskTag);
            // A tag with no registered task closes the activity.
            if (mImageTask == null) {
                finish();
                return;
            }
            mSelectImageParams = mImageTask.getParams();
            ArrayList<ImageItem> selectImages = mImageTask.getSource();
            if (!ListUtils.isListEmpty(selectImages)) {
                mResultImages.addAll(selectImages);
            }
            mSelectLimitCount = mSelectImageParams.getMaxNum();
            // A max count of 1 puts the screen in single mode.
            isSingle = mSelectImageParams.getMaxNum() == 1;
        }
    }

    private void takePhoto() {
        // The name has second precision and fixed Locale.CHINA formatting, so two captures within
        // the same second get the same name.
        String picFileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA).format(new Date());
        tempFile = PhotoUtils.getAppPicturesFile(picFileName);
        if (tempFile == null) {
            finish();
            return;
        }
        // File Uris cannot be shared with other apps from Android N on, so a content Uri is
        // created instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(tempFile);
        } else {
            imageUri = createImageUri(tempFile.getName());
            if (imageUri == null) {
                // If no Uri could be made, a toast is shown and the activity stays open without
                // launching the camera.
                Toast.makeText(this, "打开拍照出现异常，请重新操作！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } catch (Throwable t) {
            Intent intent = new Intent(this, TempTakePhotoActivity.class);
            intent.putExtra("TAG", mTaskTag);
            intent.putExtra("from_pick", isFromPick);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, including a different request code, is treated as a cancel and clears
        // the placeholder Uri.
        if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_REQUEST_CAREMA) { // 拍照成功
            // imageUri may come from the saved instance state if the activity was recreated while
            // the camera was open.
            mResultImages.add(new ImageItem(getFileUri(imageUri)));
            finishTakePhoto(false);
        } else {
            finishTakePhoto(true); // 拍照失败
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses always go through the cancel routing rather than the default handling.
        cancelTask();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated instance can attach the camera's pending result to the same
        // Uri.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTask();
        // Recreated while the camera app was open: it still writes to the saved imageUri and its
        // result arrives in onActivityResult, so the camera is not opened again.
        if (savedInstanceState != null && savedInstanceState.getParcelable("imageUri") != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
            return;
        }
        // Both permissions must be granted; on a denial a toast is shown and the activity
        // finishes.
        checkBasePermission(getString(R.string.take_camera_tips),
                new PermissionCheckActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        takePhoto();
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(TakePhotoActivity.this, R.string.np_failed_to_open_camera,
                                Toast.LENGTH_LONG).show();
                        finish();
                    }
                },
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
