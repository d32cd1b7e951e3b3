/*
 * Builds each picker flow by asking an OperationRegistry for a task by numeric kind, registering
 * it with the shared ImagePickerImpl under a fresh tag, and returning the task's execute
 * Observable. Composite flows run a selection or photo task first, then flatMap its result into
 * one crop task per uncropped image. The crop tasks are zipped, and the zip emits the original
 * SelectImageResult rather than the crop values. Task creation and registration happen when a
 * method is called; screens launch only once the returned Observable is subscribed.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.OperationRegistry;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * describe: RX-1.x实现
 */
public class RxImagePickerImpl implements RxImagePicker {
    /**
     * Several methods declare a local tag that shadows this field, so their log calls name
     * RxImagePickerImpl.this.tag explicitly.
     */
    private final String tag = "ImagePickerRx1Impl";
    private ImagePickerImpl picker;
    private OperationRegistry registry;


    public RxImagePickerImpl(ImagePickerImpl picker) {
        this.picker = picker;
        // Built with 102, the same value RxOperation.getStatus returns.
        registry = new OperationRegistry(102);
    }

    @Override
    public Observable<SelectImageResult> selectImage(ImageParams params) {
        // A null list is treated by selectImages as having no preselected items.
        return selectImages(null, params);
    }

    @Override
    public Observable<SelectImageResult> selectAndCropImage(final ImageParams params) {
        // This tag is generated only for the log line; selectAndCropImages creates its own.
        Log.i(tag, "selectAndCropImage -> tag : " + newTag() + ", ImageParams : " + params);
        return selectAndCropImages(null, params);
    }


    @Override
    public Observable<SelectImageResult> takePhotoAndCrop(final ImageParams params) {
        return takePhotoAndCropImages(null, params);
    }

    /**
     * 选择并裁剪多张图片
     */
    @Override
    public Observable<SelectImageResult> selectAndCropImages(List<ImageItem> selectedImages, final ImageParams params) {
        // Captured by the flatMap and used only for logging in the crop step; it is separate from
        // the tag selectImages generates for the pick task.
        final String tag = newTag();
        return selectImages(selectedImages, params).flatMap(new Func1<SelectImageResult, Observable<SelectImageResult>>() {
            @Override
            public Observable<SelectImageResult> call(SelectImageResult selectImageResult) {
                Log.i(RxImagePickerImpl.this.tag, "selectAndCropImage call -> SelectImageResult : " + selectImageResult);
                // from falls back to 1 when the selection is null and is passed on as each crop
                // task's cropMode.
                int from = 1;
                if (selectImageResult != null) {
                    from = selectImageResult.getFrom();
                }
                return getCropZipObservable(tag, from, selectImageResult);
            }
        });
    }

    @Override
    public Observable<SelectImageResult> selectImages(List<ImageItem> selectedImages, ImageParams params) {
        final String tag = newTag();
        Log.i(RxImagePickerImpl.this.tag, "selectImage -> tag : " + tag + ", ImageParams : " + params);
        // The unchecked cast throws ClassCastException unless the registry returns an RxExecutable
        // for kind 1.
        RxExecutable<List<ImageItem>, SelectImageResult> executable = (RxExecutable) registry.createTask(1, tag, params);

        // A null or empty list leaves the source unset instead of storing an empty list.
        if (!ListUtils.isListEmpty(selectedImages)) {
            executable.setSource(selectedImages);
        }

        picker.putTask(tag, executable);
        return executable.execute();
    }

    /**
     * Returns one observable per selected item in list order, so zip sees them in that order. A
     * null result or an empty list yields an empty list, and the tag argument is only logged.
     */
    private List<Observable<ImageItem>> getCropObservables(String tag, final int from, SelectImageResult selectImageResult) {
        Log.i(RxImagePickerImpl.this.tag, "getCropObservables -> tag : " + tag + ", SelectImageResult : " + selectImageResult);
        List<Observable<ImageItem>> cropObservables = new ArrayList<>();
        if (selectImageResult != null && !ListUtils.isListEmpty(selectImageResult.getSelectImageList())) {
            for (int i = 0; i < selectImageResult.getSelectImageList().size(); i++) {

                final ImageItem item = selectImageResult.getSelectImageList().get(i);
                // An item with a uri and no clipUri gets a new crop task; an item that is already
                // clipped or has no uri passes through unchanged via Observable.just.
                if (item.getUri() != null && selectImageResult.getSelectImageList().get(i).getClipUri() == null) {
                    Observable<ImageItem> crop = cropImage(from, selectImageResult.getSelectImageList().get(i), selectImageResult.getParams());
                    cropObservables.add(crop);
                } else {
                    cropObservables.add(Observable.just(item));
                }
            }
        }
        return cropObservables;
    }

