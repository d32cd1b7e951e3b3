/*
 * Entry point for RxJava 2 image flows. Each call makes a fresh task id, gets the matching task
 * from the OperationRegistry, registers it with the picker under that id and returns the task's
 * observable, whose screen opens only on subscription. Crop flows chain a pick or photo task
 * through concatMap into getCropZipObservable. That method starts one crop task per uncropped
 * image and emits the original SelectImageResult once the crops have answered.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.OperationRegistry;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RxImagePicker implements RxPickerApi {

    private final String tag = "ImagePickerRx1Impl";
    private ImagePickerImpl picker;

    /**
     * Builds tasks by operation number. The 103 given here is the same value that
     * RxPickerTask.getStatus returns.
     */
    private OperationRegistry taskFactory;

    public RxImagePicker(ImagePickerImpl picker) {
        this.picker = picker;
        taskFactory = new OperationRegistry(103);
    }

    @Override
    public Observable<SelectImageResult> selectImage(ImageParams params) {
        return selectImageFromList(null, params);
    }

    @Override
    public Observable<SelectImageResult> selectAndCropImage(ImageParams params) {
        Log.i(tag, "selectAndCropImage -> tag : " + newTaskId() + ", ImageParams : " + params);
        return selectAndCropImages(null, params);
    }

    @Override
    public Observable<SelectImageResult> takePhotoAndCrop(ImageParams params) {
        return takePhotoWithCrop(null, params);
    }

    @Override
    public Observable<SelectImageResult> selectAndCropImages(List<ImageItem> initImageList, ImageParams params) {
        // Each crop task gets its own id in cropImage; this id only tags the crop stage's log
        // lines.
        final String taskId = newTaskId();
        Observable<SelectImageResult> flow = selectImageFromList(initImageList, params)
                .concatMap(new Function<SelectImageResult, Observable<SelectImageResult>>() {
                    // Runs once for each SelectImageResult the pick task emits. concatMap keeps
                    // the results in order and starts the next crop stage only after the previous
                    // one completes.
                    @Override
                    public Observable<SelectImageResult> apply(SelectImageResult selectImageResult) throws Exception {
                        Log.i(tag, "selectAndCropImage call -> SelectImageResult : " + selectImageResult);
                        // 1: picked from the gallery
                        return getCropZipObservable(taskId, selectImageResult != null ? selectImageResult.getFrom() : 1, selectImageResult);
                    }
                });
        return flow;
    }

    @Override
    public Observable<SelectImageResult> selectImageFromList(List<ImageItem> initImageList,ImageParams params) {
        String taskId = newTaskId();
        Log.i(tag, "selectImage -> tag : " + taskId + ", ImageParams : " + params);
        // operation 1: pick images
        RxTask task = (RxTask) taskFactory.createTask(1, taskId, params);
        // A null or empty list leaves the task's source unset, so it stays null.
        if(!ListUtils.isListEmpty(initImageList)) {
            task.setSource(initImageList);
        }
        // The task is registered before its observable is returned, so the picker already holds it
        // when a subscriber triggers launchActivity.
        picker.putTask(taskId, task);
        return task.execute();
    }

    /**
     * Builds one source per selected image, in list order. An image with a uri and no clip uri
     * gets a crop task, and every other image passes through with Observable.just. For example,
     * three images where the second already has a clip uri give [crop, just, crop], and an empty
     * list gives an empty result.
     */
    private List<Observable<ImageItem>> getCropObservables(String taskId, int fromCard, SelectImageResult selectImageResult) {
        Log.i(tag, "getCropObservables -> tag : " + taskId + ", SelectImageResult : " + selectImageResult);
        List<Observable<ImageItem>> result = new ArrayList<>();
        if (!ListUtils.isListEmpty(selectImageResult.getSelectImageList())) {
            for (int i = 0; i < selectImageResult.getSelectImageList().size(); i++) {
                final ImageItem item=selectImageResult.getSelectImageList().get(i);
                if (item.getUri() != null
                        && selectImageResult.getSelectImageList().get(i).getClipUri() == null) {
                    result.add(cropImage(fromCard, selectImageResult.getSelectImageList().get(i), selectImageResult.getParams()));
                } else {
                    result.add(Observable.just(item));
                }
            }
        }
        return result;
    }

    /**
     * zip waits until every crop has emitted, then returns the original result object and discards
     * the zipped items. With no sources, the result is emitted as it is.
     */
    private Observable<SelectImageResult> getCropZipObservable(final String taskId, int fromCard, final SelectImageResult selectImageResult) {
        Log.i(tag, "getCropZipObservable -> tag : " + taskId + ", SelectImageResult : " + selectImageResult);
        List<Observable<ImageItem>> cropObservables = getCropObservables(taskId + "crop", fromCard, selectImageResult);
        if (cropObservables.isEmpty()) {
            return Observable.just(selectImageResult);
        }
        // If any crop completes without emitting, for example after cancel, zip emits nothing and
        // the stage ends with no result. Errors never reach zip, because cropImage replaces them.
        return Observable.zip(cropObservables,
                new Function<Object[], SelectImageResult>() {
                    @Override
                    public SelectImageResult apply(Object[] objects) throws Exception {
                        return selectImageResult;
                    }
                });
    }

    @Override
    public Observable<SelectImageResult> selectImages(ArrayList<ImageItem> selectedImages, ImageParams params) {
        return selectImagesTagged(newTaskId(), selectedImages, params);
    }

    @Override
    public Observable<ImageItem> cropImage(final int from, final ImageItem item, ImageParams params) {
        final String taskId = newTaskId();
        Log.i(tag, "cropImage -> tag :" + taskId + ", ImageItem : " + item + ", ImageParams : " + params + ", from : " + from);
        // operation 4: crop
        RxTask task = (RxTask) taskFactory.createTask(4, taskId, params);
        task.setSource(item);
        // from is set only when the registry returns an RxCropTask.
        if (task instanceof RxCropTask) {
            ((RxCropTask) task).setFrom(from);
        }
        picker.putTask(taskId, task);
        // A failed crop falls back to the uncropped input item, so one error does not fail the zip
        // in getCropZipObservable.
        return task.execute().onErrorReturn(new Function<Throwable, ImageItem>() {
            @Override
            public ImageItem apply(Throwable throwable) throws Exception {
                return item;
            }
        });
    }

    @Override
    public Observable<PreviewImage> previewImage(PreviewImage item, ImageParams params) {
        Log.i(tag, "previewImage -> ImageItem : " + item);
        String taskId = newTaskId();
        // operation 3: preview
        RxTask task = (RxTask) taskFactory.createTask(3, taskId);
        task.setParams(params);
        task.setSource(item);
        picker.putTask(taskId, task);
        return task.execute();
    }

    @Override
    public Observable<SelectImageResult> takePhoto(ImageParams params) {
        Log.i(tag, "takePhoto -> params : " + params);
        // Routed through selectImages with no preselected images, so it becomes an operation 2
        // task under a fresh id.
        return selectImages(null, params);
    }

    /**
     * The caller's tag becomes the task id for both the registry and picker.putTask, so reusing a
     * tag registers a second task under the same key.
     */
    @Override
    public Observable<SelectImageResult> selectImagesTagged(String tag, ArrayList<ImageItem> selectedImages, ImageParams imageParams) {
        // operation 2: take a photo
        RxTask task = (RxTask) taskFactory.createTask(2, tag, imageParams);
        task.setSource(selectedImages);
        picker.putTask(tag, task);
        return task.execute();
    }

    @Override
    public Observable<SelectImageResult> takePhotoWithCrop(final ArrayList<ImageItem> selectedImages, final ImageParams params) {
        final String taskId = newTaskId();
        // A null result falls back to from 2 here, against 1 in selectAndCropImages.
        return selectImages(selectedImages, params).concatMap(new Function<SelectImageResult, ObservableSource<? extends SelectImageResult>>() {
            @Override
            public ObservableSource<? extends SelectImageResult> apply(SelectImageResult selectImageResult) throws Exception {
                Log.i(tag, "takePhotoWithCrop -> tag = " + taskId + ", params : " + params + ", result : " + selectImageResult);
                // 2: taken with the camera
                return getCropZipObservable(taskId + "_crop", selectImageResult != null ? selectImageResult.getFrom() : 2, selectImageResult);
            }
        });
    }


    private String newTaskId() {
        // A random UUID with its hyphens removed, which gives 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
