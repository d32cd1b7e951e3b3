/*
 * Post-processes picked images in place, one ImageItem at a time: it rotates them upright from
 * MediaStore or EXIF orientation, recompresses files over a size limit, encodes them to base64,
 * decodes them to Bitmaps, and copies the processed fields back into a selection result. Each list
 * method just loops over its single-item method. All settings come from the ImageParams given at
 * construction, and the Context comes from the ImagePickerImpl singleton. The single-item rotate,
 * scale, encode and decode methods catch every Throwable, so a failing image keeps whatever fields
 * it had when the error hit.
 */
package com.meituan.sankuai.ImagePicker.impls;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;
import com.meituan.sankuai.cep.component.nativephotokit.utils.PhotoUtils;

import java.io.File;
import java.util.List;

import subscaleview.SubsamplingScaleImageView;

/**
 * 图片操作的工具类
 */

public class ImagePickHelper {
    /**
     * Supplies the result type, the clip flag, the size and dimension limits and the compression
     * used by every step below.
     */
    private ImageParams params;


    public ImagePickHelper(ImageParams params) {
        this.params = params;
    }

    /**
     * 按照图片的方向旋转图片
     *
     * @param imageItems
     */
    public void rotateImages(List<ImageItem> imageItems) {
        for (ImageItem imageItem : imageItems) {
            rotateImage(imageItem);
        }
    }


    public void scaleImages(List<ImageItem> imageItems) {
        for (ImageItem imageItem : imageItems) {
            scaleImage(imageItem);
        }
    }

    /**
     * 编码操作
     *
     * @param imageItems
     */
    public void encodeImages(List<ImageItem> imageItems) {

        for (ImageItem imageItem : imageItems) {
            encodeImage(imageItem);
        }
    }

    /**
     * 生成Bitmap对象
     *
     * @param imageItems
     */
    public void decodeBitmaps(List<ImageItem> imageItems) {
        // 结果类型为3时才需要Bitmap
        if (params.getResultType() == 3) {
            for (ImageItem imageItem : imageItems) {
                decodeBitmap(imageItem);
            }
        }
    }


    /**
     * Exact string match on the MIME type; rotateImage and scaleImage return early for GIFs,
     * leaving them untouched.
     */
    public boolean isGif(ImageItem imageItem) {
        return TextUtils.equals(imageItem.getMimeType(), "image/gif");
    }


    /**
     * When the orientation is positive, the image is decoded from its real file path, rotated,
     * saved as a new image, and the item's uri, width, height and size are replaced; otherwise the
     * item is left as is.
     */
    public void rotateImage(ImageItem imageItem) {
        try {

            if (isGif(imageItem)) return;

            Uri uri = imageItem.getUri();

            if (uri == null) return;

            Context context = ImagePickerImpl.getInstance().getConfig().getContext();

            // r is 0, 90, 180 or 270 degrees from getOrientation, or a value taken from the
            // MediaStore column; 0 means no rotation is needed.
            int r = getOrientation(context, uri.toString());

            if (r > 0) {

                // BitmapFactory.decodeFile needs a filesystem path, so content uris are resolved
                // through MediaStore first; an empty path skips rotation.
                String path = getFilePath(context, uri);

                if (!TextUtils.isEmpty(path)) {
                    Bitmap bitmap = PhotoUtils.rotateBitmap(BitmapFactory.decodeFile(path), r);

                    Uri uri2 = PhotoUtils.saveBitmap(context, bitmap, 100);

                    // The setters run only after saving succeeds, so if decoding or saving throws,
                    // the item keeps its original uri.
                    imageItem.setWidth(bitmap.getWidth());

                    imageItem.setHeight(bitmap.getHeight());

                    imageItem.setSize(PhotoUtils.getFileSize(context, uri2));

                    imageItem.setUri(uri2);

                }

            }

        } catch (Throwable e) {
        }


    }

    /**
     * 图片压缩：文件超过限定大小时，先按最大宽高采样解码，再压缩保存
     *
     * 注意：这个方法需要放在线程中调用，否则会导致UI卡顿
     *
     * @param imageItem
     */
    public void scaleImage(ImageItem imageItem) {

        // Logs the calling thread's Looper, which is null on a plain worker thread, to show which
        // thread this runs on.
        Log.i("ImageFilterAdapter", "filterImageScale --> Looper.myLooper() : " + Looper.myLooper());

        try {

            if (isGif(imageItem)) return;

            // With clipping enabled, the clipped file is the one compressed and replaced, not the
            // original.
            Uri uri = params.isNeedClip() ? imageItem.getClipUri() : imageItem.getUri();

            if (uri == null) return;

            // The uri path is used directly as a file path; for a content uri no such file exists,
            // File.length() returns 0 and the image is not scaled.
            String filePath = uri.getPath();

            File file = new File(filePath);

            // Only files larger than getScaleImageSize() bytes are touched; smaller ones keep
            // their uri.
            if (file.length() > params.getScaleImageSize()) {

                //先压缩，大致符合的尺寸，
                BitmapFactory.Options options = new BitmapFactory.Options();

                // Bounds-only decode fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(filePath, options);

                int height = options.outHeight;

                int width = options.outWidth;

                int tHeight = params.getMaxHeight();

                int tWidth = params.getMaxWidth();

                int sHeight = 1;

                int sWidth = 1;

                if (height > tHeight) {

                    // Example: 4000 high with max 1280 gives round(3.125) = 3; 3000 wide with max
                    // 720 gives round(4.17) = 4; inSampleSize becomes 4, giving about 1000x750. A
                    // ratio under 1.5 rounds to 1 and leaves the size to the later byte limit.
                    sHeight = Math.round(1.0f * options.outHeight / tHeight);

                    options.outHeight = tHeight;

                }

                if (width > tWidth) {
                    sWidth = Math.round(1.0f * options.outWidth / tWidth);
                    options.outWidth = tWidth;
                }

                options.inJustDecodeBounds = false;

                // RGB_565 uses half the memory of ARGB_8888 but drops the alpha channel.
                options.inPreferredConfig = Bitmap.Config.RGB_565;

                // Taking the larger factor shrinks the dimension that exceeds its limit the most.
                options.inSampleSize = Math.max(sHeight, sWidth);

                Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

                //再进行压缩
                Context context = ImagePickerImpl.getInstance().getConfig().getContext();

                if (context != null) {

                    // Recompresses with the configured compression under the byte limit; a null
                    // result leaves the item's uri unchanged.
                    Uri newUri = PhotoUtils.saveBitmapWithSizeLimit(context, bitmap, params.getCompression(), params.getScaleImageSize());

                    if (newUri != null) {
                        if (params.isNeedClip()) imageItem.setClipUri(newUri);
                        else imageItem.setUri(newUri);
                    }

                }

            }

        } catch (Throwable e) {
        }

    }

