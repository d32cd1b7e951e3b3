/*
 * Contract for the RxJava 2 picker, in which every operation returns an Observable. In
 * RxImagePicker, the underlying screen opens only once that Observable is subscribed.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface RxPickerApi {

    Observable<SelectImageResult> selectImage(ImageParams imageParams);

    Observable<SelectImageResult> selectAndCropImage(ImageParams imageParams);

    /**
     * initImageList is handed to the camera task as its source before the crop stage runs.
     */
    Observable<SelectImageResult> takePhotoWithCrop(ArrayList<ImageItem> initImageList, ImageParams imageParams);

    Observable<SelectImageResult> takePhotoAndCrop(ImageParams imageParams);

    Observable<SelectImageResult> selectAndCropImages(List<ImageItem> initImageList, ImageParams imageParams);

    Observable<SelectImageResult> selectImageFromList(List<ImageItem> initImageList, ImageParams imageParams);

    Observable<SelectImageResult> selectImages(ArrayList<ImageItem> selectedImages, ImageParams imageParams);

    /**
     * from is stored on the crop task. In RxImagePicker, a crop error resolves to the input item
     * instead of failing the stream.
     */
    Observable<ImageItem> cropImage(int from, ImageItem imageItem, ImageParams imageParams);

    Observable<PreviewImage> previewImage(PreviewImage previewImage, ImageParams imageParams);

    Observable<SelectImageResult> takePhoto(ImageParams params);

    /**
     * tag becomes the task id, while the other calls generate one.
     */
    Observable<SelectImageResult> selectImagesTagged(String tag, ArrayList<ImageItem> selectedImages, ImageParams imageParams);
}