    private Observable<SelectImageResult> getCropZipObservable(String tag, final int from, final SelectImageResult selectImageResult) {
        Log.i(RxImagePickerImpl.this.tag, "getCropZipObservable -> tag : " + tag + ", SelectImageResult : " + selectImageResult);
        List<Observable<ImageItem>> cropObservables = getCropObservables(tag + "crop", from, selectImageResult);
        // With nothing to crop, the selection is emitted as is, even when it is null.
        if (cropObservables.isEmpty()) {
            return Observable.just(selectImageResult);
        }
        // zip waits until every crop observable has emitted once. Because cropImage turns errors
        // into the original item, a failed crop does not fail the zip.
        return Observable.zip(cropObservables, new FuncN<SelectImageResult>() {
            @Override
            public SelectImageResult call(Object... args) {
                Log.i(RxImagePickerImpl.this.tag, "getCropZipObservable call -> args : " + Arrays.toString(args));
                return selectImageResult;
            }
        });
    }

    @Override
    public Observable<SelectImageResult> selectTaggedImages(ArrayList<ImageItem> selectedImages, ImageParams params) {
        final String tag = newTag();
        return selectInTag(tag, selectedImages, params);
    }

    @Override
    public Observable<ImageItem> cropImage(int cropMode, final ImageItem imageItem, ImageParams params) {
        String tag = newTag();
        Log.i(RxImagePickerImpl.this.tag, "cropImage -> tag :" + tag + ", ImageItem : " + imageItem + ", ImageParams : " + params);
        // Kind 4; the crop mode is applied only when the registry returns a CropOperation.
        RxExecutable<ImageItem, ImageItem> executable = (RxExecutable) registry.createTask(4, tag, params);
        executable.setSource(imageItem);
        if (executable instanceof CropOperation) {
            ((CropOperation) executable).setCropMode(cropMode);
        }
        picker.putTask(tag, executable);
        // A failed crop is replaced by the uncropped item, so a zip waiting on it still receives a
        // value.
        return executable.execute().onErrorReturn(new Func1<Throwable, ImageItem>() {
            @Override
            public ImageItem call(Throwable throwable) {
                return imageItem;
            }
        });
    }

    @Override
    public Observable<PreviewImage> previewImage(PreviewImage previewImage, ImageParams params) {
        // Logs with the field tag before the local tag below shadows it.
        Log.i(tag, "previewImage -> ImageItem : " + previewImage);
        String tag = newTag();
        // Created without params; setParams then stores them and builds the task's helper.
        RxExecutable<PreviewImage, PreviewImage> executable = (RxExecutable) registry.createTask(3, tag);
        executable.setParams(params);
        executable.setSource(previewImage);
        picker.putTask(tag, executable);
        return executable.execute();
    }


    @Override
    public Observable<SelectImageResult> takePhoto(ImageParams params) {
        Log.i(tag, "takePhoto -> params : " + params);
        // Taking a photo is a tagged selection with no preselected items.
        return selectTaggedImages(null, params);
    }

    @Override
    public Observable<SelectImageResult> selectInTag(String tag, ArrayList<ImageItem> selectedImages, ImageParams params) {
        // Kind 2; unlike selectImages, the source is set even when the list is null.
        RxExecutable<ArrayList<ImageItem>, SelectImageResult> executable = (RxExecutable) registry.createTask(2, tag, params);
        executable.setSource(selectedImages);
        picker.putTask(tag, executable);
        return executable.execute();
    }

    @Override
    public Observable<SelectImageResult> takePhotoAndCropImages(final ArrayList<ImageItem> selectedImages, final ImageParams params) {
        final String tag = newTag();
        return selectTaggedImages(selectedImages, params).flatMap(new Func1<SelectImageResult, Observable<? extends SelectImageResult>>() {
            @Override
            public Observable<? extends SelectImageResult> call(SelectImageResult result) {
                Log.i(RxImagePickerImpl.this.tag, "takePhotoWithCrop -> tag = " + tag + ", params : " + params + ", result : " + result);
                // from falls back to 2 when the photo result is null.
                int from = 2;
                if (result != null) {
                    from = result.getFrom();
                }
                // The suffixed tag, like the "crop" suffix in selectAndCropImages, is only written
                // to logs in getCropObservables.
                return getCropZipObservable(tag + "_crop", from, result);
            }
        });
    }

    /**
     * A random UUID without its four dashes, giving 32 hex characters.
     */
    private String newTag() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
