/*
 * Multi-image pick task that opens the pick screen. When a SelectImageResult arrives, it merges in
 * the images given as the source and post-processes the selection on an IO thread unless clipping
 * is needed. It then emits and completes through RxPickerTask, and it also receives values that a
 * child task bubbles up through setData.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Rxjava实现
 */
public class RxMultiPickTask extends RxPickerTask<ArrayList<ImageItem>, SelectImageResult> {

    /**
     * Images handed in before the screen opens; helper.mergeResults merges them into the final
     * result.
     */
    private ArrayList<ImageItem> pickedImages;

    /**
     * The constructor is package-private, so only same-package code such as RxTaskFactory builds
     * this task. The params it receives also create the helper.
     */
    RxMultiPickTask(ImageParams imageParams) {
        setParams(imageParams);
    }


    @Override
    public void setData(Object result) {
        // Forwarding to the parent runs first, so ancestors see the value whatever happens below.
        super.setData(result);
        if (null != result) {
            if (result instanceof SelectImageResult) {
                if (getParams() != null) {
                    // In single-select mode, a child's SelectImageResult ends this task directly.
                    // With a higher limit, nothing happens besides the log line.
                    if (getParams().getMaxNum() == 1) {
                        setResult((SelectImageResult) result);
                    } else {
                        Log.w(logTag, "多选图片时，拍照结果当成一个已选项进行处理");
                    }
                }
            } else {
                Log.w(logTag, "未处理子项结果 -> setChildResult : " + result);
            }
        }
    }

    @Override
    protected void launchActivity() {
        Context context = ImagePickerImpl.getInstance().getConfig().getContext();
        if (context != null) {
            Intent intent = new Intent(context, ImagePickActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            context.startActivity(intent);
        }
    }

    @Override
    public ArrayList<ImageItem> getSource() {
        return pickedImages;
    }

    @Override
    public void setSource(ArrayList<ImageItem> item) {
        this.pickedImages = item;
    }

    @Override
    public synchronized void setResult(final SelectImageResult selectResult) {
        Observable.create(new ObservableOnSubscribe<SelectImageResult>() {
            @Override
            public void subscribe(ObservableEmitter<SelectImageResult> emitter) throws Exception {
                try {
                helper.mergeResults(pickedImages, selectResult);
                // When clipping is needed, rotate, scale and encode or decode are skipped here. In
                // RxImagePicker's crop flows, RxCropTask then scales each cropped image instead.
                if (!getParams().isNeedClip()) {
                    if (selectResult != null && !ListUtils.isListEmpty(selectResult.getSelectImageList())) {
                        helper.rotateImages(selectResult.getSelectImageList());
                        helper.scaleImages(selectResult.getSelectImageList());
                        if(getParams().getResultType() == 2){
                            helper.encodeImages(selectResult.getSelectImageList());
                        }else if(getParams().getResultType() == 3) {
                            helper.decodeBitmaps(selectResult.getSelectImageList());
                        }
                    }
                }
                } catch (Exception e) {
                    Log.e(logTag, "处理图片结果失败", e);
                }
                RxMultiPickTask.super.setResult(selectResult);
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).subscribe();
    }
}
