/*
 * Shows the device's images in a grid for a pending pick task, lets the user select up to the
 * task's maximum, preview the selection or take a photo, and hands the selection back to the task.
 * onCreate looks up the task named by the intent's "TAG" extra and splits its source items into a
 * remote list (items with a URL) and a local list. It builds the views and, once storage
 * permission is granted, starts loader 0. Its cursor feeds ImageGridAdapter, which places a camera
 * cell before the query rows. The local list is shared state that the grid, the preview screen and
 * photo-taking child tasks all read and replace.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.model.parse.GsonFactory;
import com.meituan.sankuai.ImagePicker.model.parse.PreviewAlbumImage;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.config.ThemeConfig;
import com.meituan.sankuai.cep.component.nativephotokit.model.UIImageItem;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;
import com.meituan.sankuai.cep.component.nativephotokit.utils.PhotoUtils;
import com.meituan.sankuai.cep.component.nativephotokit.utils.SizeConverter;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.BizAlbumSelectFragment;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.ImageGridItem;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import rx.Subscriber;

public class ImagePickActivity extends PermissionCheckActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        BizAlbumSelectFragment.ItemSelectedListener,
        BizAlbumSelectFragment.NoPermissionListener,
        View.OnClickListener {

    private final String TAG = "ImagePickActivity";
    private final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The task is looked up by tag in ImagePickerImpl; its params drive the limits, and calling
     * setResult or cancel on it is how this screen reports back to the caller.
     */
    private ImageTask<ArrayList<ImageItem>, SelectImageResult> mImageTask;
    private String                                             mTaskTag;
    private ImageParams                                        mSelectImageParams;
    /**
     * Maximum number of images, counting both local and remote picks; it is overwritten from the
     * task params in initTask.
     */
    private int                                                mSelectLimitCount = 1;
    //gif 图片限制大小，0不做限制
    private long                                               mLimitSize;
    //是否包含gif图片
    private boolean                                            includeGif;
    /**
     * True when the task allows exactly one image; then a tap returns at once and the bottom bar
     * is hidden.
     */
    private boolean                                            isSingle          = true;
    private GridView                                           mImageGridView;
    private TextView                                           mBtnPreview;
    private TextView                                           mBtnComplete;
    private LinearLayout                                       mProgressCotainer;

    private Button         mRightBtn;//右上角按钮
    private ImageGridAdapter mAdapter;

    /**
     * Pre-selected items that carry a URL. They count toward the limit and are sent back first in
     * the result, but they never appear in the grid or the preview.
     */
    private ArrayList<ImageItem> netSelectedImages = new ArrayList<>();
    /**
     * Local selection, matched to grid rows by Uri. Preview results and photo-taking results
     * replace it as a whole list.
     */
    private ArrayList<ImageItem> mSelectedImages   = new ArrayList<>();

    /**
     * Album filter for the query; it is applied only when both the id and the name are non-empty,
     * otherwise all images are listed.
     */
    private String mCurAlbumId;
    private String mCurAlbumName;

    private ThemeConfig mThemeConfig;

    private ViewGroup   mContainer;
    private AlertDialog mLimitTipsDialog;
    private View        mBottomOperationBar;
    /**
     * Counter that makes each photo-taking child tag unique within this screen.
     */
    private int         takePhotoCount    = 0;

    /**
     * Sums both selection lists, treating an empty list as zero. For example, 2 local and 1 remote
     * gives 3.
     */
    private int computeSelectedImageCount() {
        int selectCount = ListUtils.isListEmpty(mSelectedImages) ? 0 : mSelectedImages.size();
        return !ListUtils.isListEmpty(netSelectedImages) ? selectCount + netSelectedImages.size() : selectCount;
    }

    /**
     * Splits the task's source list: items with a URL go to the remote list, and all others go to
     * the local list so they show as checked in the grid.
     */
    private void initData() {
        if (mImageTask != null) {
            ArrayList<Uri> urisToNotify = new ArrayList<>(0);
            ArrayList<ImageItem> selectedImages = mImageTask.getSource();
            if (!ListUtils.isListEmpty(selectedImages)) {
                for (ImageItem imageItem : selectedImages) {
                    if (imageItem.getUrl() != null) {
                        netSelectedImages.add(imageItem);
                    } else {
                        if (imageItem.getUri() != null) {
                            urisToNotify.add(imageItem.getUri());
                        }
                        mSelectedImages.add(imageItem);
                    }
                }
            }
        }
    }

    /**
     * Returns false when the task or its params are missing, so onCreate can finish before any
     * later code uses them. A max of 1 switches the screen to single mode.
     */
    private boolean initTask() {
        mTaskTag = getIntent().getStringExtra("TAG");
        mImageTask = ImagePickerImpl.getInstance().getTask(mTaskTag);
        if (mImageTask == null) {
            return false;
        }
        mSelectImageParams = mImageTask.getParams();
        if (mSelectImageParams == null) {
            return false;
        }
        mSelectLimitCount = mSelectImageParams.getMaxNum();
        isSingle = (mSelectImageParams.getMaxNum() == 1);
        mLimitSize = mSelectImageParams.getLimitSize();
        includeGif = mSelectImageParams.isIncludeGif();
        return true;
    }

    /**
     * The right button toggles the album picker fragment in R.id.album: it removes the fragment if
     * it is showing, otherwise it adds one for the current album. Colours come from mThemeConfig,
     * so that must be set first.
     */
    private void initToolbar() {
        View toolBar = LayoutInflater.from(this).inflate(R.layout.nativephoto_pick_toolbar,
                null);
        ImageView back = (ImageView) toolBar.findViewById(R.id.np_back);
        TextView title = (TextView) toolBar.findViewById(R.id.np_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePickActivity.this.onBackPressed();
            }
        });
        mRightBtn = (Button) toolBar.findViewById(R.id.all_pic_btn);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment popFragment = getSupportFragmentManager().findFragmentById(R.id.album);
                if (popFragment instanceof BizAlbumSelectFragment) {
                    getSupportFragmentManager().
                            beginTransaction().
                            remove(popFragment).
                            commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().
                            beginTransaction()
                            .add(R.id.album, BizAlbumSelectFragment.newInstance(mCurAlbumId))
                            .commitAllowingStateLoss();
                }
            }
        });
        back.setImageResource(mThemeConfig.getBackIcon());
        title.setTextColor(ContextCompat.getColor(this, mThemeConfig.getToolbarTextColor()));
        mRightBtn.setTextColor(ContextCompat.getColor(this, mThemeConfig.getToolbarTextColor()));
        toolBar.setBackgroundColor(ContextCompat.getColor(this, mThemeConfig.getToolbarBackgroundColor()));
        setToolbarView(toolBar);
        setToolbarBackgroundNew(R.color.image_toolbar_background);
    }

    /**
     * Binds the grid and bottom bar. The preview and complete buttons route through onClick.
     */
    private void initView() {
        initToolbar();
        mImageGridView = (GridView) findViewById(R.id.gridview);
        mContainer = (ViewGroup) findViewById(R.id.pick_main_container);
        mBottomOperationBar = findViewById(R.id.photo_bottom_bar);
        mBottomOperationBar.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        mBtnPreview = (TextView) findViewById(R.id.btn_preview);
        mBtnComplete = (TextView) findViewById(R.id.btn_complete);
        mProgressCotainer = (LinearLayout) findViewById(R.id.progress_container);
        mBtnPreview.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
        mBottomOperationBar.setBackgroundResource(mThemeConfig.getBottomBarBackground());

    }

    /**
     * Only GIFs are checked, and only when a positive limit is set. For example, a limit of 2048
     * and a GIF of 3000 bytes shows the dialog and returns true.
     */
    private boolean isOverLimitSize(ImageItem selectImageItem) {
        if ((selectImageItem.getMimeType() != null && selectImageItem.getMimeType().contains("gif")) && mLimitSize > 0
                && mLimitSize < selectImageItem.getSize()) {
            showOverLimitDialog(mLimitSize, selectImageItem.getSize());
            return true;
        }
        return false;
    }

    /**
     * Label is the complete string plus the count over the max, for example "(3/9)". It is
     * disabled and uses the disabled colour while nothing is selected.
     */
    private void refreshCompleteButton() {
        String text = "(" + computeSelectedImageCount() + "/" + mSelectImageParams.getMaxNum() + ")";
        mBtnComplete.setText(String.format(Locale.getDefault(), "%s %s",
                getString(R.string.np_image_complete), text));
        mBtnComplete.setEnabled(computeSelectedImageCount() > 0);
        mBtnComplete.setTextColor(ContextCompat.getColor(this, computeSelectedImageCount() <= 0 ?
                mThemeConfig.getDisabledTextColor() : mThemeConfig.getEnabledTextColor()));
    }

    /**
     * Depends only on local picks, because remote items cannot be previewed.
     */
    private void refreshPreviewButton() {
        mBtnPreview.setEnabled(!PhotoUtils.isListEmpty(mSelectedImages));
        mBtnPreview.setTextColor(ContextCompat.getColor(this, ListUtils.isListEmpty(mSelectedImages) ?
                mThemeConfig.getDisabledTextColor() : mThemeConfig.getEnabledTextColor()));
    }

    /**
     * Finishes when params are missing. Invalidating the adapter rebinds every cell, so check
     * marks follow the replaced selection list.
     */
    private void refreshView() {
        if (mSelectImageParams == null) {
            finish();
            return;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetInvalidated();
        }
        refreshCompleteButton();
        refreshPreviewButton();
    }

    /**
     * The dialog is built lazily once with the current limit and is reused on later calls.
     */
    private void showLimitTips() {
        if (mLimitTipsDialog == null) {
            mLimitTipsDialog =
                    new AlertDialog.Builder(this).setMessage(getString(R.string.np_review_image_take_photo_toast, "" + mSelectLimitCount)).
                            setPositiveButton(R.string.np_review_image_pick_count_prompt_ok, null).create();
        }
        mLimitTipsDialog.show();
    }

    private void showOverLimitDialog(long limitSize, long selectSize) {
        MessageDialog
                .create(this)
                .setContentText(
                        getString(R.string.image_over_limit_notice,
                                SizeConverter.BTrim.convert(1.0f * limitSize),
                                SizeConverter.BTrim.convert(1.0f * selectSize)))
                .setRightButtonText(R.string.ensure)
                .show();
    }

    /**
     * Sends the local selection, album, start index and GIF rules as JSON. Request code 1001 ties
     * the reply to onActivityResult.
     */
    private void startPreviewActivity(int currentPosition) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        PreviewAlbumImage previewAlbumImage = new PreviewAlbumImage(true, mSelectedImages, mSelectLimitCount,
                mCurAlbumId, mCurAlbumName, currentPosition, includeGif, mLimitSize);
        intent.putExtra("preview_image", GsonFactory.serializingGson().toJson(previewAlbumImage));
        startActivityForResult(intent, 1001);
    }

    /**
     * Accepts only an OK reply to request 1001. The selection is replaced only when the preview
     * reports a change, and the grid and buttons are then refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            String results = data.getStringExtra("results");
            PreviewAlbumImage previewAlbumImage = GsonFactory.deserializingGson().fromJson(results, PreviewAlbumImage.class);
            if (previewAlbumImage.changed) {
                mSelectedImages = previewAlbumImage.mSelectedImages;
                refreshView();
            }
        }
    }

    /**
     * Cancels the task before leaving, so the caller is told that no selection was made.
     */
    @Override
    public void onBackPressed() {
        if (mImageTask != null) {
            mImageTask.cancel();
        }
        super.onBackPressed();
    }

    /**
     * Preview starts at the first selected image.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_preview) {
            startPreviewActivity(0);
        } else if (v.getId() == R.id.btn_complete) {
            setResult();
        }
    }

    /**
     * The theme config is read before initTask because initView uses it. Finishing and returning
     * when the task is missing keeps the rest of onCreate from seeing a null task or params.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.nativephoto_image_pick_main, true);
        mThemeConfig = ImagePickerImpl.getInstance().getConfig().getConfig();

        if (!initTask()) {
            finish();
            return;
        }
        initData();
        initView();

        // The empty view is set only on a fresh start, not after recreation.
        if (savedInstanceState == null) {
            mImageGridView.setEmptyView(getLayoutInflater().inflate(R.layout.nativephoto_image_pick_empty, mContainer, false));
        }

        refreshPreviewButton();
        refreshCompleteButton();
        // The loader starts only after read-storage permission is granted. A denial closes the
        // screen.
        checkBasePermission(
                getString(R.string.np_pic_upload_needperssion_dialog_title),
                new PermissionCallback() {

                    @Override
                    public void onGranted() {
                        getSupportLoaderManager().initLoader(0, null,
                                ImagePickActivity.this);
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }
                }, STORAGE_PERMISSIONS);

    }

    /**
     * Each row carries the id, path, MIME type, size and dimensions that bindView reads by column
     * name.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,};
        String selection;
        // Only paths that contain a dot are listed. Without GIF support every image/gif row is
        // excluded. With it and a limit above 0, a GIF is listed only when its SIZE is strictly
        // below mLimitSize, and other types are not size-filtered.
        if (!includeGif) {
            selection = MediaStore.Images.Media.DATA + " like '%.%' "
                    + " AND " + MediaStore.Images.Media.MIME_TYPE + " <> 'image/gif' ";
        } else {
            selection = MediaStore.Images.Media.DATA + " like '%.%' "
                    + " AND ("
                    + "(" + MediaStore.Images.Media.MIME_TYPE + " = 'image/gif'"
                    + (mLimitSize > 0 ? " AND " + MediaStore.Images.Media.SIZE + "<" + mLimitSize : "") + ")"
                    + " OR " + MediaStore.Images.Media.MIME_TYPE + " <> 'image/gif' )";
        }
        // The album filter is put in front of the MIME rules as a bound BUCKET_ID parameter.
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(mCurAlbumId) && !TextUtils.isEmpty(mCurAlbumName)) {
            selection = MediaStore.Images.Media.BUCKET_ID + "=?"
                    + " AND " + selection;
            selectionArgs = new String[]{mCurAlbumId};
        }
        // Newest modification first, then newest added, with id breaking ties.
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC, "
                + MediaStore.Images.Media.DATE_ADDED + " DESC, "
                + MediaStore.Images.Media._ID + " DESC";
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Called by the album fragment. The button shows the album name, and restarting loader 0 runs
     * onCreateLoader again with the new bucket filter.
     */
    @Override
    public void onItemSelected(String albumId, String albumName) {
        mCurAlbumId = albumId;
        mCurAlbumName = albumName;
        mRightBtn.setText(albumName);
        getSupportLoaderManager().restartLoader(0, null,
                this);
    }

    /**
     * Swapping in null drops the adapter's hold on the old cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mAdapter != null) {
            mAdapter.swapCursor(null);
        }
        mProgressCotainer.setVisibility(View.GONE);
    }

    /**
     * Closes the album picker when it reports that it cannot read albums.
     */
    @Override
    public void onNoPermission() {
        Fragment popFragment = getSupportFragmentManager().findFragmentById(R.id.album);
        if (popFragment instanceof BizAlbumSelectFragment) {
            getSupportFragmentManager().
                    beginTransaction().
                    remove(popFragment).
                    commitAllowingStateLoss();
        }
    }

    //选中或者取消选中图片的时候会调用
    protected boolean selectImage(UIImageItem image) {
        int index = -1;
        // Finds an existing entry by Uri so that unchecking removes that entry.
        for (int i = 0; i < mSelectedImages.size(); i++) {
            ImageItem imageItem = mSelectedImages.get(i);
            if (image.getUri().equals(imageItem.getUri())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            if (!image.isSelected()) {
                mSelectedImages.remove(index);
            }
        } else if (image.isSelected()) {
            if ((computeSelectedImageCount() >= mSelectLimitCount) && !isSingle) {
                showLimitTips();
                return false;
            } else {
                mSelectedImages.add(image.getImageItem());
            }
        }
        return true;
    }

    /**
     * With nothing selected, the task is cancelled instead of given an empty result. Either way
     * the screen finishes, unless the GIF size check fails; in that case it returns early so the
     * user can change the selection.
     */
    protected void setResult() {
        if (mImageTask != null) {
            if (computeSelectedImageCount() == 0) {
                mImageTask.cancel();
            } else {
                if (!ListUtils.isListEmpty(mSelectedImages)) {
                    if (isOverLimitSize(mSelectedImages.get(0))) {//检查所选择gif大小
                        return;
                    }
                }
                // Remote items go before local ones in the result list.
                SelectImageResult result = new SelectImageResult();
                result.addSelectImageList(netSelectedImages);
                result.addSelectImageList(mSelectedImages);
                result.setParams(mSelectImageParams);
                mImageTask.setResult(result);
            }
            finish();
        }
    }

    //用于正真调用相机的地方
    protected void takePhoto() {

        // In multi mode the camera is refused once the count equals the limit.
        if (!isSingle && mSelectLimitCount == computeSelectedImageCount()) {
            showLimitTips();
        } else {
            // For example, the first photo for tag "t" uses "t_takePhoto0". Status 102 starts the
            // child through the Rx1 bridge and 103 through the Rx2 bridge; with any other status
            // no child is started here.
            String childTag = mTaskTag + "_takePhoto" + (takePhotoCount++);
            switch (mImageTask.getStatus()) {
                case 102:
                    ImagePickerImpl.getInstance().getRx1Bridge().selectInTag(childTag, mSelectedImages, mSelectImageParams);
                    break;
                case 103:
                    ImagePickerImpl.getInstance().getRx2Bridge().selectImagesTagged(childTag, mSelectedImages, mSelectImageParams);
                    break;
            }

            // A child is attached only if the bridge registered a task under that tag.
            final ImageTask childTask = ImagePickerImpl
                    .getInstance().getTask(childTag);
            if (childTask != null) {
                mImageTask.addChild(childTask);
                mImageTask.subscribeChild(new Subscriber<SelectImageResult>() {

                    SelectImageResult result;

                    // Stays true unless onNext delivers a non-null result, so a camera flow that
                    // completes without a result leaves this screen unchanged.
                    boolean isCancel = true;

                    @Override
                    public void onCompleted() {
                        Log.i("ImagePickActivity", "takePhoto().onCompleted -> " + result + ",\\n isCancel : " + isCancel + ", isSingle : " + isSingle);
                        if (isCancel) {
                            return;
                        }
                        // In single mode this screen just closes on success. In multi mode the
                        // child's list replaces the local selection, and the query reruns so the
                        // new photo shows up.
                        if (isSingle) {
                            finish();
                        } else {
                            if (result != null && !ListUtils.isListEmpty(result.getSelectImageList())) {
                                mSelectedImages.clear();
                                for (ImageItem image : result.getSelectImageList()) {
                                    mSelectedImages.add(image);
                                }
                            }
                            getSupportLoaderManager().restartLoader(0, null,
                                    ImagePickActivity.this);
                            refreshView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("ImagePickActivity", "takePhoto().onError", e);
                    }

                    @Override
                    public void onNext(SelectImageResult result) {
                        Log.i("ImagePickActivity", "takePhoto().onNext -> " + result);
                        if (result != null) {
                            this.result = result;
                            isCancel = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * The first cursor creates the adapter and later cursors are swapped in. The progress view
     * hides in both cases.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (mAdapter == null) {
            mAdapter = new ImageGridAdapter(this, data);
            mImageGridView.setAdapter(mAdapter);
        } else {
            mAdapter.swapCursor(data);
        }
        mProgressCotainer.setVisibility(View.GONE);
    }

    /**
     * Adds one leading camera cell, so grid position p shows cursor row p minus 1. For example, 3
     * rows give 4 cells, and cell 2 shows row 1.
     */
    public class ImageGridAdapter extends CursorAdapter {

        public ImageGridAdapter(Context context, Cursor c) {
            super(context, c, false);
        }

        /**
         * Linear Uri match against the local list. Remote items never match, because they are not
         * in that list.
         */
        boolean isUriSelected(Uri uri) {
            for (ImageItem item : mSelectedImages) {
                if (uri.equals(item.getUri())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            UIImageItem item = new UIImageItem();
            if (cursor != null) {
                long _id = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                String type = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                item.setPosition(cursor.getPosition() + 1);
                item.setImageId(_id);
                item.setMimeType(type);
                item.setSize(size);
                item.setWidth(width);
                item.setHeight(height);
                // Only files that exist get a Uri and a selection state. A row whose file is
                // missing keeps a null Uri, which single mode treats as a damaged image.
                File file = new File(path);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    item.setUri(uri);
                    item.setSelected(isUriSelected(uri));
                } else {
                    item.setPosition(cursor.getPosition() + 1);
                    item.setMimeType(type);
                }
            }
            ((ImageGridItem) view).setData(item);
        }

        @Override
        public int getCount() {
            return super.getCount() + 1;
        }

        /**
         * Overrides the cursor adapter's lookup to apply the one-cell offset. Cell 0 is bound with
         * a null cursor so that bindView builds the camera item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position > 0) {
                if (!mCursor.moveToPosition(position - 1)) {
                    throw new IllegalStateException("couldn't move cursor to position " + position);
                }
                View v;
                if (convertView == null) {
                    v = newView(mContext, mCursor, parent);
                } else {
                    v = convertView;
                }
                bindView(v, mContext, mCursor);
                return v;
            } else {
                View v;
                if (convertView == null) {
                    v = newView(mContext, mCursor, parent);
                } else {
                    v = convertView;
                }
                bindView(v, mContext, null);
                return v;
            }
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            final ImageGridItem gridItem = new ImageGridItem(context, isSingle);
            gridItem.setListener(new ImageGridItem.ItemActionListener() {

                @Override
                public void onImageClick(View v, UIImageItem item) {
                    // A position of 0 or below means the camera cell. Otherwise, single mode
                    // returns this one image at once, and multi mode opens the preview at the
                    // cursor row (position minus 1).
                    if (item.getPosition() > 0) {
                        if (isSingle) {
                            if (item.getUri() == null) {
                                Toast.makeText(v.getContext(), "您选择的图片已损坏，请重新选择", Toast.LENGTH_LONG).show();
                                return;
                            }
                            ArrayList<ImageItem> results = new ArrayList<>();
                            results.add(item.getImageItem());
                            mSelectedImages = results;
                            setResult();
                        } else {
                            startPreviewActivity(item.getPosition() - 1);
                        }
                    } else {
                        takePhoto();
                    }
                }

                @Override
                public void onSelectChanged(CompoundButton v, UIImageItem image) {
                    // On a refused check, the cell's listener is suppressed while the checkbox is
                    // set back, so the revert does not call back into onSelectChanged.
                    if (!selectImage(image)) {
                        gridItem.setPreventSelectListener(true);
                        v.setChecked(!image.isSelected());
                        gridItem.setPreventSelectListener(false);
                    }

                    refreshPreviewButton();
                    refreshCompleteButton();
                }
            });
            return gridItem;
        }
    }
}
