/*
 * Shows selected or album images full-screen in a swipeable pager with a select checkbox, a send
 * button and an optional action menu, and works in one of two modes. With a "TAG" extra it serves
 * an ImageTask held by ImagePickerImpl: the task's PreviewImage supplies the images, start index
 * and event flags, and leaving either cancels the task or writes an action code and image list
 * back into the source. Without it, a JSON "preview_image" extra becomes a PreviewAlbumImage, the
 * album is queried from MediaStore through a CursorLoader, and finishing returns that object as
 * JSON with its selection and a changed flag. In both modes a storage permission check gates
 * loading, showPreview builds the pager, and mResultImages is the shared selection that the
 * checkbox edits and the send button counts.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.ImageLoader;
import com.meituan.sankuai.ImagePicker.impls.rx1.RxImagePicker;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.interfaces.StatusListener;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.model.parse.GsonFactory;
import com.meituan.sankuai.ImagePicker.model.parse.PreviewAlbumImage;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.config.ThemeConfig;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;
import com.meituan.sankuai.cep.component.nativephotokit.utils.PhotoUtils;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.CardTransformer;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import subscaleview.ImageSource;
import subscaleview.SubsamplingScaleImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewActivity extends PermissionCheckActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener, PhotoViewAttacher.OnPhotoTapListener {

    /**
     * Checked in onCreate before any image is loaded; if they are denied the activity finishes.
     */
    final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };
    /**
     * Set as the id of every page's image view, so onClick can tell a page tap from a button and
     * forward it to onPhotoTap.
     */
    final int PREVIEW_IMAGE_ID = 1023;

    private View mBtnMenu;
    private TextView mBtnSend, mBtnCancel;
    private ImageView mBtnBack;
    private CompoundButton mBtnSelect;
    private TextView mTvCount;

    /**
     * The current selection. In task mode it holds what source.getPreviewSource() returns; in
     * album mode it is a fresh list filled from the passed selection.
     */
    protected ArrayList<ImageItem> mResultImages;
    private PreviewImage source;

    /**
     * The list currently being paged, copied from whatever showPreview receives.
     */
    private ArrayList<ImageItem> mShowingImages;
    /*数据*/
    private int mPosition = 0;

    /**
     * The album filter; onCreateLoader applies it only when both this and mBucketName are
     * non-empty.
     */
    private String mBucketId;
    private String mBucketName;
    private String mTaskTag;
    /**
     * Controls whether the select checkbox is shown; in task mode it is true when event has bit 2
     * or bit 4 set.
     */
    private boolean mSelectMode = false;
    /**
     * Default of 3 applies only in task mode; album mode overwrites it from the intent.
     */
    protected int mSelectLimits = 3;

    /**
     * In task mode true when the task supplies exactly one image, in album mode true when the
     * limit is 1; it decides whether the menu shows and whether selectImage skips the limit.
     */
    protected boolean isSingle = true;
    /**
     * Size limit in bytes that onCreateLoader applies to GIFs only.
     */
    private long limitSize = Integer.MAX_VALUE;

    private ImageParams params;

    //预览显示控件
    private HackyViewPager mViewPager;
    //标题栏，底部栏容器
    private View mTitleBlock, mBottomBlock;

    /**
     * Set around programmatic setChecked calls so onCheckedChanged ignores them and selectImage is
     * not run again.
     */
    private boolean mPreventCheckChangeListener;
    private PreviewAlbumImage previewAlbumImage;
    private boolean includeGif;
    private ImageTask<PreviewImage, PreviewImage> mImageTask;
    /**
     * Bit flags from the task source; never assigned in album mode, so there it stays 0.
     */
    private int event;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returns at once while a programmatic check change is in progress.
        if (mPreventCheckChangeListener) {
            return;
        }
        if (buttonView.getId() == R.id.preview_select) {
            // When selectImage refuses (limit reached), the checkbox is flipped back under the
            // guard so the revert does not trigger a second selection attempt.
            if (!selectImage(((ImagePagerAdapter) mViewPager.getAdapter()).getItem(mPosition), isChecked)) {
                mPreventCheckChangeListener = true;
                mBtnSelect.setChecked(!isChecked);
                mPreventCheckChangeListener = false;
            }
            // Runs whether or not the change was accepted, keeping the count on the send button in
            // step with mResultImages.
            setupSendButtonText();
        }
    }

    /**
     * Action codes passed in this class: 0 send, 1 delete with an empty list, 2 re-select, 3 new
     * photo. If source is null the activity just finishes and no result is set.
     */
    private void finishWithTask(int action, ArrayList<ImageItem> list) {
        if (source != null) {
            source.setAction(action);
            source.setPreviewSource(list);
            mImageTask.setResult(source);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // In task mode back and cancel cancel the task, while send hands mResultImages back with
        // action 0; in album mode back, send and cancel all return RESULT_OK with the selection.
        int id = v.getId();
        if (null != mImageTask) {
            if (id == R.id.preview_back) {
                mImageTask.cancel();
                finish();
            } else if (id == R.id.preview_send_btn) {
                finishWithTask(0, mResultImages);
            } else if (id == R.id.preview_cancel_btn) {
                mImageTask.cancel();
                finish();
            } else if (id == R.id.preview_menu) {
                onMenuClick();
            }
        } else {
            if (id == R.id.preview_back || id == R.id.preview_send_btn || id == R.id.preview_cancel_btn) {
                finishWithResult(RESULT_OK);
            }
        }

        // Taps on a page toggle the bars in either mode, since this check sits outside the mode
        // branch.
        if (id == PREVIEW_IMAGE_ID) {
            this.onPhotoTap(v, 0, 0);
        }

    }

    /**
     * Compares the selection against the one passed in, position by position using equals; null
     * entries in mResultImages are skipped. For example, an original [A, B] against a current [B,
     * A] gives true at index 0, while the same items in the same order give false.
     */
    private boolean hasChanged() {
        if (previewAlbumImage.mSelectedImages == null) {
            return !mResultImages.isEmpty();
        }
        if (previewAlbumImage.mSelectedImages.size() != mResultImages.size()) {
            return true;
        }
        if (mResultImages.size() > 0) {
            for (int i = 0; i < mResultImages.size(); i++) {
                if (mResultImages.get(i) != null && !mResultImages.get(i).equals(previewAlbumImage.mSelectedImages.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void finishWithResult(int result) {
        if (result == RESULT_OK) {
            Intent intent = new Intent();
            // Must run before the next line, because hasChanged reads the original mSelectedImages
            // that is replaced there.
            previewAlbumImage.changed = hasChanged();
            previewAlbumImage.mSelectedImages = mResultImages;
            // Only RESULT_OK carries the "results" extra; other codes finish with no data.
            intent.putExtra("results", GsonFactory.serializingGson().toJson(previewAlbumImage));
            setResult(result, intent);
        } else {
            setResult(result);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button: task mode cancels the task, album mode returns the selection.
        if (null != mImageTask) {
            mImageTask.cancel();
            finish();
        } else {
            finishWithResult(RESULT_OK);
        }
    }

    private ThemeConfig mThemeConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first: it reads the TAG that initTask checks and fills the album-mode
        // fields.
        initData();
        initTask();
        if (savedInstanceState != null) {
            // Restores only "pos" and "results", the values onSaveInstanceState writes and this
            // method reads back.
            mPosition = savedInstanceState.getInt("pos", mPosition);
            String savedResults = savedInstanceState.getString("results");
            // A null mImageTask means album mode, the only mode in which onSaveInstanceState
            // stores the selection.
            if (savedResults != null && mImageTask == null && mResultImages != null) {
                ImageItem[] savedItems = GsonFactory.deserializingGson().fromJson(savedResults, ImageItem[].class);
                if (savedItems != null) {
                    mResultImages = new ArrayList<>(Arrays.asList(savedItems));
                }
            }
        }
        initContentView(R.layout.nativephoto_image_preview_fragment, false);
        mThemeConfig = ImagePickerImpl.getInstance().getConfig().getConfig();
        mBtnBack = (ImageView) findViewById(R.id.preview_back);
        mTvCount = (TextView) findViewById(R.id.preview_count);
        mBtnSelect = (CompoundButton) findViewById(R.id.preview_select);
        mBtnMenu = findViewById(R.id.preview_menu);
        mBtnSend = (TextView) findViewById(R.id.preview_send_btn);
        mBtnCancel = (TextView) findViewById(R.id.preview_cancel_btn);
        mViewPager = (HackyViewPager) findViewById(R.id.preview_pager);
        mTitleBlock = findViewById(R.id.preview_title);
        mBottomBlock = findViewById(R.id.preview_bottom_container);

        // The checkbox appears only in select mode, and the menu only outside select mode with a
        // single image.
        mBtnSelect.setVisibility(mSelectMode ? View.VISIBLE : View.GONE);
        mBtnMenu.setVisibility(!mSelectMode && isSingle ? View.VISIBLE : View.GONE);
        initTheme();
        checkBasePermission(getString(R.string.np_pic_upload_needperssion_dialog_title),
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Event 0 (album mode) or bit 4 loads the album through loader 0; for
                        // example, event 6 loads, event 2 previews mResultImages directly and
                        // finishes if that list is empty.
                        if (event == 0 || (event & 4) > 0) {
                            getSupportLoaderManager().initLoader(0, null, ImagePreviewActivity.this);
                        } else {
                            if (ListUtils.isListEmpty(mResultImages)) {
                                finish();
                            } else {
                                showPreview(mResultImages);
                            }
                        }
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }
                }, STORAGE_PERMISSIONS);
    }

    private void initTheme() {
        // Non-default themes restyle the bars, send button, checkbox, back icon and title color;
        // otherwise the layout's own look stays.
        if (mThemeConfig != null && !mThemeConfig.isDefault()) {
            mTitleBlock.setBackgroundResource(mThemeConfig.getBarBackground());
            mBottomBlock.setBackgroundResource(mThemeConfig.getBarBackground());
            mBtnSend.setBackgroundResource(mThemeConfig.getSendButtonBackground());
            mBtnSend.setTextColor(ContextCompat.getColor(this, mThemeConfig.getSendButtonTextColor()));
            mBtnSelect.setButtonDrawable(mThemeConfig.getSelectButtonDrawable());
            mBtnBack.setImageResource(mThemeConfig.getBackIcon());
            mTvCount.setTextColor(ContextCompat.getColor(this, mThemeConfig.getTitleTextColor()));
        }
    }

    private void initTask() {
        // Task mode applies only when a non-empty TAG was passed; a tag with no registered task
        // finishes the activity.
        if (!TextUtils.isEmpty(mTaskTag)) {
            mImageTask = ImagePickerImpl.getInstance().getTask(mTaskTag);
            if (mImageTask == null) {
                finish();
                return;
            }
            source = mImageTask.getSource();
            event = source.getEvent();
            mPosition = source.getIndex();
            mResultImages = source.getPreviewSource();

            params = mImageTask.getParams();
            limitSize = params.getLimitSize();
            // Here isSingle depends on how many images the task supplies, not on mSelectLimits.
            isSingle = (mResultImages.size() == 1);
            includeGif = params.isIncludeGif();
            // Select mode is on when bit 2 or bit 4 of event is set.
            mSelectMode = ((event & 2) > 0 || (event & 4) > 0);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without a TAG, the "preview_image" JSON drives album mode; if that extra is empty
            // too, the fields keep their defaults and previewAlbumImage stays null.
            mTaskTag = getIntent().getStringExtra("TAG");
            if (TextUtils.isEmpty(mTaskTag)) {
                String jsonStr = intent.getStringExtra("preview_image");
                if (!TextUtils.isEmpty(jsonStr)) {
                    previewAlbumImage = GsonFactory.deserializingGson().fromJson(jsonStr, PreviewAlbumImage.class);
                    mBucketId = previewAlbumImage.mCurAlbumId;
                    mBucketName = previewAlbumImage.mCurAlbumName;

                    mPosition = previewAlbumImage.position;
                    mSelectMode = previewAlbumImage.selectMode;
                    mSelectLimits = previewAlbumImage.mSelectLimitCount;
                    includeGif = previewAlbumImage.includeGif;
                    limitSize = previewAlbumImage.limitSize;
                    ArrayList<ImageItem> selectedImages = previewAlbumImage.mSelectedImages;

                    // Copied item by item so later edits leave previewAlbumImage.mSelectedImages
                    // untouched, which hasChanged compares against.
                    mResultImages = new ArrayList<>();
                    if (null != selectedImages) {
                        for (ImageItem imageItem : selectedImages) {
                            mResultImages.add(imageItem);
                        }
                    }

                    isSingle = (mSelectLimits == 1);
                }
            }
        }
    }

    private void showPreview(List<ImageItem> images) {
        // An empty list returns before any listener is attached, so the buttons do nothing.
        if (ListUtils.isListEmpty(images)) {
            return;
        }
        mShowingImages = new ArrayList<>(images);
        setupSendButtonText();
        mBtnBack.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mBtnMenu.setOnClickListener(this);
        // Keeps two pages built on each side of the current one.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.setPageTransformer(true, new CardTransformer(0.8f));
        // The adapter is created only once; later calls reuse the one already set.
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(new ImagePagerAdapter(mShowingImages));
        }
        mViewPager.setCurrentItem(mPosition, false);
        mViewPager.setOnPageChangeListener(this);
        // Guards the index before reading the checkbox state; this check uses List.contains
        // (equals), while page changes use isCurrentSelected.
        if (mPosition < images.size()) {
            mBtnSelect.setChecked(mResultImages.contains(mShowingImages.get(mPosition)));
        }
        mBtnSelect.setOnCheckedChangeListener(this);
        // The title shows a 1-based position, e.g. mPosition 0 with 5 pages gives (1/5).
        mTvCount.setText(String.format(Locale.getDefault(), "预览(%d/%d)", mPosition + 1, mViewPager.getAdapter().getCount()));
    }

    private void menuTakePhoto() {
        // Uses the crop variant when params.isNeedClip() is true, does the work on the io
        // scheduler and handles the result on the main thread; on success it finishes with action
        // 3 and the new list, and an error leaves the screen open.
        RxImagePicker picker = ImagePickerImpl.getInstance().getRx1Bridge();
        (params.isNeedClip() ? picker.takePhotoAndCrop(params) : picker.takePhoto(params))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectImageResult>() {
                    @Override
                    public void call(SelectImageResult result) {
                        finishWithTask(3, result.getSelectImageList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void menuSelectImage() {
        // Same flow as menuTakePhoto but for picking from the album, finishing with action 2.
        RxImagePicker picker = ImagePickerImpl.getInstance().getRx1Bridge();
        (params.isNeedClip() ? picker.selectAndCropImage(params) : picker.selectImage(params))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectImageResult>() {
                    @Override
                    public void call(SelectImageResult result) {
                        finishWithTask(2, result.getSelectImageList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void onMenuClick() {
        // The picker reports a flag: 4 finishes with action 1 and an empty list, 1 re-selects, 2
        // takes a photo, and any other flag does nothing.
        ImagePickerImpl.getInstance().pickWithTag(this, "删除", new StatusListener() {
            @Override
            public void onStatusChanged(int flag) {
                switch (flag) {
                    // 删除
                    case 4:
                        finishWithTask(1, new ArrayList<ImageItem>());
                        break;
                    // 重新选择
                    case 1:
                        menuSelectImage();
                        break;
                    // 拍照
                    case 2:
                        menuTakePhoto();
                        break;
                }
            }
        });
    }


    /**
     * Matches by the string form of the uri instead of equals, so items with the same uri count as
     * selected even if other fields differ; an item with a null uri is never selected.
     */
    private boolean isCurrentSelected(ImageItem item) {
        boolean selected = false;
        if (!ListUtils.isListEmpty(mResultImages)) {
            for (ImageItem imageItem : mResultImages) {
                if (imageItem.getUri() != null && item.getUri() != null && TextUtils.equals(item.getUri().toString(), imageItem.getUri().toString())) {
                    selected = true;
                }
            }
        }
        return selected;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The checkbox is synced under the guard so that moving to a page does not select or
        // deselect it.
        mPosition = position;
        mPreventCheckChangeListener = true;
        mBtnSelect.setChecked(
                isCurrentSelected(((ImagePagerAdapter) mViewPager.getAdapter()).getItem(position))
        );
        mPreventCheckChangeListener = false;
        mTvCount.setText(String.format(Locale.getDefault(), "预览(%d/%d)", mPosition + 1, mViewPager.getAdapter().getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Both bars follow the title bar's visibility, so they always hide and show together.
        if (mTitleBlock.getVisibility() == View.VISIBLE) {
            mTitleBlock.setVisibility(View.GONE);
            mBottomBlock.setVisibility(View.GONE);
        } else {
            mTitleBlock.setVisibility(View.VISIBLE);
            mBottomBlock.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onOutsidePhotoTap() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Of these keys, onCreate reads back only "pos" and "results".
        outState.putString("bucket_id", mBucketId);
        outState.putString("bucket_name", mBucketName);
        outState.putInt("pos", mPosition);
        outState.putBoolean("selectMode", mSelectMode);
        // The selection is saved only in album mode, as JSON of the ImageItem list.
        if (mImageTask == null && mResultImages != null) {
            outState.putString("results", GsonFactory.serializingGson().toJson(mResultImages));
        }
    }

    /**
     * Queries external-storage images with _ID, DATA and MIME_TYPE, newest modification first,
     * with date added and then _id as tie-breakers.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE
        };
        // Keeps only rows whose file path contains a dot.
        String ext = MediaStore.Images.Media.DATA + " like '%.%' ";
        String selection;
        if (!includeGif) {
            // With GIFs excluded, any row whose MIME type is image/gif is dropped.
            selection = ext + " AND " + MediaStore.Images.Media.MIME_TYPE + " <> 'image/gif' ";
        } else {
            // With GIFs allowed and a limitSize above 0, only GIFs smaller than limitSize bytes are
            // kept. Other types are not size-limited.
            selection = ext + " AND ((" + MediaStore.Images.Media.MIME_TYPE + " = 'image/gif'" + (limitSize > 0 ? " AND " + MediaStore.Images.Media.SIZE + " < " + limitSize : "") + ")" + " OR " + MediaStore.Images.Media.MIME_TYPE + " <> 'image/gif' )";

        }

        String[] selectionArgs = null;
        // The bucket filter is prepended with a placeholder, giving "bucket_id=? AND …" with the
        // bucket id as the single argument.
        if (!TextUtils.isEmpty(mBucketId) && !TextUtils.isEmpty(mBucketName)) {
            selection = MediaStore.Images.Media.BUCKET_ID + "=?" + " AND " + selection;
            selectionArgs = new String[]{mBucketId};
        }
        return new CursorLoader(
                this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC, " + MediaStore.Images.Media.DATE_ADDED + " DESC, _id DESC"
        );
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Walks the cursor with moveToPosition until it returns false, skipping rows whose file no
        // longer exists; if every row is skipped showPreview gets an empty list and returns.
        ArrayList<ImageItem> images = new ArrayList<ImageItem>(data.getCount());
        for (int i = 0; data.moveToPosition(i); i++) {
            String path = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
            File imgFile = new File(path);
            if (!imgFile.exists()) {
                continue;
            }
            ImageItem item = new ImageItem();
            // Each item gets a file Uri and the row's MIME type, which instantiateItem uses to
            // handle GIFs separately.
            item.setUri(Uri.fromFile(imgFile));
            String mimeType = data.getString(data.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            item.setMimeType(mimeType);
            images.add(item);

        }
        showPreview(images);
    }

    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Returns false only when adding past mSelectLimits. In task mode, when isSingle is true the
     * limit check is skipped. Selecting an item already present, or deselecting an absent one,
     * changes nothing.
     */
    protected boolean selectImage(ImageItem item, boolean selected) {
        // Looks the item up with equals.
        int index = mResultImages.indexOf(item);
        if (index >= 0) {
            if (!selected) {
                mResultImages.remove(index);
            }
        } else {
            if (selected) {
                // For example, with a limit of 3 and 3 already selected, a fourth shows the dialog
                // and returns false; the task-mode single case skips this.
                if (mResultImages.size() >= mSelectLimits && (!isSingle || mImageTask == null)) {
                    new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.np_review_image_take_photo_toast, mSelectLimits + ""))
                            .setPositiveButton(R.string.np_review_image_pick_count_prompt_ok, null)
                            .show();
                    return false;
                }
                mResultImages.add(item);
            }
        }
        return true;
    }

    private void setupSendButtonText() {
        // The plain label is used only when nothing is selected outside select mode; otherwise the
        // count is appended, e.g. label(2).
        if (mResultImages.size() == 0 && !mSelectMode) {
            mBtnSend.setText(R.string.np_review_complete);
        } else {
            mBtnSend.setText(String.format(Locale.getDefault(), "%s(%d)", getString(R.string.np_review_complete), mResultImages.size()));
        }
    }

    /**
     * Builds a new SubsamplingScaleImageView per page and removes it on destroy; the view itself
     * is the page key.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private final ArrayList<ImageItem> images;

        public ImagePagerAdapter(ArrayList<ImageItem> photos) {
            this.images = photos;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list reports no pages.
            return images == null ? 0 : images.size();
        }

        public ImageItem getItem(int position) {
            return images == null ? null : images.get(position);
        }

        @Override
        public View instantiateItem(final ViewGroup container, int position) {
            // Sources are tried in order: in-memory bitmap, clip uri, file uri, base64; the URL is
            // used only when none of them produced a bitmap.
            Context context = container.getContext();
            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(context);
            imageView.setId(PREVIEW_IMAGE_ID);
            imageView.setOnPhotoTapListener(ImagePreviewActivity.this);
            imageView.setOnClickListener(ImagePreviewActivity.this);
            try {
                Bitmap bm = null;
                ImageItem item = images.get(position);
                if (item.getBitmap() != null) {
                    bm = item.getBitmap();
                } else if (item.getClipUri() != null) {
                    bm = PhotoUtils.getBitmapFromUri(container.getContext(), item.getClipUri());
                } else if (item.getUri() != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // and returns null, so bm stays null on this path.
                    bm = BitmapFactory.decodeFile(item.getUri().getPath(), options);
                    if (item.getMimeType() != null && item.getMimeType().contains("gif")) {
                        //gif 特殊处理
                        ImageLoader.with(context, imageView).loadUri(item.getUri(), R.drawable.nativephoto_album_pic_place_holder, PhotoUtils.dp2px(context, options.outWidth), PhotoUtils.dp2px(context, options.outHeight));
                        imageView.setMaxScale(2f);
                        imageView.setMinScale(1f);
                    } else {
                        imageView.setImage(ImageSource.uri(item.getUri()));
                    }
                } else if (item.getBase64() != null) {
                    bm = PhotoUtils.decodeBase64(item.getBase64());
                }

                if (bm != null) {
                    float imageScale = PhotoUtils.calculateFitScale(container, bm);
                    // Large fit scales raise both limits, e.g. a fit scale of 4 gives max 4 and
                    // min 2; at 3 or below the view's defaults stay.
                    if (imageScale > 3) {
                        imageView.setMaxScale(imageScale);
                        imageView.setMinScale(imageScale / 2);
                    }
                    imageView.setImage(ImageSource.bitmap(bm));
                } else if (item.getUrl() != null) {
                    if (item.getMimeType() != null && item.getMimeType().contains("gif")) {
                        // Remote GIFs are loaded by Glide as GIFs and their source data is kept in
                        // the disk cache.
                        Glide.with(context).load(item.getUrl()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                    } else {
                        Glide.with(context).load(item.getUrl())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        float imageScale = PhotoUtils.calculateFitScale(container, resource);
                                        if (imageScale > 3) {
                                            imageView.setMaxScale(imageScale);
                                            imageView.setMinScale(imageScale / 2);
                                        } else {
                                            // At a fit scale of 3 or below, double-tap-drag zoom
                                            // is enabled instead of changing the limits.
                                            imageView.setQuickScaleEnabled(true);
                                        }
                                        imageView.setImage(ImageSource.bitmap(resource));
                                    }
                                });
                    }
                }
            } catch (Exception ex) {
                // Any exception while choosing or decoding the source shows the placeholder
                // drawable.
                imageView.setImage(ImageSource.resource(R.drawable.nativephoto_album_pic_place_holder));
            }
            // Added at full size so each page fills the pager.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Valid because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }
}
