/*
 * Runs the image selection step. launch opens the pick screen for this task's tag. setResult
 * merges the stored preselected items into the returned selection and, unless clipping is
 * requested, rotates, scales and encodes or decodes the images on an I/O thread before emitting.
 * Values from a chained child arrive in setData: with a maximum of one image they complete this
 * pick through setResult, otherwise they are only logged.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PickOperation extends RxOperation<ArrayList<ImageItem>, SelectImageResult> {
    private ArrayList<ImageItem> selectedItems;

    /**
     * Package-private; setting params here creates the helper that setResult relies on.
     */
    PickOperation(ImageParams params) {
        this.setParams(params);
    }

    @Override
    public void setData(Object result) {
        // The base call forwards the value to the parent first, so any chained parent also
        // receives it.
        super.setData(result);
        if(result != null){
            if (result instanceof SelectImageResult) {
                Log.i(logTag, "选择图片时，拍照完成 -> setChildResult : " + result);
                if (getParams() != null) {
                    // With single selection, the child's SelectImageResult becomes this pick's own
                    // result and completes it.
                    if (getParams().getMaxNum() == 1) {
                        setResult((SelectImageResult) result);
                    } else {
                        Log.i(logTag, "多选图片时，拍照结果当成一个已选项进行处理");
                    }
                }
            } else {
                Log.i(logTag, "未处理子项结果 -> setChildResult : " + result);
            }
        }

    }


    @Override
    protected void launch() {
        Context activity = ImagePickerImpl.getInstance().getConfig().getContext();
        if (activity != null) {
            Intent intent = new Intent(activity, ImagePickActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            activity.startActivity(intent);
        }
    }


    @Override
    public ArrayList<ImageItem> getSource() {
        return selectedItems;
    }

    @Override
    public void setSource(ArrayList<ImageItem> selectedImages) {
        this.selectedItems = selectedImages;
    }

    @Override
    synchronized public void setResult(final SelectImageResult result) {
        Observable.create(new Observable.OnSubscribe<SelectImageResult>() {

            @Override
            public void call(Subscriber<? super SelectImageResult> subscriber) {
                // Any failure in merging or processing is logged and swallowed, so the result is
                // still emitted and the subscriber completes even if the images are only partly
                // processed.
                try {
                    // Merging runs before the needClip check, so it happens whether or not
                    // clipping is requested.
                    helper.mergeResults(selectedItems, result);
                    // When clipping is needed, images are emitted unprocessed here; CropOperation
                    // scales and encodes or decodes each item it crops.
                    if (!getParams().isNeedClip()) {
                        if(result != null && !ListUtils.isListEmpty(result.getSelectImageList())){
                            helper.rotateImages(result.getSelectImageList());
                            helper.scaleImages(result.getSelectImageList());
                            if (getParams().getResultType() == 2) {
                                helper.encodeImages(result.getSelectImageList());
                            } else if (getParams().getResultType() == 3){
                                helper.decodeBitmaps(result.getSelectImageList());
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.e(logTag, "处理选择结果异常", e);
                }
                // Emits from the I/O thread; RxOperation's observeOn delivers the value on the
                // main thread.
                PickOperation.super.setResult(result);
                subscriber.onCompleted();
            }

        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
}
