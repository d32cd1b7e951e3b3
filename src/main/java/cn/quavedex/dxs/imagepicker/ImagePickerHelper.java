/*
 * Static wrappers around the image picker library's Rx1 bridge. pickImageFromSource dispatches: a
 * positive source goes straight to pickImageBySource, otherwise pickImage lets the library ask the
 * user and feeds the chosen source back into pickImageBySource. pickImageBySource picks one of
 * four streams by source and crop flag, runs it on the io scheduler and delivers on the main
 * thread, turning any error into a null result. pickImageDefault is the gallery-only form of the
 * same flow.
 */
package cn.quavedex.dxs.imagepicker;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 图片选择器辅助类
 */
public class ImagePickerHelper {

    /**
     * 选择图片，根据具体情况，选去拍照或者相册选择
     *
     * @param context  上下文（非单例，需要是Activity）
     * @param params   图片选择参数
     * @param callback 选择结果回调
     */
    public static void pickImage(@NonNull final Context context, @NonNull final ImageParams params, @NonNull final ImageSelectCallback callback) {
        // The listener receives the source the user chose; that value goes through the same 1/2
        // check in pickImageBySource.
        com.meituan.sankuai.ImagePicker.ImagePickerImpl.getInstance().pick(context, new com.meituan.sankuai.ImagePicker.interfaces.StatusListener() {
            @Override
            public void onStatusChanged(int sourceType) {
                pickImageBySource(sourceType, params, callback);
            }
        });
    }

    /**
     * 指定sourceType,选择图片
     *
     * @param context    上下文（非单例，需要是Activity）
     * @param sourceType 图片来源，1-相册选择，2-相机拍照
     * @param params     图片选择参数
     * @param callback   选择结果回调
     */
    public static void pickImageFromSource(@NonNull Context context, int sourceType, @NonNull ImageParams params, @NonNull ImageSelectCallback callback) {
        // 0 or negative means no source was requested, e.g. ChooseImageHelper passes 0 for an
        // unknown type.
        if (sourceType > 0) {
            pickImageBySource(sourceType, params, callback);
        } else {
            pickImage(context, params, callback);
        }
    }

    /**
     * 根据指定的来源，来选择图片
     *
     * @param sourceType 1-图片选择，2-相机拍照
     * @param params     图片选择参数
     * @param callback   选择结果回调
     */
    public static void pickImageBySource(int sourceType, @NonNull final ImageParams params, @NonNull final ImageSelectCallback callback) {
        com.meituan.sankuai.ImagePicker.impls.rx1.RxImagePicker rxPicker = com.meituan.sankuai.ImagePicker.ImagePickerImpl.getInstance().getRx1Bridge();
        // Any other value, e.g. 3, reports null at once on the calling thread and starts no
        // stream.
        if (1 != sourceType && 2 != sourceType) {
            callback.onImageSelected(null);
            return;
        }
        // 按来源及是否需要裁剪选择对应的流程
        (1 == sourceType ? params.isNeedClip() ? rxPicker.selectAndCropImage(params) : rxPicker.selectImage(params)
                : 2 == sourceType ? params.isNeedClip() ? rxPicker.takePhotoAndCrop(params) : rxPicker.takePhoto(params) : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SelectImageResult>() {
                    // observeOn puts this delivery on the main thread, so callbacks may touch
                    // views.
                    @Override
                    public void call(SelectImageResult data) {
                        callback.onImageSelected(data);
                    }
                }, new Action1<Throwable>() {
                    // Every stream error is reported as null, the same value as an invalid source,
                    // so callers cannot tell the causes apart.
                    @Override
                    public void call(Throwable throwable) {
                        callback.onImageSelected(null);
                    }
                });
    }


    /**
     * 从相册选择图片
     *
     * @param params   图片选择参数
     * @param callback 选择结果回调
     */
    public static void pickImageDefault(@NonNull final ImageParams params, @NonNull final ImageSelectCallback callback) {
        // Always the gallery; params.isNeedClip() alone decides whether the crop step runs.
        com.meituan.sankuai.ImagePicker.impls.rx1.RxImagePicker rxPicker = com.meituan.sankuai.ImagePicker.ImagePickerImpl.getInstance().getRx1Bridge();
        (params.isNeedClip() ? rxPicker.selectAndCropImage(params) : rxPicker.selectImage(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectImageResult>() {
                    @Override
                    public void call(SelectImageResult data) {
                        callback.onImageSelected(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onImageSelected(null);
                    }
                });
    }

}