    /**
     * 转成base64的操作
     *
     * @param imageItem
     */
    public void encodeImage(ImageItem imageItem) {

        // An item that already has base64 is skipped, so repeated calls don't re-encode it.
        if (imageItem.getBase64() != null) return;


        try {
            Context context = ImagePickerImpl.getInstance().getConfig().getContext();

            int compression = params.getCompression();

            // The clipped image takes priority over the original.
            if (imageItem.getClipUri() != null) {

                imageItem.setBase64(PhotoUtils.toJpegBase64DataUri(context, imageItem.getClipUri(), compression));

            } else if (imageItem.getUri() != null) {

                imageItem.setBase64(PhotoUtils.toJpegBase64DataUri(context, imageItem.getUri(), compression));

            }
        } catch (Throwable e) {
        }
    }

    /**
     * 从文件解码Bitmap，已有Bitmap时跳过；优先使用裁剪后的图片
     *
     * @param imageItem
     */
    public void decodeBitmap(ImageItem imageItem) {

        // Already decoded items are skipped.
        if (imageItem.getBitmap() != null) return;

        Bitmap bitmap = null;

        try {
            if (imageItem.getClipUri() != null) {

                // getPath() is decoded as a file path, so only file uris yield a Bitmap here.
                bitmap = BitmapFactory.decodeFile(imageItem.getClipUri().getPath());

            } else if (imageItem.getUri() != null) {

                bitmap = BitmapFactory.decodeFile(imageItem.getUri().getPath());

            }

            // Stores null when both uris are null or decoding fails.
            imageItem.setBitmap(bitmap);

        } catch (Throwable e) {
        }

    }


    /**
     * Matches items by exact uri string in a nested loop and copies bitmap, base64 and clip uri
     * from the processed list into the result's list; items with null uris are skipped, and every
     * matching pair is copied.
     */
    public void mergeResults(List<ImageItem> images, SelectImageResult result) {

        if (!ListUtils.isListEmpty(images) && !ListUtils.isListEmpty(result.getSelectImageList())) {

            for (ImageItem img : images) {

                for (ImageItem imageItem : result.getSelectImageList()) {

                    if (imageItem.getUri() != null && img.getUri() != null && TextUtils.equals(img.getUri().toString(), imageItem.getUri().toString())) {

                        imageItem.setBitmap(img.getBitmap());

                        imageItem.setBase64(img.getBase64());

                        imageItem.setClipUri(img.getClipUri());

                    }

                }
            }
        }
    }


    private String getFilePath(Context context, Uri uri) {

        String uriString = uri.toString();

        String filePath = "";

        if (uriString.startsWith("file:///")) {

            filePath = uri.getPath();

        } else if (uriString.startsWith("content")) {

            Cursor cursor = null;

            try {
                String[] filePathColumn = {MediaStore.Images.ImageColumns.DATA};

                cursor = context.getContentResolver().query(Uri.parse(uriString), filePathColumn, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {

                    filePath = cursor.getString(0);

                }

            } catch (Throwable e) {
            } finally {

                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        return filePath;
    }


    /**
     * Reads the MediaStore orientation column and keeps it only if
     * SubsamplingScaleImageView.VALID_ORIENTATIONS contains it and it is not -1; otherwise, or on
     * any failure, it returns 0.
     */
    private int getContentOrientation(Context context, String sourceUri) {
        int orientation = 0;

        Cursor cursor = null;

        try {
            String[] columns = {MediaStore.Images.Media.ORIENTATION};

            cursor = context.getContentResolver().query(Uri.parse(sourceUri), columns, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {

                int rotation = cursor.getInt(0);

                if (SubsamplingScaleImageView.VALID_ORIENTATIONS.contains(rotation)) {
                    if (rotation != -1) {
                        orientation = rotation;
                    }
                }
            }

        } catch (Throwable e) {
        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }

        return orientation;
    }

    /**
     * Asset file uris are excluded because they are not files ExifInterface can open; other
     * schemes get 0.
     */
    private int getOrientation(Context context, String sourceUri) {

        if (sourceUri.startsWith("content")) {

            return getContentOrientation(context, sourceUri);

        } else if (sourceUri.startsWith("file:///") && !sourceUri.startsWith("file:///android_asset/")) {

            return getExifRotation(sourceUri);
        }

        return 0;

    }


    private int getExifRotation(String imageFile) {

        int degree = 0;

        try {
            ExifInterface exif = new ExifInterface(imageFile.substring("file:///".length() - 1));

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Flip and transpose orientations match no case and stay at 0 degrees.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                case ExifInterface.ORIENTATION_UNDEFINED:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (Throwable e) {
            degree = 0;
        }

        return degree;
    }


}
