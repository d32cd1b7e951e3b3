/*
 * Declares the RxJava 1 entry points for picking, photographing, cropping and previewing images;
 * each call returns an Observable that emits the result of that flow.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * describe: RX-1.x->接口
 */
public interface RxImagePicker {

    Observable<SelectImageResult> selectImage(ImageParams params);

    Observable<SelectImageResult> selectAndCropImage(ImageParams params);

    Observable<SelectImageResult> takePhotoAndCrop(ImageParams params);

    /**
     * In RxImagePickerImpl, the single-image variants call these with a null list.
     */
    Observable<SelectImageResult> selectAndCropImages(List<ImageItem> selectedImages, ImageParams params);

    Observable<SelectImageResult> selectImages(List<ImageItem> selectedImages, ImageParams params);

    Observable<SelectImageResult> takePhotoAndCropImages(ArrayList<ImageItem> selectedImages, ImageParams params);

    /**
     * Unlike the other methods, the caller supplies the tag under which the task is registered.
     */
    Observable<SelectImageResult> selectInTag(String tag, ArrayList<ImageItem> selectedImages, ImageParams params);

    Observable<SelectImageResult> selectTaggedImages(ArrayList<ImageItem> selectedImages, ImageParams params);

    Observable<SelectImageResult> takePhoto(ImageParams params);

    /**
     * cropMode is passed apart from params and is applied to the crop task before it runs.
     */
    Observable<ImageItem> cropImage(int cropMode, ImageItem imageItem, ImageParams params);

    Observable<PreviewImage> previewImage(PreviewImage previewImage, ImageParams params);


}
